/*
 * Base activity that keeps a static instance, exposes the engine as GameEngine, derives a width
 * scale when the content view is set, and pauses or resumes engine music alongside the activity
 * lifecycle.
 */
package com.valberia.appext.activity;

import android.util.DisplayMetrics;

import com.mobclick.android.MobclickAgent;

import engine.GameEngine;

import org.anddev.andengine.ui.activity.BaseGameActivity;

public abstract class BaseGameApp extends BaseGameActivity {

	public static BaseGameApp instance;

	public static float scale = 1.0f;

	public BaseGameApp() {
		instance = this;
	}

	@Override
	public final GameEngine getEngine() {
		return mEngine;
	}	

	@Override
	protected void onSetContentView() {
		DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
		// Scale is measured against a 480-pixel-wide layout; for example, a 720-pixel-wide screen
		// gives 1.5.
		scale = dm.widthPixels/480f;		
		
		MobclickAgent.c(this);
	}	

	@Override
	protected void onPause() {
		mEngine.getMusicManager().pause();
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		mEngine.getMusicManager().resume();
		super.onResume();
		MobclickAgent.onResume(this);
	}	
}
