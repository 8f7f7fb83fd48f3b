/*
 * Binds DataList items to rowitem views for the song list. The list passed to the constructor is
 * held by ArrayAdapter and also kept in data, so items added through the adapter appear when
 * getView reads data by position. Each row also writes its song and image names into text views,
 * and Main reads the song name back from those views on a click.
 */
package com.valmetro.djdu;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

//Class untuk menghubungkan list dan object data.
public class ListAdapter extends ArrayAdapter<DataList>{
	private ArrayList<DataList> data;
	private Typeface tf;
	private Context con;
	
	
	

	public ListAdapter(Context context, int resource,
			ArrayList<DataList> objects) {
		super(context, resource, objects);
		this.data = objects;
		this.con = context;
		
		tf = Typeface.createFromAsset(context.getAssets(),"Berlin.ttf");//tugas dari ambil font
		
	}
	
	public View getView(int position, View convertView, ViewGroup parent){
		// A recycled row is reused, and a new one is inflated only when convertView is null.
		View v = convertView;
		if (v == null){
			LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.rowitem, null);
		}
		DataList p = data.get(position);
		if (p != null){
			TextView judul= v.findViewById(R.id.judul);
			TextView desc = v.findViewById(R.id.tvdesc);
			TextView songResId = v.findViewById(R.id.SongRes);
			TextView imgResId = v.findViewById(R.id.imgRes);
			ImageView imView = v.findViewById(R.id.imageView1);
			
			judul.setText(p.getTitle());
			desc.setText(p.getDesc());
			
			songResId.setText(p.getSongResId());
			imgResId.setText(p.getImgResId());
			// The image is looked up by the drawable name just written to the row, and
			// getIdentifier gives 0 when no drawable has that name.
			imView.setImageResource(con.getResources().
					getIdentifier(imgResId.getText().toString(),
							"drawable",
							con.getPackageName()));
		}
		return v;
	}
	

}
