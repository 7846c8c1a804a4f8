package app.game;

import android.content.Context;
import android.view.KeyEvent;

import scene.Scene;
import sprite.Sprite;
import app.update.SuggestionScene;
import app.update.UpdateManager;
import engine.Engine;
import entity.Entity;
import app.assets.Assets;
import app.assets.Sounds;
import game.GameScreen;
import o.Overlay;
import scene.AnimatedPanel;
import scene.LevelButton;
import scene.ToggleButton;
import scene2.BaseScreen;
import scene2.Screen;
import screens.MainMenuScreen;

public final class MainMenuScene extends BaseScreen {
	private Scene scene;
	private Sprite logoSprite;
	private Sprite menuBar;
	private SuggestionScene soundButton;
	private AnimatedPanel playMenuButton;
	private AnimatedPanel optionsButton;
	ToggleButton helpButton;
	ToggleButton creditsButton;
	private AnimatedPanel quitButton;
	private AnimatedPanel rateButton;
	private AnimatedPanel moreButton;
	MainMenuScreen overlay;
	private float menuOffset;
	final GameScreen mapScene;
	final LevelMapScene levelScene;
	final UpdateManager updateManager;
	public static MainMenuScene instance = null;
	private Sprite titleSprite;

	@Override
	public final boolean onKeyDown(int i, KeyEvent keyevent) {
		// Key events go to the overlay first, then the level map, then the game screen; the first
		// that handles one stops the rest.
		return (overlay != null && overlay.isActive() && overlay.handleKeyEvent(i, keyevent))
				|| (levelScene != null && levelScene.isActive() && levelScene.onKeyDown(i, keyevent))
				|| (mapScene != null && mapScene.isActive() && mapScene.onKeyDown(i, keyevent)) || super.onKeyDown(i, keyevent);
	}

	@Override
	public final Scene getScene() {
		return scene;
	}

	public final SuggestionScene getSoundButton() {
		return soundButton;
	}

	@Override
	protected final void onEnterScene() {
		engine.setScene(scene);
		// Frames show sound state: frame 0 means on, on both buttons.
		helpButton.setFrame(Sounds.instance.isSoundOn() ? 0 : 1);
		creditsButton.setFrame(!Sounds.instance.isMuted() ? 0 : 1);
	}

	@Override
	protected final void onReleaseScene() {
		levelScene.releaseResources();
		mapScene.releaseResources();
		scene = null;
	}

	@Override
	protected final void onPauseScene() {
	}

	@Override
	protected final void onLoadContent() {
		levelScene.load();
		mapScene.load();
	}

	@Override
	protected final void onCreateScene() {

		scene = new Scene(1);
		titleSprite = new Entity(0f, 0f, Assets.instance.getTexture(190));
		menuBar = new LevelButton(this);
		// Places the title texture centred in the space below the menu bar.
		menuOffset = menuBar.getHeight() + (camera.getHeight() - menuBar.getHeight() - titleSprite.getHeight()) / 2.0f;
		titleSprite.setPosition(0f, menuOffset);
		scene.addBackdrop(new Overlay(titleSprite));
		menuBar.setPosition(0, 0);
		scene.getTopLayer().add(menuBar);
		scene.registerTouchArea(menuBar);
		logoSprite = new Entity(0f, 0f, Assets.instance.getTexture(206));
		logoSprite.setBlendFunc(770, 771);
		scene.getTopLayer().add(logoSprite);
		soundButton = new SoundButton(levelScene, Assets.instance.getTexture(114));
		soundButton.setPosition(0f, menuBar.getHeight());
		scene.getTopLayer().add(soundButton);
		scene.registerTouchArea(soundButton);
		playMenuButton = new AnimatedPanel(0f, 0f, Assets.instance.getTexture(133), 5, false, new
				ClearFrameTask(this));
		scene.getTopLayer().add(playMenuButton);
		scene.registerTouchArea(playMenuButton);
		optionsButton = new AnimatedPanel(0f, 0f, Assets.instance.getTexture(134), 5, false,
						new UpdateTask(this));
		scene.getTopLayer().add(optionsButton);
		scene.registerTouchArea(optionsButton);
		helpButton = new ToggleButton(0f, 0f, Assets.instance.getTiled(136), 5, 5, false, new
				ToggleSoundTask(this));
		scene.getTopLayer().add(helpButton);
		scene.registerTouchArea(helpButton);
		creditsButton = new ToggleButton(0f, 0f, Assets.instance.getTiled(137), 5, 5, false, new
				CreditsTask(this));
		scene.getTopLayer().add(creditsButton);
		scene.registerTouchArea(creditsButton);
		quitButton = new AnimatedPanel(0f, 0f, Assets.instance.getTexture(138), 5, false, new
				QuitTask(this));
		scene.getTopLayer().add(quitButton);
		scene.registerTouchArea(quitButton);
		rateButton = new AnimatedPanel(0f, 0f, Assets.instance.getTexture(139), 5, false, new
				RateTask(this));
		scene.getTopLayer().add(rateButton);
		scene.registerTouchArea(rateButton);
		moreButton = new AnimatedPanel(0f, 0f, Assets.instance.getTexture(140), 5, false, new
				MoreTask(this));
		scene.getTopLayer().add(moreButton);
		scene.registerTouchArea(moreButton);
		float availableY = camera.getHeight() - menuBar.getHeight();
		float menuPadding = menuBar.getHeight() * 0.5f;
		float btnSpacing = playMenuButton.getHeight() * 0.6f;
		float menuTop = menuBar.getHeight() + menuPadding;
		float logoTopY = menuTop;
		// Puts the logo 45% of the way down the space left after the logo, padding, five button
		// heights and four gaps.
		float logoAppearY = logoTopY + (availableY - logoSprite.getHeight() - menuPadding * 2 - playMenuButton.getHeight() * 5 - btnSpacing * 4) * 0.45f;
		logoSprite.setPosition((camera.getWidth() - logoSprite.getWidth()) / 2.0f, logoAppearY);
		playMenuButton.setPosition((camera.getWidth() - playMenuButton.getWidth()) / 2f, logoAppearY + logoSprite.getHeight() + menuPadding);
		optionsButton.setPosition((camera.getWidth() - optionsButton.getWidth()) / 2f, playMenuButton.getY() + playMenuButton.getHeight() + btnSpacing);
		moreButton.setPosition((camera.getWidth() - moreButton.getWidth()) / 2f, optionsButton.getY() + optionsButton.getHeight() + btnSpacing);
		float btnGap = helpButton.getHeight() * 0.15f;
		float soundBtnY = camera.getHeight() - helpButton.getHeight() * 1.5f;
		// Width of the bottom row, quit plus three equal buttons and three gaps, all measured with
		// rateButton's width.
		float totalSoundW = btnGap * 3 + quitButton.getWidth() + rateButton.getWidth() * 3;
		float bottomStartX = (camera.getWidth() - totalSoundW) / 2.0f;
		quitButton.setPosition(bottomStartX, soundBtnY);
		rateButton.setPosition(bottomStartX + quitButton.getWidth() + btnGap, soundBtnY);
		helpButton.setPosition(rateButton.getX() + rateButton.getWidth() + btnGap, soundBtnY);
		creditsButton.setPosition(helpButton.getX() + helpButton.getWidth() + btnGap, soundBtnY);
		// The level map's content is built before showLevelMap, which needs its layers to exist.
		levelScene.prepare();
		levelScene.showLevelMap();
		mapScene.prepare();
		overlay = new MainMenuScreen(this, camera);
		overlay.reload();

	}

	@Override
	protected final void onDispose() {
		levelScene.unload();
		mapScene.unload();
	}

	public final Screen getMapScene() {
		return mapScene;
	}

	/** The top strip's screen switcher: this scene, which opens the screens below it. */
	public final MainMenuScene getScreenManager() {
		return this;
	}

	/** True while the coins overlay is open over the main menu. */
	public final boolean isBusy() {
		return overlay != null && overlay.isActive();
	}

	/** Brings the given screen to the front (resume) unless its scene is already shown. */
	public final void show(Screen screen) {
		if (screen != null && engine.getScene() != screen.getScene()) {
			screen.resume();
		}
	}

	public MainMenuScene(Screen soundscreen, Context context, Engine engine) {
		super(soundscreen, context, engine);
		menuOffset = 0;
		instance = this;
		// Both child screens are created with this screen as their parent.
		levelScene = new LevelMapScene(this, context, this.engine);
		mapScene = new GameScreen(this, context, this.engine);
		updateManager = new UpdateManager("com.valberia.icebreaker", 12,
		0);
	}
}
