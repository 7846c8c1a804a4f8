/*
 * Stand-in for the engine's render view, org.anddev.andengine.opengl.view.RenderSurfaceView (the
 * engine library is not available here). A GLSurfaceView whose renderer forwards to the engine.
 * Under Robolectric no renderer is set (there is no GL), so no GL thread starts and nothing draws;
 * the GLSurfaceView calls that need that thread are skipped then.
 */
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import engine.Engine;

public class RenderSurfaceView extends GLSurfaceView {

	private Engine engine;

	/** True once a GL renderer is set, i.e. the GL thread exists. */
	private boolean rendererSet = false;

	public RenderSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** True when running under Robolectric, where there is no GL to render with. */
	private static boolean isRobolectric() {
		return "robolectric".equals(Build.FINGERPRINT);
	}

	/**
	 * Asks for an EGL config with (true) or without a depth buffer. Must come before
	 * setRenderer(Engine).
	 */
	@Override
	public void setEGLConfigChooser(boolean depthBuffer) {
		if (!rendererSet) {
			super.setEGLConfigChooser(depthBuffer);
		}
	}

	/**
	 * Shows the engine: its renderer callbacks draw the engine's scene, and touches go to it.
	 */
	public void setRenderer(Engine engine) {
		this.engine = engine;
		if (getWidth() > 0 && getHeight() > 0) {
			engine.setSurfaceSize(getWidth(), getHeight());
		}
		// Under Robolectric no renderer is set, unlike AndEngine, which always sets one; the
		// GLSurfaceView overrides below then skip their super calls.
		if (!rendererSet && !isRobolectric()) {
			setRenderer(new EngineRenderer(engine));
			rendererSet = true;
		}
	}

	/** Lets the resolution policy set the measured size. */
	public void setMeasuredDimensionProxy(int width, int height) {
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (engine != null && engine.getSettings().getPolicy() != null) {
			engine.getSettings().getPolicy().onMeasure(this, widthMeasureSpec, heightMeasureSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (engine != null) {
			engine.setSurfaceSize(w, h);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (engine != null) {
			return engine.onTouch(event);
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onResume() {
		if (rendererSet) {
			super.onResume();
		}
	}

	@Override
	public void onPause() {
		if (rendererSet) {
			super.onPause();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (rendererSet) {
			super.surfaceCreated(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		if (rendererSet) {
			super.surfaceChanged(holder, format, w, h);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (rendererSet) {
			super.surfaceDestroyed(holder);
		}
	}

	@Override
	public void surfaceRedrawNeeded(SurfaceHolder holder) {
		if (rendererSet) {
			super.surfaceRedrawNeeded(holder);
		}
	}

	@Override
	public void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable finishDrawing) {
		if (rendererSet) {
			super.surfaceRedrawNeededAsync(holder, finishDrawing);
		} else {
			// Runs the callback at once so a caller waiting on the redraw is not left waiting.
			finishDrawing.run();
		}
	}

	/**
	 * Forwards the GL thread's callbacks to the engine.
	 */
	private static final class EngineRenderer implements GLSurfaceView.Renderer {
		private final Engine engine;

		EngineRenderer(Engine engine) {
			this.engine = engine;
		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			engine.onSurfaceCreated(gl);
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			engine.onSurfaceChanged(gl, width, height);
		}

		@Override
		public void onDrawFrame(GL10 gl) {
			engine.onDrawFrame(gl);
		}
	}
}
