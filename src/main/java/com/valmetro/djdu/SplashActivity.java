package com.valmetro.djdu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

public class SplashActivity extends Activity {
	private final int SPLASH_DISPLAY_LENGTH = 3000;
	private final Handler handler = new Handler();
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.splash);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The delay applies unless isSplashEnabled is explicitly false; a missing key counts as
        // enabled.
        boolean isSplashEnabled = preferences.getBoolean("isSplashEnabled", true);
    	if (isSplashEnabled) {
	        /**
	         * This timer is used to show splash screen for 2 seconds and then launch your application's main activity.
	         */
	        handler.postDelayed(new Runnable() {

	            @Override
	            public void run() {
	                // Close the activity so the user won't able to go back this
	                // activity pressing Back button
	                finish();
	                // Start main activity
	                Intent intent = new Intent(SplashActivity.this, Main.class);
	                startActivity(intent);
	            }
	        }, 2000L);
    	} else {
    		// finish() first takes this activity off the back stack, so Back from Main does not
    		// return here; the new activity still starts.
    		finish();
    		startActivity(new Intent(this, Main.class));
    	}
    }

    @Override
    protected void onPause() {
    	super.onPause();
    	// A splash left before its 2 seconds opens nothing; onResume posts the delay again.
    	handler.removeCallbacksAndMessages(null);
    }
}
