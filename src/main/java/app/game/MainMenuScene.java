/*
 * The main menu screen. It also owns the level map screen and the more-games screen: it creates
 * them in its constructor and loads, prepares, releases and unloads them along with itself. Key
 * presses go first to the overlay, then to the level map, then to the more-games screen, each only
 * while active, and last to the base class. onCreateScene builds a one-layer scene with a centred
 * backdrop, a logo with a column of three buttons below it, and a row of four small buttons along
 * the bottom.
 */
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

import javax.microedition.khronos.opengles.GL10;

public final class MainMenuScene extends BaseScreen {
	private Scene scene;
	private Sprite logoSprite;
	private Sprite menuBar;
	private SuggestionScene suggestionCard;
	private AnimatedPanel playMenuButton;
	private AnimatedPanel coinsButton;
	ToggleButton soundToggle;
	ToggleButton musicToggle;
	private AnimatedPanel rateButton;
	private AnimatedPanel shareButton;
	private AnimatedPanel moreButton;
	MainMenuScreen overlay;
	/**
	 * Y of the background, worked out in onCreateScene.
	 */
	private float menuOffset;
	final GameScreen moreGamesScreen;
	final LevelMapScene levelMapScene;
	final UpdateManager updateManager;
	/**
	 * The most recently constructed menu.
	 */
	public static MainMenuScene instance = null;
	private Sprite background;

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// The chain stops at the first handler that takes the key.
		return (overlay != null && overlay.isActive() && overlay.handleKeyEvent(keyCode, event))
				|| (levelMapScene != null && levelMapScene.isActive() && levelMapScene.onKeyDown(keyCode, event))
				|| (moreGamesScreen != null && moreGamesScreen.isActive() && moreGamesScreen.onKeyDown(keyCode, event)) || super.onKeyDown(keyCode, event);
	}

	@Override
	public final Scene getScene() {
		return scene;
	}

	public final SuggestionScene getSuggestionCard() {
		return suggestionCard;
	}

	@Override
	protected final void onEnterScene() {
		engine.setScene(scene);
		// Frames show sound state: frame 0 means on, on both buttons.
		soundToggle.setFrame(Sounds.instance.isSoundOn() ? 0 : 1);
		musicToggle.setFrame(!Sounds.instance.isMuted() ? 0 : 1);
	}

	@Override
	protected final void onReleaseScene() {
		// Child screens are released along with this one.
		levelMapScene.releaseResources();
		moreGamesScreen.releaseResources();
		scene = null;
	}

	@Override
	protected final void onPauseScene() {
	}

	@Override
	protected final void onLoadContent() {
		levelMapScene.load();
		moreGamesScreen.load();
	}

	@Override
	protected final void onCreateScene() {

		scene = new Scene(1);
		background = new Entity(0f, 0f, Assets.instance.getTexture(190));
		menuBar = new LevelButton(this);
		// Places the background texture centred in the space below the menu bar.
		menuOffset = menuBar.getHeight() + (camera.getHeight() - menuBar.getHeight() - background.getHeight()) / 2.0f;
		background.setPosition(0f, menuOffset);
		// The background goes in as a backdrop; every other element goes on the top layer, and
		// each button is registered as a touch area.
		scene.addBackdrop(new Overlay(background));
		menuBar.setPosition(0, 0);
		scene.getTopLayer().add(menuBar);
		scene.registerTouchArea(menuBar);
		logoSprite = new Entity(0f, 0f, Assets.instance.getTexture(206));
		logoSprite.setBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		scene.getTopLayer().add(logoSprite);
		suggestionCard = new SoundButton(levelMapScene, Assets.instance.getTexture(114));
		suggestionCard.setPosition(0f, menuBar.getHeight());
		scene.getTopLayer().add(suggestionCard);
		scene.registerTouchArea(suggestionCard);
		playMenuButton = new AnimatedPanel(0f, 0f, Assets.instance.getTexture(133), 5, false, new
				ClearFrameTask(this));
		scene.getTopLayer().add(playMenuButton);
		scene.registerTouchArea(playMenuButton);
		coinsButton = new AnimatedPanel(0f, 0f, Assets.instance.getTexture(134), 5, false,
						new UpdateTask(this));
		scene.getTopLayer().add(coinsButton);
		scene.registerTouchArea(coinsButton);
		soundToggle = new ToggleButton(0f, 0f, Assets.instance.getTiled(136), 5, 5, false, new
				ToggleSoundTask(this));
		scene.getTopLayer().add(soundToggle);
		scene.registerTouchArea(soundToggle);
		musicToggle = new ToggleButton(0f, 0f, Assets.instance.getTiled(137), 5, 5, false, new
				CreditsTask(this));
		scene.getTopLayer().add(musicToggle);
		scene.registerTouchArea(musicToggle);
		rateButton = new AnimatedPanel(0f, 0f, Assets.instance.getTexture(138), 5, false, new
				QuitTask(this));
		scene.getTopLayer().add(rateButton);
		scene.registerTouchArea(rateButton);
		shareButton = new AnimatedPanel(0f, 0f, Assets.instance.getTexture(139), 5, false, new
				RateTask(this));
		scene.getTopLayer().add(shareButton);
		scene.registerTouchArea(shareButton);
		moreButton = new AnimatedPanel(0f, 0f, Assets.instance.getTexture(140), 5, false, new
				MoreTask(this));
		scene.getTopLayer().add(moreButton);
		scene.registerTouchArea(moreButton);
		float availableY = camera.getHeight() - menuBar.getHeight();
		float menuPadding = menuBar.getHeight() * 0.5f;
		float btnSpacing = playMenuButton.getHeight() * 0.6f;
		float menuTop = menuBar.getHeight() + menuPadding;
		// The logo's Y is the top margin plus 45 % of the space left after the logo, both
		// paddings, five button heights and four gaps. Example: available 1200, logo 200, padding
		// 40, button 100 and spacing 60 leave 180, so the logo sits at 120 + 81 = 201.
		float logoAppearY = menuTop + (availableY - logoSprite.getHeight() - menuPadding * 2 - playMenuButton.getHeight() * 5 - btnSpacing * 4) * 0.45f;
		logoSprite.setPosition((camera.getWidth() - logoSprite.getWidth()) / 2.0f, logoAppearY);
		// Each button in the column sits below the one above it, separated by btnSpacing; the
		// first sits below the logo, separated by menuPadding.
		playMenuButton.setPosition((camera.getWidth() - playMenuButton.getWidth()) / 2f, logoAppearY + logoSprite.getHeight() + menuPadding);
		coinsButton.setPosition((camera.getWidth() - coinsButton.getWidth()) / 2f, playMenuButton.getY() + playMenuButton.getHeight() + btnSpacing);
		moreButton.setPosition((camera.getWidth() - moreButton.getWidth()) / 2f, coinsButton.getY() + coinsButton.getHeight() + btnSpacing);
		float btnGap = soundToggle.getHeight() * 0.15f;
		// The bottom row starts 1.5 toggle heights above the camera's bottom edge.
		float soundBtnY = camera.getHeight() - soundToggle.getHeight() * 1.5f;
		// Width of the bottom row, quit plus three equal buttons and three gaps, all measured with
		// shareButton's width.
		float totalSoundW = btnGap * 3 + rateButton.getWidth() + shareButton.getWidth() * 3;
		// Centres the bottom row horizontally.
		float bottomStartX = (camera.getWidth() - totalSoundW) / 2.0f;
		rateButton.setPosition(bottomStartX, soundBtnY);
		shareButton.setPosition(bottomStartX + rateButton.getWidth() + btnGap, soundBtnY);
		soundToggle.setPosition(shareButton.getX() + shareButton.getWidth() + btnGap, soundBtnY);
		musicToggle.setPosition(soundToggle.getX() + soundToggle.getWidth() + btnGap, soundBtnY);
		// Child screens are prepared only after the menu is laid out; showLevelMap builds the map
		// that the level screen scrolls.
		levelMapScene.prepare();
		levelMapScene.showLevelMap();
		moreGamesScreen.prepare();
		// The overlay is created last, after everything it may sit on top of.
		overlay = new MainMenuScreen(this, camera);
		overlay.reload();

	}

	@Override
	protected final void onDispose() {
		levelMapScene.unload();
		moreGamesScreen.unload();
	}

	public final Screen getMoreGamesScreen() {
		return moreGamesScreen;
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

	public MainMenuScene(Screen parent, Context context, Engine engine) {
		super(parent, context, engine);
		menuOffset = 0;
		instance = this;
		// Child screens are built here, before any scene exists; their scenes are created later
		// through prepare in onCreateScene.
		levelMapScene = new LevelMapScene(this, context, this.engine);
		moreGamesScreen = new GameScreen(this, context, this.engine);
		updateManager = new UpdateManager("com.valberia.icebreaker", 12,
		0);
	}
}
