/*
 * Base for overlay screens that are pushed as a child scene onto the context's current scene. The
 * constructor builds a camera scene with a half-transparent black overlay and a touchable
 * background sprite. show() saves the existing child scene and render state, pushes this stage and
 * fades the overlay in, and hide() puts both back. Subclasses fill the stage in buildScene(),
 * which reload() calls, and extend onShow/onHide, which by default resume and pause the context.
 * The active flag makes show and hide take effect only when they alternate.
 */
package screens;

import android.view.KeyEvent;

import javax.microedition.khronos.opengles.GL10;

import app.assets.Assets;
import scene.Scene;
import modifier.AlphaModifier;
import primitive.Quad;
import app.camera.RenderState;
import scene.LevelButton;
import scene2.Screen;
import scene.CameraScene;
import state.SceneState;
import sprite.Sprite;

public abstract class BaseScreen
{
	protected final Screen context;
	protected final RenderState gameArea;

	protected final CameraScene stage;

	private boolean active = false;

	/**
	 * Child scene that was on the context's scene before show(). hide() restores it, or closes the
	 * child scene when it was null.
	 */
	private Scene previousStage;

	/**
	 * Render state captured in show() before gameArea.reset(). hide() restores it only when it is
	 * not null.
	 */
	private SceneState sceneState;

	private Quad overlay;
	private Sprite background;

	/**
	 * Vertical band free for content, between the background's height and the area height minus
	 * that height. For example, an 800 high area with a 100 high background gives top 100 and
	 * bottom 700.
	 */
	private float contentBottom;
	private float contentTop;

	public BaseScreen(Screen context, RenderState gameArea)
	{
		/* set context */
		this.context = context;

		/* set game area */
		this.gameArea = gameArea;

		/* create scene */
		stage = new CameraScene(this.gameArea);

		/* overlay size */
		int width = (int) this.gameArea.getWidth();
		int height = (int) this.gameArea.getHeight();

		/* create overlay object */
		overlay = new Quad(0, 0, width, height, Assets.instance.getBuffer(width, height));
		// Alpha blending lets the 0.5 alpha dim what lies behind instead of hiding it.
		overlay.setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		overlay.setColor(0.0f, 0.0f, 0.0f, 0.5f);
		stage.getBackLayer().add(overlay);

		/* create background sprite */
		background = new LevelButton(context);
		background.setPosition(0.0f, 0.0f);
		stage.getBackLayer().add(background); stage.registerTouchArea(background);

		/* get border size */
		contentTop = background.getHeight();
		contentBottom = this.gameArea.getHeight() - background.getHeight();
	}

	public final boolean isActive()
	{
		return active;
	}

	public boolean handleKeyEvent(int keyCode, KeyEvent event)
	{
		return false;
	}

	public final float getContentBottom()
	{
		return contentBottom;
	}

	public final float getWidth()
	{
		return gameArea.getWidth();
	}

	public final Scene getStage()
	{
		return stage;
	}

	public final float getContentTop()
	{
		return contentTop;
	}

	protected abstract void buildScene();

	protected void onShow()
	{
		context.onResume();
	}

	protected void onHide()
	{
		context.onPause();
	}

	public void onDispose()
	{
		// do nothing
	}

	public final void show()
	{
		Scene currentStage = context.getScene();
		// The guard makes a second show() a no-op until hide(), so previousStage and sceneState
		// are not overwritten with this screen's own stage and state.
		if(!active && (currentStage != null))
		{
			/* clear stage elements */
			stage.closeChildScene();
			stage.setBackgroundEnabled(false);

			/* backup previous stage */
			previousStage = currentStage.getChildScene();

			/* push stage to gaming scene */
			currentStage.setChildScene(stage, false, true, true);

			/* save and reset render state */
			sceneState = gameArea.getState();
			gameArea.reset();

			/* fade in overlay */
			overlay.setAlpha(0.0f);
			// Alpha is zeroed first so the modifier starts the fade from fully transparent.
			overlay.addAction(new AlphaModifier(0.5f, 0.0f, 0.5f));

			/* assign active state */
			active = true;

			/* show dialog */
			onShow();
		}
	}

	public final void hide()
	{
		Scene currentStage = context.getScene();
		// Needs both the active flag and a current scene. Otherwise nothing is restored and onHide
		// is not called.
		if(active && (currentStage != null))
		{
			if(previousStage != null)
			{
				/* restore previous stage */
				currentStage.setChildScene(previousStage, false, false, false);
			}
			else
			{
				/* clear current stage */
				currentStage.closeChildScene();
			}

			/* restore state area */
			if(sceneState != null)
			{
				gameArea.restore(sceneState);
			}

			/* assign active state */
			active = false;

			/* close dialog */
			onHide();
		}
	}

	public final void reload()
	{
		buildScene();
	}
}
