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

	private static MainMenuScreen	instance	= null;

	private Sprite					playButton;

	private Sprite					optionsButton;

	private Sprite					helpButton;

	private Sprite					quitButton;

	ToggleButton							soundToggle;

	ToggleButton							vibrationToggle;

	private AnimatedPanel			backButton;

	NumberLabel						title;

	public MainMenuScreen(final Screen inParent, final RenderState assets) {
		super(inParent, assets);
		instance = this;
	}

	private void layoutButtons() {
		// Offsets are derived from button sizes, so the layout scales with texture size;
		// buildScene must have created every element first.
		float dx = optionsButton.getHeight() * 0.5f;
		float rx = playButton.getX() + dx;
		float by = playButton.getY() + dx;
		optionsButton.setPosition(rx, by);

		dx = helpButton.getWidth() * 1f;
		rx = optionsButton.getX() + optionsButton.getWidth() + dx;
		by = optionsButton.getY() + (optionsButton.getHeight() - helpButton.getHeight()) / 2f;
		helpButton.setPosition(rx, by);

		by = helpButton.getY() + helpButton.getHeight();
		rx = helpButton.getX() + helpButton.getWidth();
		// Aligns the label's bottom with the help button's bottom and its left edge with the help
		// button's right edge.
		title.setPosition(rx, by - title.getHeight());

		// Centres a block of two quit heights plus one toggle height in the content area.
		float by0 = (getContentBottom() - quitButton.getHeight() * 2f - soundToggle.getHeight()) / 2f;
		rx = playButton.getX() + optionsButton.getHeight() * 0.5f;
		quitButton.setPosition(rx, by0);

		by0 = quitButton.getY() + quitButton.getHeight() * 1.1f;
		float l = playButton.getWidth();
		float w = soundToggle.getWidth() * 2f;
		// The two toggles sit side by side, centred as a pair under the play button; with width
		// 200 and toggles 60 wide, rx = x + 40.
		rx = playButton.getX() + (l - w) / 2f;
		soundToggle.setPosition(rx, by0);
		rx += soundToggle.getWidth();
		vibrationToggle.setPosition(rx, by0);

		l = backButton.getWidth();
		dx = l * 0.1f;
		// Inset from the play button's top-right corner by 10% of the back button's width.
		rx = playButton.getX() + playButton.getWidth() - dx - l;
		by = playButton.getY() + playButton.getHeight() - dx - backButton.getHeight();
		backButton.setPosition(rx, by);
	}

	@Override
	public final boolean handleKeyEvent(final int keyCode, final KeyEvent event) {
		boolean result;

		// 4 is the Android back key; it is consumed here instead of being passed on.
		if (keyCode == 4) // KeyEvent.KEYCODE_BACK)
		{
			GameApp.instance2.post(new ResumeTask(this));
			result = true;
		} else {
			result = super.handleKeyEvent(keyCode, event);
		}
		return result;
	}

	@Override
	public final void buildScene() {

		playButton = new Entity(0, 0, Assets.instance.getTexture(119));
		playButton.setPosition((camera.getWidth() - playButton.getWidth()) / 2f,
				(getContentBottom() - playButton.getHeight()) / 2f);
		stage.getTopLayer().attachChild(playButton);

		optionsButton = new Entity(0.0f, 0.0f, Assets.instance.getTexture(120));
		stage.getTopLayer().attachChild(optionsButton);

		helpButton = new Entity(0.0f, 0.0f, Assets.instance.getTexture(109));
		stage.getTopLayer().attachChild(helpButton);

		title = new NumberLabel(Sounds.instance.getFont(0), "x", 0.5f);
		title.setScaleCenter(0.0f, 0.0f);
		title.setScale(0.7f * GameApp.scale);
		stage.getTopLayer().attachChild(title);

		quitButton = new Entity(0, 0, Assets.instance.getTexture(121));
		stage.getTopLayer().attachChild(quitButton);

		soundToggle = new ToggleButton(0.0f, 0.0f, Assets.instance.getTiled(125), 5, 5,
										new RateAppWithTitleTask(this));
		stage.getTopLayer().attachChild(soundToggle);
		stage.getTopLayer().registerTouchArea(soundToggle);

		vibrationToggle = new ToggleButton(0.0f, 0.0f, Assets.instance.getTiled(126),
										5, 5, new RateAppTask(this));
		stage.getTopLayer().attachChild(vibrationToggle);
		stage.getTopLayer().registerTouchArea(vibrationToggle);

		backButton = new AnimatedPanel(0, 0, Assets.instance.getTexture(127), 3, new ShowDialogTask(this));
		stage.getTopLayer().attachChild(backButton);
		stage.registerTouchArea(backButton);

		layoutButtons();
	}

	@Override
	protected final void onShow() {
		super.onShow();
		// Starts at 0 so the label counts up to the current coin total each time the screen shows.
		title.setValue(0);
		title.setTargetValue(GameApp.instance2.getMenu().getCoins());

		boolean value = GameApp.instance2.getMenu().isSoundOn();
		soundToggle.setState(value ? 1 : 0);
		// Clears any press left from the last visit so the toggle shows its state instead of a
		// pressed frame.
		if (soundToggle.isPressed()) {
			soundToggle.release();
		}

		value = GameApp.instance2.getMenu().isVibrationOn();
		vibrationToggle.setState(value ? 1 : 0);
		if (vibrationToggle.isPressed()) {
			vibrationToggle.release();
		}
		// Repeated on each show because sizes may differ after the toggles change state.
		layoutButtons();
	}

	@Override
	protected final void onHide() {
		super.onHide();
	}

}
