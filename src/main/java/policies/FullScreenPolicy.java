package policies;

import android.view.View.MeasureSpec;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

/**
 * Resolution policy that gives the render view all the space its parent offers.
 */
public class FullScreenPolicy {
	public FullScreenPolicy() {
	}

	/**
	 * Takes the spec sizes whatever their mode and ignores aspect ratio, so the view fills what
	 * the parent offers.
	 */
	public void onMeasure(RenderSurfaceView view, int widthMeasureSpec, int heightMeasureSpec) {
		view.setMeasuredDimensionProxy(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
	}
}
