/*
 * Runs the game's Android activity. onLoadEngine builds a full-screen portrait camera and a
 * GameTimer engine, and onSetContentView wires up the render view, level records, wallet and ad
 * banner. onLoadResources and onLoadScene then load the first LogoScreen and hand its scene to the
 * engine. Settings live in one SharedPreferences file: loadPreferences reads the sound, music and
 * four help-bomb flags, and onUnloadResources writes them back along with the level-list scroll
 * position and play time. Key presses go to the current screen first, and engine errors show an
 * exit dialog on the UI thread.
 */
package com.valberia.icebreaker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import ad.LevelRecords;

import app.game.LogoScreen;

import entity.AdBanner;

import buffer.BufferManager;

import com.valberia.appext.activity.BaseGameApp;

import engine.GameEngine;

import logging.DebugLog;
import logging.LogLevel;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

import policies.FullScreenPolicy;

import app.region.TextureFactory;

import app.assets.Assets;
import app.assets.GameStats;
import app.assets.Sounds;

import scene.Scene;

import settings.EngineSettings;
import settings.ScreenMode;

import wallet.Wallet;

import scene2.Screen;

import app.camera.RenderState;

public class GameApp extends BaseGameApp {
	/**
	 * Hides BaseGameApp.instance with a GameApp-typed copy; the constructors set both, so other
	 * classes reach this activity without a cast.
	 */
	public static GameApp instance;

	private AdBanner adView = null;
	private LevelRecords levelRecords = null;
	private Wallet wallet = null;

	/**
	 * 99999f is the "never set" sentinel: onLoadResources restores it as the default, and
	 * onUnloadResources saves only values below it.
	 */
	private float lastLevelListPosY = 99999f;

	private RenderState camera;

	private Screen screen;
	
	/**
	 * These are false until loadPreferences runs; onUnloadResources writes back whatever they hold
	 * at that point.
	 */
	private boolean helpBomb1, helpBomb2, helpBomb3, helpBomb4;	
	
	/**
	 * Nanoseconds added on each frame by GameTimer.onUpdate; the total is passed to
	 * GameStats.addPlayTime on unload.
	 */
	long elapsedTime = 0L;

	public GameApp() {
		instance = this;
		
		// Registers StreamTransformer as TextureFactory's stream filter when the activity is
		// constructed, before any resources load.
		TextureFactory.setStreamFilter(new StreamTransformer(this));	
	}

	@Override
	public final void onUnloadResources() {	
		// Any exception in the teardown is swallowed, so a failure part-way through skips the
		// remaining steps, including saving preferences.
		try {
			super.onUnloadResources();

			if (screen != null) {
				screen.unload();
				screen = null;
			}

			GameEngine engine = mEngine;
			// A failure while releasing music or sound is ignored, so textures, the ad banner,
			// records and the wallet are still released.
			try {
				engine.getMusicManager().releaseAll();
				engine.getSoundManager().releaseAll();
			} catch (Exception e) {

			}				

			Assets.instance.unload(engine.getTextureManager());		

			if (adView != null) {
				adView.destroy();
			}
			
			if(levelRecords != null){
				levelRecords.release();
			}

			if (wallet != null) {
				wallet.closeDatabase();
			}						

			// The position is saved only after a screen called setLastLevelListPosY with a value
			// below the sentinel; for example, 240f is saved, while the default 99999f is not.
			if (lastLevelListPosY < 99999f) {
				SharedPreferences prefs = getSharedPreferences("Ezjoy.Game", 0);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putFloat("LastLevelListPosY", lastLevelListPosY);
				editor.commit();			
			}
		
			SharedPreferences prefs = getSharedPreferences("Ezjoy.Game", 0);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("SoundSwitch", Sounds.instance.isSoundOn());
			editor.putBoolean("MusicSwitch", Sounds.instance.isMusicOn());				
			editor.putBoolean("HelpBomb1", helpBomb1);
			editor.putBoolean("HelpBomb2", helpBomb2);
			editor.putBoolean("HelpBomb3", helpBomb3);
			editor.putBoolean("HelpBomb4", helpBomb4);
			editor.commit();
			
			GameStats.addPlayTime(elapsedTime);
			
			DebugLog.log("Unload system resources!");		
			DebugLog.log("[EXIT GAME] Loaded Texture Count : " + engine.getTextureManager().getCount());
			DebugLog.log("[EXIT GAME] Loaded Buffer Object Count : " + BufferManager.getInstance().getCount());

		} catch (Exception e) {

		}

	}

	public final void setLastLevelListPosY(float value) {
		lastLevelListPosY = value;
	}

	@Override
	public final void onGameError(Exception e) {					
		// The dialog is shown through runOnUiThread because dialogs must be shown on the UI
		// thread.
		runOnUiThread(new ShowErrorDialogTask(this));				
	}
	
	/**
	 * Maps 0..3 to helpBomb1..helpBomb4; any other number returns true.
	 */
	public final boolean isHelpBombEnabled(int num){
		boolean isEnabled = true;
		switch(num){
		case 0: isEnabled = helpBomb1; break;
		case 1: isEnabled = helpBomb2; break;
		case 2: isEnabled = helpBomb3; break;
		case 3: isEnabled = helpBomb4; break;
		}
		return isEnabled;
	}
	
	/**
	 * Uses the same 0..3 mapping as isHelpBombEnabled; any other number changes nothing.
	 */
	public final void disableHelpBomb(int num){
		switch(num){
		case 0: helpBomb1 = false; break;
		case 1: helpBomb2 = false; break;
		case 2: helpBomb3 = false; break;
		case 3: helpBomb4 = false; break;
		}
	}
	
	@Override
	protected final void onSetContentView() {
		super.onSetContentView();

		setContentView(R.layout.main);

		mRenderSurfaceView = (RenderSurfaceView) findViewById(R.id.game_view);
		mRenderSurfaceView.setEGLConfigChooser(true);		

		mRenderSurfaceView.setRenderer(mEngine);

		levelRecords = new LevelRecords(this);
		
		wallet = new Wallet(this);
		wallet.load();

		// Relies on camera having been created in onLoadEngine before this runs; sizes the ad panel to the
		// screen.
		adView = new AdBanner("YOUR_PUBLISHER_ID", this, R.id.ad_layout_top, R.id.ad_layout_bottom, (int) camera.getWidth(), (int) camera.getHeight());
	}

	public final AdBanner getAdView() {
		return adView;
	}
	
	public final LevelRecords getLevelRecords(){
		return levelRecords;
	}

	public final Wallet getWallet() {
		return wallet;
	}

	public final float getLastLevelListPosY() {
		return lastLevelListPosY;
	}

	@Override
	public final GameEngine onLoadEngine() {			
	    // The camera covers the screen in raw pixels, for example 720 x 1280, rather than a fixed
	    // virtual size.
	    DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();		
	    float screenWidth = dm.widthPixels;
	    float screenHeight = dm.heightPixels;
					
		int maxFPS = 36;
				
		camera = new RenderState(0f, 0f, screenWidth, screenHeight);
		EngineSettings options = new EngineSettings(true, ScreenMode.PORTRAIT, new FullScreenPolicy(), camera).setSoundNeeded(true).setMusicNeeded(true);
		options.getTouchSettings().setRunOnUpdateThread(true);		

		GameEngine engine = new GameTimer(this, options, maxFPS);
		DebugLog.setLevel(LogLevel.NONE);
		
		return engine;
	}

	@Override
	public final void onLoadResources() {		
		// The logo screen is built and loaded here; onLoadScene later calls prepare on it, and
		// onKeyDown forwards keys to it.
		screen = new LogoScreen(null, this, mEngine);
		screen.load();
		
		SharedPreferences prefs = getSharedPreferences("Ezjoy.Game", 0);
		lastLevelListPosY = prefs.getFloat("LastLevelListPosY", 99999f);

		GameStats.init(this, "Ezjoy.Game");

	}

	@Override
	public final Scene onLoadScene() {
		// The screen created in onLoadResources must exist here; prepare runs before its scene is handed to the
		// engine.
		screen.prepare();				
		return screen.getScene();
	}
	
	public final void loadPreferences(){
		SharedPreferences prefs = getSharedPreferences("Ezjoy.Game", 0);
		
		// The defaults are true, so sound or music is muted only by an explicitly saved false.
		if(!prefs.getBoolean("SoundSwitch", true)){
			Sounds.instance.muteSound();
		}
		
		if(!prefs.getBoolean("MusicSwitch", true)){
			Sounds.instance.muteMusic();
		}

		helpBomb1 = prefs.getBoolean("HelpBomb1", true);
		helpBomb2 = prefs.getBoolean("HelpBomb2", true);
		helpBomb3 = prefs.getBoolean("HelpBomb3", true);
		helpBomb4 = prefs.getBoolean("HelpBomb4", true);
	}	

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		AlertDialog.Builder builder = null;
		Context mContext = this;

		// Only id 101, posted by ShowErrorDialogTask, builds a dialog; every other id returns
		// null.
		switch (id) {
		case 101: // error dialog
			builder = new AlertDialog.Builder(mContext);
			builder.setTitle(R.string.on_error_text);
			builder.setPositiveButton(R.string.on_exit, new ExitOnClickListener(this));
			builder.setOnCancelListener(new ExitOnCancelListener(this));
			dialog = builder.create();
			break;
		}

		return dialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {							
		// A key the screen handles is consumed; otherwise, or while there is no screen yet, the
		// default handling runs.
		return screen != null && screen.onKeyDown(keyCode, event) ? true : super.onKeyDown(keyCode, event);	
	}
}
