package screens;

import android.view.KeyEvent;

import com.valberia.icebreaker.GameApp;

import javax.microedition.khronos.opengles.GL10;

import app.assets.Assets;
import app.assets.Sounds;
import dialogs.ConfirmDialog;
import dialogs.Dialog;
import effect.FadeIn;
import entity.Entity;
import entity.Group;
import sprite.Button;
import sprite.Sprite;
import app.update.AppItem;
import app.camera.RenderState;
import scene.AnimatedPanel;
import scene2.Screen;
import app.font.NumberLabel;

public final class GameplayScreen extends BaseScreen
{
	Sprite headerSprite;
	AnimatedPanel resumeButton;
	AnimatedPanel restartButton;
	AnimatedPanel quitButton;
	AnimatedPanel homeButton;

	private Sprite scoreLabel;
	Sprite timeLabel;
	NumberLabel scoreValue;
	NumberLabel scoreUnit;
	NumberLabel timeValue;
	NumberLabel timeUnit;

	int starCount = 0;

	int boundsX = 0;
	int boundsY = 0;
	int boundsWidth = 0;
	int boundsHeight = 0;

	private boolean firstButtonEnabled = true;
	private boolean secondButtonEnabled = true;
	
	Dialog dialog = null;
	ConfirmDialog confirmDialog = null;

	final Button[] starIcons = new Button[3];
	final Button[] starFrames = new Button[3];

	public GameplayScreen(Screen context, RenderState gameArea)
	{
		super(context, gameArea);
	}

	/**
	 * Parameter order is x, star count, width, y, height; callers must pass y fourth, not second.
	 */
	public final void setBounds(int initialX, int starCount2, int width, int initialY, int height)
	{
		boundsX = initialX;
		starCount = starCount2;

		boundsWidth = width;
		boundsY = initialY;
		boundsHeight = height;
	}

	public final void showDialog(AppItem item)
	{
		dialog = new Dialog(this, item);
		dialog.open();
	}

	public final void setFirstButtonVisible(boolean visible)
	{
		firstButtonEnabled = visible;
	}

	/**
	 * Back always reports handled; the confirm dialog wins over the item dialog, and only with
	 * neither open does the screen exit.
	 */
	@Override
	public final boolean handleKeyEvent(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// confirmDialog is created in buildScene, so this runs only after the scene was built.
			if(confirmDialog.isVisible())
			{
				/* close confirm dialog on back */
				confirmDialog.dismiss();
			}
			else if((dialog != null) && dialog.isVisible())
			{
				/* close dialog on back */
				dialog.dismiss();
			}
			else
			{
				/* leave screen */
				GameApp.instance2.post(new GameplayExitTask(this));
			}

			return true;
		}

		return super.handleKeyEvent(keyCode, event);
	}

	public final void setHintVisible(boolean visible)
	{
		secondButtonEnabled = visible;
	}

	/**
	 * Every widget starts at 0,0; onShow does the real layout each time the screen appears.
	 */
	@Override
	public final void buildScene()
	{
		/* header graphic */
		headerSprite = new Entity(0, 0, Assets.instance.getTexture(145));
		stage.getMainLayer().add(headerSprite);

		/* score label */
		scoreLabel = new Entity(0, 0, Assets.instance.getTexture(150));
		stage.getMainLayer().add(scoreLabel);

		/* time label */
		timeLabel = new Entity(0, 0, Assets.instance.getTexture(178));
		stage.getMainLayer().add(timeLabel);

		/* score value */
		scoreValue = new NumberLabel(Sounds.instance.getFont(0), "", 0.5f);
		scoreValue.setOrigin(0, 0);
		scoreValue.setScale(GameApp.scale * 0.5f);
		stage.getMainLayer().add(scoreValue);

		/* score unit */
		scoreUnit = new NumberLabel(Sounds.instance.getFont(0), "", "%", 0.5f);
		scoreUnit.setOrigin(0, 0);
		scoreUnit.setScale(GameApp.scale * 0.5f);
		stage.getMainLayer().add(scoreUnit);

		/* time value */
		timeValue = new NumberLabel(Sounds.instance.getFont(2), "", 0.5f);
		timeValue.setOrigin(0, 0);
		timeValue.setScale(GameApp.scale * 0.5f);
		stage.getMainLayer().add(timeValue);

		/* time unit */
		timeUnit = new NumberLabel(Sounds.instance.getFont(2), "", "%", 0.5f);
		timeUnit.setOrigin(0, 0);
		timeUnit.setScale(GameApp.scale * 0.5f);
		stage.getMainLayer().add(timeUnit);

		/* resume button */
		resumeButton = new AnimatedPanel(0, 0, Assets.instance.getTexture(151), 1, false, new ShowHelpTask(this));
		// Registering makes the panel receive touches; onDispose and ButtonStateListener depend on
		// these four being registered.
		stage.getMainLayer().add(resumeButton); stage.registerTouchArea(resumeButton);

		/* restart button */
		restartButton = new AnimatedPanel(0, 0, Assets.instance.getTexture(154), 3, false, new ShowOptionsTask(this));
		stage.getMainLayer().add(restartButton); stage.registerTouchArea(restartButton);

		/* quit button */
		quitButton = new AnimatedPanel(0, 0, Assets.instance.getTexture(176), 1, false, new NoOpTask(this));
		stage.getMainLayer().add(quitButton); stage.registerTouchArea(quitButton);

		/* back button */
		homeButton = new AnimatedPanel(0, 0, Assets.instance.getTexture(147), 2, false, new GameplayPostTask(this));
		stage.getMainLayer().add(homeButton); stage.registerTouchArea(homeButton);

		/* create star icons */
		for(int i = 0; i < starIcons.length; i++)
		{
			/* star frame */
			starFrames[i] = new Group(0, 0, Assets.instance.getTiled(108));
			starFrames[i].setOrigin(starFrames[i].getSize() / 2.0f, starFrames[i].getSize() / 2.0f);

			/* center the row of stars */
			float padding = starFrames[i].getWidth() * 0.30f;
			// The row spans three stars plus two gaps, centred on the game area; e.g. width 480,
			// star 60, padding 18 gives a start of 132.
			float initialX = gameArea.getWidth() / 2.0f - ((starFrames[i].getSize() * starIcons.length) + (padding * 2.0f)) / 2.0f;
			// Each star sits one star width plus one gap after the previous one: 132, 210, 288.
			float starX = initialX + (padding + starFrames[i].getSize()) * i;
			starFrames[i].setPosition(starX, 0);
			starFrames[i].setFrame(1);
			stage.getMainLayer().add(starFrames[i]);

			/* star icon */
			starIcons[i] = new Group(starX, 0, Assets.instance.getTiled(108));
			starIcons[i].setOrigin(starFrames[i].getSize() / 2.0f, starFrames[i].getSize() / 2.0f);
			starIcons[i].setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// Icons start fully transparent; StarAnimTask fades in only the earned ones.
			starIcons[i].setAlpha(0);
			stage.getMainLayer().add(starIcons[i]);
		}

		/* confirm message */
		confirmDialog = new ConfirmDialog(this);
		// Opened once here so later isVisible and isHidden checks have a dialog to query.
		confirmDialog.open();
	}

	/**
	 * Runs on every show, so layout and fade-in restart each time.
	 */
	@Override
	protected final void onShow()
	{
		super.onShow();

		/* header sprite */
		headerSprite.show();

		/* close dialog if shown */
		if((dialog != null) && dialog.isVisible())
		{
			/* shut down dialog */
			dialog.dismiss();
		}

		// Dialogs left open by a previous showing are closed so the screen reappears clean.
		if(confirmDialog.isVisible())
		{
			/* shut down dialog */
			confirmDialog.dismiss();
		}

		/* create button panel */
		float outerMargin = headerSprite.getHeight() * 0.45f;
		float margin = scoreLabel.getHeight() * 0.50f;
		float bottomMargin = homeButton.getHeight() * 0.40f;

		// Space left below the header and its margin; each following step subtracts another block
		// of content.
		float contentHeight = getContentBottom() - headerSprite.getHeight() - outerMargin;
		float contentHeight2 = contentHeight - (scoreLabel.getHeight() * 2.0f + margin * 1.0f);
		float contentHeight3 = contentHeight2 - outerMargin - (starFrames[0].getHeight() + outerMargin);
		float contentHeight4 = contentHeight3 - (homeButton.getHeight() * 2.0f);
		// The leftover height is split so 35% sits above the content, pushing the block slightly
		// above centre.
		float bottom = getContentTop() + contentHeight4 * 0.35f;

		/* starting position */
		float startY = bottom + headerSprite.getHeight() + outerMargin;

		/* starting position */
		float starY = bottom + headerSprite.getHeight() + outerMargin + (scoreLabel.getHeight() * 2.0f + margin * 1.0f) + outerMargin + (starFrames[0].getHeight() - starFrames[0].getMargin()) / 2.0f;
		// Buttons start after the header, two label rows, and the star row plus one and a half
		// margins.
		float buttonY = bottom + headerSprite.getHeight() + outerMargin + (scoreLabel.getHeight() * 2.0f + margin * 1.0f) + outerMargin + (starFrames[0].getHeight() + outerMargin * 1.5f);

		/* gap between labels and values */
		float labelSpacing = scoreLabel.getHeight() * 1.0f;

		/* header sprite */
		headerSprite.setPosition((gameArea.getWidth() - headerSprite.getWidth()) / 2.0f, bottom);
		// Both labels sit left of the centre line, with labelSpacing as the gap to their values.
		scoreLabel.setPosition((gameArea.getWidth() - labelSpacing) / 2.0f - scoreLabel.getWidth(), startY + (scoreLabel.getHeight() + margin) * 0.0f);
		timeLabel.setPosition((gameArea.getWidth() - labelSpacing) / 2.0f - scoreLabel.getWidth(), startY + (scoreLabel.getHeight() + margin) * 1.0f);

		/* right of the label */
		float scoreCenter = (scoreLabel.getX() + scoreLabel.getWidth() + labelSpacing);
		scoreUnit.setPosition(scoreCenter, scoreLabel.getY() + scoreLabel.getHeight() - scoreValue.getHeight());
		scoreValue.setPosition(scoreUnit.getX() + scoreLabel.getWidth() * 0.5f, scoreUnit.getY());

		/* right of the label */
		float timeCenter = (scoreLabel.getX() + scoreLabel.getWidth() + labelSpacing);
		timeUnit.setPosition(timeCenter, timeLabel.getY() + timeLabel.getHeight() - scoreValue.getHeight());
		timeValue.setPosition(timeUnit.getX() + scoreLabel.getWidth() * 0.5f, timeUnit.getY());

		/* star positions */
		for(int i = 0; i < starIcons.length; i++)
		{
			/* set position */
			starFrames[i].setPosition(starFrames[i].getX(), starY);
			starIcons[i].setPosition(starFrames[i].getX(), starY);
		}

		/* relative positions */
		int n = 0;

		/* elements */
		if(secondButtonEnabled)
		{
			/* resume button */
			resumeButton.setPosition((gameArea.getWidth() - homeButton.getWidth()) / 2.0f, buttonY + (homeButton.getHeight() + bottomMargin) * n++);
			resumeButton.setVisible(true);
		}
		else
		{
			/* resume button */
			resumeButton.setPosition(gameArea.getWidth(), 0);
			resumeButton.setVisible(false);
		}

		/* elements */
		if(firstButtonEnabled)
		{
			/* restart button */
			restartButton.setPosition((gameArea.getWidth() - homeButton.getWidth()) / 2.0f, buttonY + (homeButton.getHeight() + bottomMargin) * n++);
			restartButton.setVisible(true);
		}
		else
		{
			/* restart button */
			restartButton.setPosition(gameArea.getWidth(), 0);
			restartButton.setVisible(false);
		}

		/* quit button */
		quitButton.setPosition(gameArea.getWidth(), 0);
		quitButton.setVisible(false);

		/* back button */
		homeButton.setPosition((gameArea.getWidth() - homeButton.getWidth()) / 2.0f, buttonY + (bottomMargin + homeButton.getHeight()) * n++);

		/* hide labels */
		scoreLabel.setAlpha(0.0f);
		timeLabel.setAlpha(0.0f);

		scoreLabel.show();
		timeLabel.show();

		scoreUnit.setAlignment(0);
		scoreValue.setAlignment(0);

		timeUnit.setAlignment(0);
		timeValue.setAlignment(0);

		/* hide values */
		scoreUnit.setAlpha(0.0f);
		scoreValue.setAlpha(0.0f);

		timeUnit.setAlpha(0.0f);
		timeValue.setAlpha(0.0f);

		scoreUnit.show();
		scoreValue.show();
		timeUnit.show();
		timeValue.show();

		for(int i = 0; i < starIcons.length; i++)
		{
			/* hide stars */
			starFrames[i].setAlpha(0.0f);
			starIcons[i].setAlpha(0.0f);

			/* show stars */
			starFrames[i].show();
			starIcons[i].show();
		}

		// FadeOutListener starts the chain that fills the values, then the time row, then the
		// stars.
		scoreLabel.addAction(new FadeIn(0.2f, new FadeOutListener(this)));
		scoreUnit.addAction(new FadeIn(0.2f));

		/* hide buttons */
		resumeButton.setAlpha(0.0f);
		restartButton.setAlpha(0.0f);
		quitButton.setAlpha(0.0f);
		homeButton.setAlpha(0.0f);

		/* show buttons */
		resumeButton.show();
		restartButton.show();
		quitButton.show();
		homeButton.show();

		resumeButton.addAction(new FadeIn(0.5f));
		restartButton.addAction(new FadeIn(0.5f));
		quitButton.addAction(new FadeIn(0.5f));
		homeButton.addAction(new FadeIn(0.5f));
	}

	@Override
	protected final void onHide()
	{
		super.onHide();
	}

	/**
	 * Re-registers the buttons ButtonStateListener may have unregistered when it opened a dialog.
	 */
	@Override
	public final void onDispose()
	{
		/* register buttons again */
		stage.registerTouchArea(resumeButton);
		stage.registerTouchArea(restartButton);
		stage.registerTouchArea(quitButton);
		stage.registerTouchArea(homeButton);
	}
}
