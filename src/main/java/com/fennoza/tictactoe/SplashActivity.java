package com.fennoza.tictactoe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.millennialmedia.android.MMSDK;

public class SplashActivity extends Activity {
	private boolean mIsBackButtonPressed;
	/**
	 * Milliseconds, as postDelayed expects.
	 */
	private static final int SPLASH_DURATION = 1500; // 1.5 sec
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Initialize the MMSDK
        MMSDK.initialize(this);
		
        setContentView(R.layout.splash_frame);
       
        /* New Handler to start the Game-Activity 
         * and close this Splash-Screen after a short delay.*/
        Handler handler = new Handler();
        handler.postDelayed(new Runnable(){ 
            @Override
            public void run() { 
                // The splash always closes on timeout; the game starts only if back was not
                // pressed.
                finish();
                if (!mIsBackButtonPressed) {
                    /* Create an intent that will start the Game-Activity. */
                    Intent intent = new Intent(SplashActivity.this, GameActivity.class);
                    SplashActivity.this.startActivity(intent);
                }
            } 
        }, SPLASH_DURATION); 
	}
	
    @Override
    public void onBackPressed() {
        // Set before the base call finishes this activity, so the still-pending delayed task skips
        // launching the game.
        mIsBackButtonPressed = true;
        super.onBackPressed();
    }

}
