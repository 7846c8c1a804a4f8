package engine;

import settings.EngineSettings;

/**
 * The engine type the activity holds; everything is inherited from Engine.
 */
public class GameEngine extends Engine {
	public GameEngine(EngineSettings settings) {
		// Adds nothing; the settings go straight to Engine.
		super(settings);
	}
}
