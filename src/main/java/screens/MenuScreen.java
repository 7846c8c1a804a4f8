/*
 * Lays out and animates the in-game menu overlay. buildScene creates the title, the buttons and
 * the two toggles at 0,0 and registers each for touch. onShow stacks the title and buttons in a
 * centred column, pins the toggles at the bottom left, and fades everything in over 0.5 seconds.
 * The back key and the play button both end in MenuExitTask, the key through a post. Toggle frames
 * are read from Sounds on each show, so they follow settings changed elsewhere.
 */
package screens;

import android.view.KeyEvent;

import com.valberia.icebreaker.GameApp;

import app.assets.Assets;
import app.assets.Sounds;
import effect.FadeIn;
import sprite.Sprite;
import app.camera.RenderState;
import scene.AnimatedPanel;
import scene.ToggleButton;
import scene2.Screen;
import entity.Entity;

/**
 * Menu overlay with play, optional restart, back, and sound and music toggles.
 */
public final class MenuScreen extends BaseScreen
{
	private Sprite titleSprite;

	private AnimatedPanel playButton;
	private AnimatedPanel restartButton;
	private AnimatedPanel leaderboardButton;

	ToggleButton soundToggle;
	ToggleButton musicToggle;

	private AnimatedPanel backButton;

	/**
	 * Read only in onShow, so a change takes effect at the next show().
	 */
	private boolean restartEnabled = true;

	public MenuScreen(Screen context, RenderState gameArea)
	{
		super(context, gameArea);
	}

	public final void setRestartVisible(boolean enabled)
	{
		restartEnabled = enabled;
	}

	@Override
	public final boolean handleKeyEvent(int keyCode, KeyEvent event)
	{
		// Back always posts the exit and is consumed, so the base handler never sees it.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			/* leave menu */
			GameApp.instance.post(new MenuExitTask(this));

			return true;
		}

		return super.handleKeyEvent(keyCode, event);
	}

	@Override
	public final void buildScene()
	{
		/* menu title */
		titleSprite = new Entity(0, 0, Assets.instance.getTexture(144));
		stage.getMainLayer().add(titleSprite);

		/* play game button */
		playButton = new AnimatedPanel(0, 0, Assets.instance.getTexture(153), 1, false, new MenuExitTask(this));
		stage.getMainLayer().add(playButton); stage.registerTouchArea(playButton);

		/* restart button */
		restartButton = new AnimatedPanel(0, 0, Assets.instance.getTexture(154), 3, false, new MenuBackPostTask(this));
		// Restart goes through MenuBackPostTask, which posts the real work instead of doing it
		// during the touch.
		stage.getMainLayer().add(restartButton); stage.registerTouchArea(restartButton);

		/* leaderboard button */
		leaderboardButton = new AnimatedPanel(0, 0, Assets.instance.getTexture(176), 1, false, new HelpTask(this));
		stage.getMainLayer().add(leaderboardButton); stage.registerTouchArea(leaderboardButton);

		/* create toggles */
		soundToggle = new ToggleButton(0, 0, Assets.instance.getTiled(136), 0, 3, false, new SoundToggleTask(this));
		// Each toggle gets its own tiled texture and task. Their frames are set at the end of
		// onShow.
		stage.getMainLayer().add(soundToggle); stage.registerTouchArea(soundToggle);

		/* create toggles */
		musicToggle = new ToggleButton(0, 0, Assets.instance.getTiled(137), 1, 2, false, new MusicToggleTask(this));
		stage.getMainLayer().add(musicToggle); stage.registerTouchArea(musicToggle);

		/* back button */
		backButton = new AnimatedPanel(0, 0, Assets.instance.getTexture(147), 2, false, new BackButtonTask(this));
		stage.getMainLayer().add(backButton); stage.registerTouchArea(backButton);
	}

	@Override
	protected final void onShow()
	{
		super.onShow();

		/* display button count */
		int visibleButtons = 3;

		/* update button count */
		if(restartEnabled) visibleButtons++;

		/* margins */
		float margin = titleSprite.getHeight() * 2.0f;
		// The gap between buttons is 60% of a button's height. The title margin is twice the title
		// height.
		float padding = playButton.getHeight() * 0.60f;

		/* create button panel */
		float contentHeight = getContentBottom() - titleSprite.getHeight() - margin - (playButton.getHeight() * visibleButtons) - padding * (visibleButtons - 1);
		// visibleButtons starts at 3 and adds 1 for restart. Of the free height, 36% goes above
		// the title. For example, with top 100, bottom 700, title 50, button 60 and four buttons:
		// 700 - 50 - 100 - 240 - 108 = 202, so top is 100 + 72.72.
		float top = getContentTop() + contentHeight * 0.36f;

		/* starting position */
		float startY = top + titleSprite.getHeight() + margin;

		/* relative positions */
		int n = 0;

		/* title sprite */
		titleSprite.setPosition((gameArea.getWidth() - titleSprite.getWidth()) / 2.0f, top);
		// Play always takes slot 0. Each shown button after it advances n by one row of button
		// height plus padding.
		playButton.setPosition((gameArea.getWidth() - playButton.getWidth()) / 2.0f, startY + (playButton.getHeight() + padding) * n++);

		/* elements */
		if(restartEnabled)
		{
			/* restart button */
			restartButton.setPosition((gameArea.getWidth() - playButton.getWidth()) / 2.0f, startY + (playButton.getHeight() + padding) * n++);
			restartButton.setVisible(true);
		}
		else
		{
			/* restart button */
			restartButton.setPosition(gameArea.getWidth(), 0);
			// Hidden restart moves to the right edge and takes no slot, so the back button moves
			// up.
			restartButton.setVisible(false);
		}

		/* leaderboard button */
		leaderboardButton.setPosition(gameArea.getWidth(), 0);
		// The leaderboard button is hidden on every show.
		leaderboardButton.setVisible(false);

		/* back button */
		backButton.setPosition((gameArea.getWidth() - playButton.getWidth()) / 2.0f, startY + (playButton.getHeight() + padding) * n++);

		/* calculate distance */
		float spacer = soundToggle.getHeight() * 0.15f;

		/* set position */
		musicToggle.setPosition(musicToggle.getWidth() * 0.1f, getContentTop() + getContentBottom() - musicToggle.getHeight() * 1.1f);
		// contentTop + contentBottom equals the area height, so the music toggle's top sits 1.1
		// toggle heights above the bottom and 10% of its width in from the left. The sound toggle
		// follows it to the right, with a gap of 15% of the toggle height.
		soundToggle.setPosition(musicToggle.getX() + musicToggle.getWidth() + spacer, musicToggle.getY());

		/* set transparent */
		playButton.setAlpha(0.0f);
		restartButton.setAlpha(0.0f);
		leaderboardButton.setAlpha(0.0f);
		backButton.setAlpha(0.0f);
		soundToggle.setAlpha(0.0f);
		musicToggle.setAlpha(0.0f);

		/* show buttons */
		playButton.show();
		restartButton.show();
		leaderboardButton.show();
		backButton.show();
		soundToggle.show();
		musicToggle.show();

		/* fade in buttons */
		playButton.addAction(new FadeIn(0.5f));
		restartButton.addAction(new FadeIn(0.5f));
		leaderboardButton.addAction(new FadeIn(0.5f));
		backButton.addAction(new FadeIn(0.5f));
		soundToggle.addAction(new FadeIn(0.5f));
		musicToggle.addAction(new FadeIn(0.5f));

		/* define states */
		soundToggle.setFrame(Sounds.instance.isSoundOn() ? 0 : 1);
		// Frame 0 means on and frame 1 means off, for both toggles.
		musicToggle.setFrame(Sounds.instance.isMusicOn() ? 0 : 1);
	}

	@Override
	protected final void onHide()
	{
		// Only the base behaviour runs, which pauses the context.
		super.onHide();
	}
}
