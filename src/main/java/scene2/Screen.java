package scene2;

import android.view.KeyEvent;

import scene.Scene;

/**
 * A game screen: loads and unloads its content, builds its one scene, and takes key presses.
 */
public interface Screen {

	void load();

	void unload();

	void setParentScreen(Screen parent);

	/**
	 * Returns true when the key was handled, following Android's onKeyDown convention.
	 */
	boolean onKeyDown(int keyCode, KeyEvent event);

	void resume();

	void pause();

	void onEnter();

	boolean isActive();

	/** Builds the scene the first time it is called, before getScene is read. */
	void prepare();

	void onResume();

	void onPause();

	/** The screen's scene. */
	Scene getScene();
}
