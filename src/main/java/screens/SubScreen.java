package screens;

import app.camera.RenderState;
import scene2.Screen;

/**
 * Overlay screen whose widgets read the game area as camera.
 */
public abstract class SubScreen extends BaseScreen
{
	protected final RenderState camera;

	public SubScreen(Screen context, RenderState camera)
	{
		super(context, camera);
		// The same camera goes to BaseScreen and is also kept here for subclasses.
		this.camera = camera;
	}
}
