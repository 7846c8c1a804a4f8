/*
 * A timer that the level screen registers while its scene is entered; its tick does nothing.
 */
package app.game;

import timing.GameTimer;

final class ScoreTimer extends GameTimer {
    
    private LevelScreen screen;
    
	ScoreTimer(final LevelScreen level, final float delay) {
		super(3);
		screen = level;
	}
	
	@Override
	protected final void onTick() {
	}
}
