/*
 * Plays a fixed set of 26 bundled raw audio tracks from a list screen and runs ads around it.
 * onCreate builds the rows, the banner, the interstitial and five one-shot timers. A row click
 * turns the row's song name into a raw id and hands it to playSound, which owns the single
 * MediaPlayer in numSound. When a track ends, play() reuses that player for the next entry of
 * songs, and nowPlaying keeps the title label in step. The pause image toggles that same player,
 * and onDestroy releases it and cancels the timers.
 */
package com.valmetro.djdu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays the bundled songs. A list position indexes songs, titles (R.array.judul_list) and the
 * adapter rows alike, so all three must keep the same order and length.
 */
public class Main extends Activity implements OnItemClickListener,
		OnClickListener {
	private static final String TAG=null;
	private AdView adView;
	private String[] titles;
	/**
	 * Read only in play(): while it is false, each automatic advance also updates the title label.
	 */
	boolean flag = false;
	ImageView btnPlay ;
	ImageView btnShare;
	int get;
	/**
	 * The one player shared by playSound, play, onClick and onDestroy; it is null until the first
	 * row is played.
	 */
	private MediaPlayer numSound;
	Context c;
	private ListAdapter adapter;
	/**
	 * Index of the current song in songs and titles, from 0 to 25.
	 */
	private int nowPlaying = 0;
	/**
	 * One Timer per interstitial delay; each runs its task once and is cancelled in onDestroy.
	 */
	private Timer waitTimer, waitTimer2, waitTimer3, waitTimer4, waitTimer5;
	InterstitialAd mInterstitialAd;
	/**
	 * Raw ids in list order, indexed by nowPlaying when play() picks the next track.
	 */
	int[] songs;
	TextView judulSong;
	
	private ImageView stop, imgpause;
	
	/**
	 * Builds a default request and loads it into the interstitial; it runs at start and again
	 * whenever an ad is closed, so a later timer can find one loaded.
	 */
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder()
	            .build();

	    mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Back does not close the screen; it opens AppLainnya for a result with request code 1.
	 */
	public void onBackPressed() {
		Intent intent = new Intent(this, AppLainnya.class);
		startActivityForResult(intent, 1);
		
		
	}

	/**
	 * Finishes only when the returned result code is 1; the request code is not checked, and any
	 * other result keeps this screen open.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 1) {
			finish();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main);
		
		// The application context is used for resource lookups in onItemClick and play(), so it
		// must be set before any click.
		c = getApplicationContext();
		
		judulSong = findViewById(R.id.songName);

		// Set the adUnitId (defined in values/strings.xml)
		mInterstitialAd = new InterstitialAd(this);
		  // The unit id is set before the first loadAd call below.
		  mInterstitialAd.setAdUnitId(this.getResources().getString(R.string.intrestrial_id));
		  requestNewInterstitial();
				
		mInterstitialAd.setAdListener(new AdListener() {

		    public void onAdClosed() {
		      requestNewInterstitial();
		    }

		 });
	    // The banner is built in code and inserted as the first child of the ads layout.
	    LinearLayout layout = this.findViewById(R.id.ads); //Find your layout to add AdView
	    adView = new AdView(this); // this creates the AdView programmatically
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
	    layout.addView(adView, 0); 
	    //Add adView to your layout

	    AdRequest request = new AdRequest.Builder().build();
	    
	    adView.loadAd(request);

	    // Show the interstitial, if loaded, at several fixed delays
	    waitTimer = new Timer();
	   	// Timer tasks run on a background thread, so the show call is posted to the UI thread; it
	   	// is skipped while no ad has finished loading. The first attempt comes after 80000 ms,
	   	// which is 80 seconds.
	   	waitTimer.schedule(new TimerTask() {
	   	    @Override
	   	public void run() {
	    	 runOnUiThread(new Runnable() {
	     	    public void run() {
	     	    	if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
	     	    		mInterstitialAd.show();
	     			}
	    	    }
	    	});
	   		}
	    }, 80000);
				
	    // Later attempts at 220, 380, 650 and 850 seconds repeat the same loaded check.
	    waitTimer2 = new Timer();
	   	waitTimer2.schedule(new TimerTask() {
	   	    @Override
	   	public void run() {
	    	 runOnUiThread(new Runnable() {
	     	    public void run() {
	     	    	if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
	     	    		mInterstitialAd.show();
	     			}
	    	    }
	    	});
	   		}
	    }, 220000);
				
	    waitTimer3 = new Timer();
	   	waitTimer3.schedule(new TimerTask() {
	   	    @Override
	   	public void run() {
	    	 runOnUiThread(new Runnable() {
	     	    public void run() {
	     	    	if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
	     	    		mInterstitialAd.show();
	     			}
	    	    }
	    	});
	   		}
	    }, 380000);
				
	    waitTimer4 = new Timer();
	   	waitTimer4.schedule(new TimerTask() {
	   	    @Override
	   	public void run() {
	    	 runOnUiThread(new Runnable() {
	     	    public void run() {
	     	    	if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
	     	    		mInterstitialAd.show();
	     			}
	    	    }
	    	});
	   		}
	    }, 650000);
				
	    waitTimer5 = new Timer();
	   	waitTimer5.schedule(new TimerTask() {
	   	    @Override
	   	public void run() {
	    	 runOnUiThread(new Runnable() {
	     	    public void run() {
	     	    	if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
	     	    		mInterstitialAd.show();
	     			}
	    	    }
	    	});
	   		}
	    }, 850000);
		
		imgpause = findViewById(R.id.media_pause);

		ImageView btnShare = findViewById(R.id.share);
		
		// The pause control stays hidden until a song starts, so onClick cannot run before
		// numSound exists.
		imgpause.setVisibility(View.INVISIBLE);
		imgpause.setOnClickListener(this);
		
		// Titles come from a resource array indexed by nowPlaying, separate from the row titles
		// built below.
		titles = getResources().getStringArray(R.array.judul_list);

		// Animate TextView
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		// Alpha swings between 0 and 1 in 50 ms steps after a 2000 ms start offset, reversing on
		// each repeat without end, so the label blinks.
		anim.setDuration(50);
		anim.setStartOffset(2000);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE);
		judulSong.startAnimation(anim);
		
		// Order must match rows d1 to d26: a click plays by resource name, but automatic advance
		// uses this array, so when row 3 (a4emergency) ends, the next track is songs[4],
		// a5dalinda.
		songs = new int[]{
				R.raw.a1takitaki,
				R.raw.a2dududu,
				R.raw.a3afterhouse,
				R.raw.a4emergency,
				R.raw.a5dalinda,
				R.raw.a6ilikemoveit,
				R.raw.a7blahblah,
				R.raw.a8burnanimals,
				R.raw.a9doosdaram,
				R.raw.a10galaxyjungle,
				R.raw.a11heymama,
				R.raw.a12highstay,
				R.raw.a13howmany,
				R.raw.a14issue,
				R.raw.a15lovemorena,
				R.raw.a16makarena,
				R.raw.a17marvingaye,
				R.raw.a18myhump,
				R.raw.a19oneday,
				R.raw.a20pumpit,
				R.raw.a21shedoesntlike,
				R.raw.a22tokyodrift,
				R.raw.a23turnitlove,
				R.raw.a24biliartrump,
				R.raw.a25horney,
				R.raw.a26snakes };
		
		// Shows the first title before anything plays, since nowPlaying starts at 0.
		judulSong.setText(titles[nowPlaying]);
		// Buat listview
		ArrayList<DataList> objects = new ArrayList<DataList>();
		ListView listV = findViewById(R.id.list);

		// instantiate object list
		adapter = new ListAdapter(this, R.layout.rowitem, objects);
		listV.setAdapter(adapter);
		listV.setOnItemClickListener(this);

		// Every row gets image playbutton and description stop, and its song name must match a raw
		// resource file name for the click lookup to find it.
		DataList d1 = new DataList("playbutton", "Remix Taki taki", "stop",
				"a1takitaki");
		DataList d2 = new DataList("playbutton", "Remix Du du du", "stop",
				"a2dududu");
		DataList d3 = new DataList("playbutton", "Remix After House", "stop",
				"a3afterhouse");
		DataList d4 = new DataList("playbutton", "Remix Emergency", "stop",
				"a4emergency");
		DataList d5 = new DataList("playbutton", "Remix Dalinda", "stop",
				"a5dalinda");
		DataList d6 = new DataList("playbutton", "Remix I Like Move It",
				"stop", "a6ilikemoveit");
		DataList d7 = new DataList("playbutton", "Remix Blah Blah", "stop",
				"a7blahblah");
		DataList d8 = new DataList("playbutton", "Remix Burn Animals", "stop",
				"a8burnanimals");
		DataList d9 = new DataList("playbutton", "Remix Doos Daram", "stop",
				"a9doosdaram");
		DataList d10 = new DataList("playbutton", "Remix Galaxy Jungle", "stop",
				"a10galaxyjungle");
		DataList d11 = new DataList("playbutton", "Remix Hay Mama", "stop",
				"a11heymama");
		DataList d12 = new DataList("playbutton", "Remix High Stay", "stop",
				"a12highstay");
		DataList d13 = new DataList("playbutton", "Remix How Many", "stop",
				"a13howmany");
		DataList d14 = new DataList("playbutton", "Remix Issue", "stop",
				"a14issue");
		DataList d15 = new DataList("playbutton", "Remix Love Morena", "stop",
				"a15lovemorena");
		DataList d16 = new DataList("playbutton", "Remix Makarena", "stop",
				"a16makarena");
		DataList d17 = new DataList("playbutton", "Remix Marvin Gaye", "stop",
				"a17marvingaye");
		DataList d18 = new DataList("playbutton", "Remix My Hump", "stop",
				"a18myhump");
		DataList d19 = new DataList("playbutton", "Remix One Day", "stop",
				"a19oneday");
		DataList d20 = new DataList("playbutton", "Remix Pump It", "stop",
				"a20pumpit");
		DataList d21 = new DataList("playbutton", "Remix She Doesn't Like", "stop",
				"a21shedoesntlike");
		DataList d22 = new DataList("playbutton", "Remix Tokyo Drift", "stop",
				"a22tokyodrift");
		DataList d23 = new DataList("playbutton", "Remix Turn It Love", "stop",
				"a23turnitlove");
		DataList d24 = new DataList("playbutton", " Remix Biliar Trumpet", "stop",
				"a24biliartrump");
		DataList d25 = new DataList("playbutton", "Remix Horney", "stop",
				"a25horney");
		DataList d26 = new DataList("playbutton", "Remix Snakes", "stop",
				"a26snakes");

		adapter.add(d1);
		adapter.add(d2);
		adapter.add(d3);
		adapter.add(d4);
		adapter.add(d5);
		adapter.add(d6);
		adapter.add(d7);
		adapter.add(d8);
		adapter.add(d9);
		adapter.add(d10);
		adapter.add(d11);
		adapter.add(d12);
		adapter.add(d13);
		adapter.add(d14);
		adapter.add(d15);
		adapter.add(d16);
		adapter.add(d17);
		adapter.add(d18);
		adapter.add(d19);
		adapter.add(d20);
		adapter.add(d21);
		adapter.add(d22);
		adapter.add(d23);
		adapter.add(d24);
		adapter.add(d25);
		adapter.add(d26);
		

		adapter.notifyDataSetChanged();
		// Sends a plain-text message with a subject through the system chooser.
		btnShare.setOnClickListener(new OnClickListener() {

			 
			
			public void onClick(View v) {
				 Intent sharingIntent = new Intent(Intent.ACTION_SEND,null);  
				 sharingIntent.setType("text/plain");  
				 sharingIntent.putExtra(Intent.EXTRA_TEXT,  
				                   "Sholawat Nabi MP3 di https://play.google.com/store/apps/details?id=" + getPackageName());  
				 sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Sholawat Nabi MP3");  
				 startActivity(Intent.createChooser(sharingIntent, "Bagikan Melalui")); 
				
				
			}
		});
				
		
	}
		

	// Toggles pause/resume of the current song
	public void onClick(View v) {
				// The image shows the action the next tap will take: play while paused, pause
				// while playing.
				if (numSound.isPlaying()) {

					numSound.pause();

					imgpause.setImageResource(R.drawable.btnplay);

				} else {

					numSound.start();

					imgpause.setImageResource(R.drawable.btnpause);

				}
		
	}
	
	/**
	 * Pauses the banner along with the activity; onResume resumes it.
	 */
	public void onPause() {

	    if (adView != null) {
	      adView.pause();
	    }

	    super.onPause();

	  }

	protected  void onDestroy() {
		{
		// A playing player is stopped and reset before release, while a paused or finished one is
		// only released; either way numSound ends null.
		if (numSound != null && numSound.isPlaying()) {
				          	numSound.stop();
				          	numSound.reset();
				          	numSound.release();
				          	numSound = null;
				           
				        } else if (numSound != null) {
				          	numSound.release();
				          	numSound = null;
				        }
			}
			// Cancelling each Timer discards its task if it has not yet run, so no show call is
			// posted after the activity is gone.
			waitTimer.cancel();
			waitTimer2.cancel();
			waitTimer3.cancel();
			waitTimer4.cancel();
			waitTimer5.cancel();
			
						super.onDestroy();
	}
	
	/** Called when returning to the activity */
	  @Override

	  public void onResume() {

	    super.onResume();

	    if (adView != null) {

	      adView.resume();

	    }
	  }
	

	/**
	 * Reads the description and song name back from the clicked row's views rather than from the
	 * adapter. The name becomes a raw id through getIdentifier, which gives 0 when no raw file has
	 * that name.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TextView desc = view.findViewById(R.id.tvdesc);
		TextView songResId = view.findViewById(R.id.SongRes);

		String desc1 = desc.getText().toString();
		int resource = c
				.getResources()
				.getIdentifier(
						songResId.getText().toString(),
						"raw", c.getPackageName());
		// Rows built in onCreate all carry stop and so take the else branch; a row whose
		// description is play only frees the player and moves nowPlaying.
		if (desc1.equals("play")) {

			if (numSound != null && numSound.isPlaying()) {

				numSound.stop();

				numSound.reset();

				numSound.release();

				numSound = null;

			}
			nowPlaying = position;
			adapter.notifyDataSetChanged();
			Log.d("desc", "play");

		} else {
			// nowPlaying then takes the clicked position, so the completion handler advances from
			// it: clicking position 5 plays a6ilikemoveit, then songs[6].
			playSound(resource, position);

			if (nowPlaying > -1) {

				nowPlaying = position;

			}
			adapter.notifyDataSetChanged();
			Log.d("desc", "stop");
			// Reveals the pause control, now that numSound exists, and the title for the clicked
			// position.
			imgpause.setVisibility(View.VISIBLE);
			judulSong.setVisibility(View.VISIBLE);
			judulSong.setText(titles[nowPlaying]);
		}
		

	}

	
	/**
	 * Frees any current player before creating a new one. On completion, play() advances and reuses
	 * the same player.
	 */
	public void playSound(int resourceId, int pos) {
		if (numSound != null && numSound.isPlaying()) {

			numSound.stop();

			numSound.reset();

			numSound.release();

			numSound = null;

		} else if (numSound != null) {
			// A paused or ended player is only released; stop() is not valid in every state.
			numSound.release();
		}

		// MediaPlayer.create returns an already prepared player, so start() needs no prepare call
		// here.
		numSound = MediaPlayer.create(Main.this, resourceId);

		numSound.start();
		numSound.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				play();
			}
		});
	}
 
	// Advances to the next song in the list, wrapping around
	private void play() {
		// Modulo 26 wraps the last index to the first, so 25 + 1 gives 0; the 26 has to equal the
		// length of songs and titles.
		nowPlaying = (nowPlaying + 1) % 26;
		// Raw resources sit inside the package file, so the descriptor's start offset and declared
		// length select the track's bytes.
		AssetFileDescriptor afd = c.getResources().openRawResourceFd(songs[nowPlaying]);

		try {
			// reset returns the finished player to its idle state, which setDataSource needs, and
			// prepare then runs synchronously before start.
			numSound.reset();
			numSound.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getDeclaredLength());
			numSound.prepare();
			numSound.start();
			afd.close();
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "Unable to play audio queue do to exception: "
					+ e.getMessage(), e);
		} catch (IllegalStateException e) {
			Log.e(TAG, "Unable to play audio queue do to exception: "
					+ e.getMessage(), e);
		} catch (IOException e) {
			Log.e(TAG, "Unable to play audio queue do to exception: "
					+ e.getMessage(), e);
		}
		
		
				
	
			if (flag == false) {
				judulSong.setVisibility(View.VISIBLE);
				judulSong.setText(titles[nowPlaying]);
			}
		
		
		

	}
	 /**
	  * Both this and onTaskStart only reveal the pause control.
	  */
	 public void onTaskCompleted() {
         imgpause.setVisibility(View.VISIBLE);
     }

     public void onTaskStart() {
         imgpause.setVisibility(View.VISIBLE);
     }

}
