/*
 * Level-page overlay that shows four page sprites, all centred on one spot over a translucent
 * backdrop, and fades in exactly one of them on onShow. requestedPage holds 4 as a "none chosen"
 * marker, which onShow maps to page 0; resetPage restores the marker.
 */
package screens;

import android.view.KeyEvent;

import com.valberia.icebreaker.GameApp;

import javax.microedition.khronos.opengles.GL10;

import effect.FadeIn;
import primitive.Quad;
import app.camera.RenderState;
import app.assets.Assets;
import scene2.Screen;
import sprite.Sprite;
import app.region.Texture;

public final class LevelSelectScreen extends SubScreen {

	Sprite[]	pages	= new Sprite[4];

	int			page	= 0;

	int			requestedPage;

	public LevelSelectScreen(final Screen inParent, final RenderState camera) {
		super(inParent, camera);
		requestedPage = 4;
	}

	public final void setPage(final int inPage) {
		// Wraps non-negative input into 0 to 3, so setPage(6) stores 2; the page appears on the
		// next onShow.
		page = inPage % 4;
		requestedPage = page;
	}

	@Override
	public final boolean handleKeyEvent(final int keyCode, final KeyEvent event) {
		boolean result;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			GameApp.instance.post(new SubScreenCloseTask(this));
			result = true;
		} else {
			result = super.handleKeyEvent(keyCode, event);
		}
		return result;
	}

	@Override
	public final void buildScene() {
		final Quad backDrop = new Quad(0, getContentTop(), camera.getWidth(), getContentBottom(),
				Assets.instance.getBuffer((int) camera.getWidth(), (int) (getContentBottom())));
		// Standard alpha blending with a colour alpha of 0.6 lets what lies behind show through at
		// 40%.
		backDrop.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		backDrop.setColor(0f, 0f, 0f, 0.6f);
		stage.getBackLayer().attachChild(backDrop);

		for (int i = 0; i < 4; ++i) {
			final Texture texture = Assets.instance.getTexture(224 + i);
			final Sprite sprite = new StarButton(this, 0, 0, texture,
					Assets.instance.getBuffer(texture.getWidth(), texture.getHeight()));
			// Centres each page horizontally on the camera and vertically within the content area,
			// so all four share one position.
			sprite.setPosition((camera.getWidth() - sprite.getWidth()) / 2f,
					getContentTop() + (getContentBottom() - sprite.getHeight()) / 2f);
			stage.getTopLayer().attachChild(sprite);
			stage.registerTouchArea(sprite);
			pages[i] = sprite;
		}
	}

	@Override
	protected final void onShow() {
		super.onShow();
		for (int i = 0; i < 4; ++i) {
			// Every page is cleared first, so only the chosen one becomes visible.
			pages[i].setAlpha(0f);
		}
		page = (requestedPage == 4) ? 0 : requestedPage;
		pages[page].addModifier(new FadeIn(0.3f));
	}

	@Override
	protected final void onHide() {
		super.onHide();
	}

	public final void resetPage() {
		requestedPage = 4;
	}
}
