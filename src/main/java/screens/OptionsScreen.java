/*
 * Options overlay with a header and one or two tappable panels stacked below it; retryEnabled
 * decides whether the top panel appears. layoutPanels runs at build time and on each show, so
 * setRetryVisible takes effect the next time the screen is shown, when both panels also fade in.
 */
package screens;

import android.view.KeyEvent;

import com.valberia.icebreaker.GameApp;

import effect.FadeIn;
import entity.Entity;
import app.camera.RenderState;
import app.assets.Assets;
import scene.AnimatedPanel;
import scene2.Screen;
import sprite.Sprite;

public final class OptionsScreen extends SubScreen {

	private Sprite			header;
	private AnimatedPanel	topPanel, bottomPanel;

	private boolean			retryEnabled	= true;

	public OptionsScreen(final Screen parent, final RenderState camera) {
		super(parent, camera);
	}

	private void layoutPanels() {
		float titleHeight = header.getHeight();
		float panelHeight = bottomPanel.getHeight();
		float margin = panelHeight * 0.8f;
		float top = getContentTop();
		// Free space left after the header band and the panels; for example, with content bottom
		// 800, header 100 and panel 100 with retry on: 800 - 250 - 200 = 350.
		float height = getContentBottom() - titleHeight - titleHeight * 1.5f - panelHeight * (retryEnabled ? 2 : 1);
		// The header sits 35% of the way down the free space less one margin: (350 - 80) * 0.35 =
		// 94.5. The panels start 1.5 header heights below the header's bottom, at 344.5.
		float y = top + (height - margin * (retryEnabled ? 1 : 0)) * 0.35f;
		y = titleHeight * 1.5f + (titleHeight + y);
		header.setPosition((camera.getWidth() - header.getWidth()) / 2f, top
										+ (height - margin * (retryEnabled ? 1 : 0)) * 0.35f);
		if (retryEnabled) {
			topPanel.setPosition((camera.getWidth() - bottomPanel.getWidth()) / 2f, y + (margin + panelHeight) * (0));
			topPanel.setVisible(true);
		} else {
			// Moved to the camera's right edge and hidden, so the bottom panel takes the first
			// slot.
			topPanel.setPosition(camera.getWidth(), 0);
			topPanel.setVisible(false);
		}
		// With retry shown, the bottom panel sits one panel height plus one margin lower, at 524.5
		// in the example.
		bottomPanel.setPosition((camera.getWidth() - bottomPanel.getWidth()) / 2f,
				y + (margin + panelHeight) * (retryEnabled ? 1 : 0));
	}

	public final void setRetryVisible(final boolean visible) {
		retryEnabled = visible;
	}

	@Override
	public final boolean handleKeyEvent(final int keyCode, final KeyEvent event) {
		boolean result;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			GameApp.instance.post(new SettingsCloseTask(this));
			result = true;
		} else {
			result = super.handleKeyEvent(keyCode, event);
		}
		return result;
	}

	@Override
	public final void buildScene() {

		header = new Entity(0, 0, Assets.instance.getTexture(146));
		stage.getTopLayer().attachChild(header);

		topPanel = new AnimatedPanel(0, 0, Assets.instance.getTexture(148), 3, false, new MenuPostTask(this));
		stage.getTopLayer().attachChild(topPanel);
		stage.registerTouchArea(topPanel);

		bottomPanel = new AnimatedPanel(0, 0, Assets.instance.getTexture(147), 2, false, new SettingsPostTask(this));
		stage.getTopLayer().attachChild(bottomPanel);
		stage.registerTouchArea(bottomPanel);

		layoutPanels();
	}

	@Override
	protected final void onShow() {
		super.onShow();
		layoutPanels();
		topPanel.setAlpha(0);
		bottomPanel.setAlpha(0);
		// Clearing first means each panel carries only this show's fade.
		topPanel.clearModifiers();
		bottomPanel.clearModifiers();
		topPanel.addModifier(new FadeIn(0.5f));
		bottomPanel.addModifier(new FadeIn(0.5f));
	}

	@Override
	protected final void onHide() {
		super.onHide();
	}
}
