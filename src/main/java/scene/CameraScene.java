package scene;

import input.TouchEvent;
import layer.Layer;
import app.camera.RenderState;

/**
 * A scene with its own camera (a HUD or dialog stage): touches are converted through that camera
 * before dispatch and converted back after.
 */
public class CameraScene extends Scene
{
	protected RenderState camera;

	public CameraScene(int layerCount, RenderState camera)
	{
		super(layerCount);
		this.camera = camera;
	}

	/** Two layers: back (0) and main (1). */
	public CameraScene(RenderState camera)
	{
		this(2, camera);
	}

	/** Layer 0. */
	public final Layer getBackLayer()
	{
		return this.getLayer(0);
	}

	/** Layer 1 (the top layer when there is only one). */
	public final Layer getMainLayer()
	{
		// With a single layer, back and main are both layer 0, so the index never runs past the
		// end.
		return this.getLayer(Math.min(1, this.getLayerCount() - 1));
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent event)
	{
		RenderState own = this.camera;
		// Without its own camera the touch passes through in the caller's coordinates.
		if (own == null)
			return super.onSceneTouchEvent(event);
		own.applyView(event);
		// finally reverts the event even when a handler throws, so the caller gets the coordinates
		// back as it passed them.
		try
		{
			return super.onSceneTouchEvent(event);
		}
		finally
		{
			own.revertView(event);
		}
	}
}
