/*
 * Frame-limited engine that also adds each update's elapsed nanoseconds to GameApp.elapsedTime,
 * which onUnloadResources passes to GameStats.
 */
package com.valberia.icebreaker;

import engine.FrameLimitedEngine;

import settings.EngineSettings;

final class GameTimer extends FrameLimitedEngine {
	
	private GameApp app;
	
	GameTimer(GameApp app, EngineSettings options, int maxFPS) {
		super(options, 36);
		
		this.app = app;
	}
	
	@Override
	public final void onUpdate(long nanoSecondsElapsed) throws InterruptedException {
		super.onUpdate(nanoSecondsElapsed);		
		app.elapsedTime += nanoSecondsElapsed;
	}
}
