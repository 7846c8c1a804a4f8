/*
 * Coin and settings dialog. buildScene creates a centred background, a coin row, two toggles and a
 * back button on the top layer, then layoutButtons places them all relative to the background.
 * onShow sets the coin label to 0 with the wallet's coin total as its target, sets both toggles
 * from the wallet and lays the dialog out again. The back key and the back button act by posting
 * tasks through GameApp.instance rather than directly.
 */
package screens;

import android.view.KeyEvent;

import com.valberia.icebreaker.GameApp;

import entity.Entity;
import app.camera.RenderState;
import app.assets.Assets;
import app.assets.Sounds;
import scene.AnimatedPanel;
import scene.ToggleButton;
import scene2.Screen;
import sprite.Sprite;
import app.font.NumberLabel;

public final class MainMenuScreen extends SubScreen {

	/**
	 * Holds the most recently constructed screen; each new construction overwrites it.
	 */
	private static MainMenuScreen	instance	= null;

	private Sprite					dialogBackground;

	private Sprite					myCoinsText;

	private Sprite					coinIcon;

	private Sprite					gainCoinsText;

	ToggleButton							shareToggle;

	ToggleButton							rateToggle;

	private AnimatedPanel			backButton;

	NumberLabel						coinLabel;

	public MainMenuScreen(final Screen inParent, final RenderState camera) {
		super(inParent, camera);
		instance = this;
	}

	/**
	 * Needs every sprite built and the background already placed, so it runs at the end of
	 * buildScene and again in onShow.
	 */
	private void layoutButtons() {
		// Half the coin text's height is the inner margin from the background's corner for both
		// text rows.
		float dx = myCoinsText.getHeight() * 0.5f;
		float rx = dialogBackground.getX() + dx;
		float by = dialogBackground.getY() + dx;
		myCoinsText.setPosition(rx, by);

		// Leaves a gap one icon wide between the text and the icon, and centres the icon
		// vertically on the text row.
		dx = coinIcon.getWidth() * 1f;
		rx = myCoinsText.getX() + myCoinsText.getWidth() + dx;
		by = myCoinsText.getY() + (myCoinsText.getHeight() - coinIcon.getHeight()) / 2f;
		coinIcon.setPosition(rx, by);

		by = coinIcon.getY() + coinIcon.getHeight();
		rx = coinIcon.getX() + coinIcon.getWidth();
		// Aligns the label's bottom with the coin icon's bottom and its left edge with the coin
		// icon's right edge.
		coinLabel.setPosition(rx, by - coinLabel.getHeight());

		// Centres a block of two gain-coins text heights plus one toggle height in the content area.
		float by0 = (getContentBottom() - gainCoinsText.getHeight() * 2f - shareToggle.getHeight()) / 2f;
		// Uses the same inset as the coin text, so both text rows share a left edge.
		rx = dialogBackground.getX() + myCoinsText.getHeight() * 0.5f;
		gainCoinsText.setPosition(rx, by0);

		// The toggles start 0.1 text heights below the bottom of the gain-coins text.
		by0 = gainCoinsText.getY() + gainCoinsText.getHeight() * 1.1f;
		float l = dialogBackground.getWidth();
		float w = shareToggle.getWidth() * 2f;
		// The two toggles sit side by side, centred as a pair on the dialog background; with width
		// 200 and toggles 60 wide, rx = x + 40.
		rx = dialogBackground.getX() + (l - w) / 2f;
		shareToggle.setPosition(rx, by0);
		rx += shareToggle.getWidth();
		rateToggle.setPosition(rx, by0);

		l = backButton.getWidth();
		dx = l * 0.1f;
		// Inset from the dialog background's top-right corner by 10% of the back button's width.
		rx = dialogBackground.getX() + dialogBackground.getWidth() - dx - l;
		by = dialogBackground.getY() + dialogBackground.getHeight() - dx - backButton.getHeight();
		backButton.setPosition(rx, by);
	}

	@Override
	public final boolean handleKeyEvent(final int keyCode, final KeyEvent event) {
		boolean result;

		// The back key is consumed here instead of being passed on.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			GameApp.instance.post(new ResumeTask(this));
			result = true;
		} else {
			result = super.handleKeyEvent(keyCode, event);
		}
		return result;
	}

	@Override
	public final void buildScene() {

		dialogBackground = new Entity(0, 0, Assets.instance.getTexture(119));
		dialogBackground.setPosition((camera.getWidth() - dialogBackground.getWidth()) / 2f,
				(getContentBottom() - dialogBackground.getHeight()) / 2f);
		stage.getTopLayer().attachChild(dialogBackground);

		myCoinsText = new Entity(0.0f, 0.0f, Assets.instance.getTexture(120));
		stage.getTopLayer().attachChild(myCoinsText);

		coinIcon = new Entity(0.0f, 0.0f, Assets.instance.getTexture(109));
		stage.getTopLayer().attachChild(coinIcon);

		coinLabel = new NumberLabel(Sounds.instance.getFont(0), "x", 0.5f);
		// Scaling about local point (0, 0) keeps the label's setPosition anchor fixed when its
		// scale changes.
		coinLabel.setScaleCenter(0.0f, 0.0f);
		coinLabel.setScale(0.7f * GameApp.scale);
		stage.getTopLayer().attachChild(coinLabel);

		gainCoinsText = new Entity(0, 0, Assets.instance.getTexture(121));
		stage.getTopLayer().attachChild(gainCoinsText);

		shareToggle = new ToggleButton(0.0f, 0.0f, Assets.instance.getTiled(125), 5, 5,
										new RateAppWithTitleTask(this));
		stage.getTopLayer().attachChild(shareToggle);
		stage.getTopLayer().registerTouchArea(shareToggle);

		rateToggle = new ToggleButton(0.0f, 0.0f, Assets.instance.getTiled(126),
										5, 5, new RateAppTask(this));
		stage.getTopLayer().attachChild(rateToggle);
		stage.getTopLayer().registerTouchArea(rateToggle);

		backButton = new AnimatedPanel(0, 0, Assets.instance.getTexture(127), 3, new ShowDialogTask(this));
		stage.getTopLayer().attachChild(backButton);
		stage.registerTouchArea(backButton);

		layoutButtons();
	}

	@Override
	protected final void onShow() {
		super.onShow();
		coinLabel.setValue(0);
		coinLabel.setTargetValue(GameApp.instance.getWallet().getCoins());

		// In Wallet, isSoundOn returns the vibrationOn field and isVibrationOn returns
		// hintsEnabled, so these are the values the two toggles show.
		boolean value = GameApp.instance.getWallet().isSoundOn();
		// The state is 1 when the wallet reports true and 0 otherwise; a toggle left pressed is
		// released so each show starts unpressed.
		shareToggle.setState(value ? 1 : 0);
		if (shareToggle.isPressed()) {
			shareToggle.release();
		}

		value = GameApp.instance.getWallet().isVibrationOn();
		rateToggle.setState(value ? 1 : 0);
		if (rateToggle.isPressed()) {
			rateToggle.release();
		}
		layoutButtons();
	}

	@Override
	protected final void onHide() {
		super.onHide();
	}

}
