package app.game;

import timing.GameTimer;

final class ScoreTimer extends GameTimer {
    
    private LevelScreen timer;
    
	ScoreTimer(final LevelScreen level, final float delay) {
		// Always ticks every 3; the delay argument is ignored.
		super(3);
		timer = level;
	}
	
	@Override
	protected final void onTick() {
	}
}
