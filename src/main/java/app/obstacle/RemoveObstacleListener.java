package app.obstacle;

import app.action.ActionListener;
import app.board.LevelScene;

import event.Event;

/**
 * Takes the item out of the level scene once it has shrunk away.
 */
final class RemoveObstacleListener implements ActionListener {

	private final Obstacle obstacle;

	RemoveObstacleListener(Obstacle obstacle) {
		this.obstacle = obstacle;
	}

	@Override
	public final void onAction(Event event, Object item) {
		// Reads the scene singleton when the action fires, so the item leaves whichever level is
		// current then.
		LevelScene.instance.removeObstacle(obstacle);
	}
}
