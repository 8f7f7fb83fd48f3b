/*
 * Holds one row of the song list: a drawable name, a title, a description and a raw audio name,
 * all as plain strings. The two resource fields carry names rather than numeric ids, and
 * ListAdapter and Main turn them into ids with getIdentifier.
 */
package com.valmetro.djdu;

//Object Class untuk data yang akan disimpan disini, setiap data dalam list termasuk dalam 1 paket object

public class DataList {
	private String imgUrl;
	private String title;
	private String desc;
	private String imgResId;
	private String songResId;

	

	public String getSongResId() {
		return songResId;
	}

	public void setSongResId(String songResId) {
		this.songResId = songResId;
	}

	public String getImgResId() {
		return imgResId;
	}

	public void setImgResId(String imgResId) {
		this.imgResId = imgResId;
	}

	/**
	 * Argument order is image name, title, description, song name.
	 */
	public DataList(String imgResId, String title, String desc, String songResId){
		this.imgResId = imgResId;
		this.title = title;
		this.desc = desc;
		this.songResId = songResId;
	}

	public String getTitle() {
		return title;
	}
	

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
