/*
 * Result overlay shown after a level. setResult stores the numbers, buildScene creates the header,
 * labels, number labels, four buttons, three star frames with icons and the confirm dialog, and
 * onShow lays them out in a column and starts their fades. The fade on the best label starts a
 * listener chain (FadeOutListener, then TransitionEndListener and onwards) that reads score,
 * bestScore, earnedStars and the star arrays directly, so these are package-private. buildScene
 * must run before show(), because onShow and handleKeyEvent use the built sprites and
 * confirmDialog without null checks.
 */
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
	/**
	 * Package-private because ButtonStateListener unregisters them from the stage's touch areas
	 * while a dialog is up.
	 */
	AnimatedPanel continueButton;
	AnimatedPanel restartButton;
	AnimatedPanel leaderboardButton;
	AnimatedPanel homeButton;

	private Sprite bestLabel;
	Sprite scoreLabel;
	NumberLabel bestScoreValue;
	NumberLabel bestPercentValue;
	NumberLabel scoreValue;
	NumberLabel percentValue;

	/**
	 * Values set by setResult and read later by the listener chain. They keep their previous
	 * values until setResult runs again.
	 */
	int bestScore = 0;

	int score = 0;
	int bestPercent = 0;
	int percent = 0;
	int earnedStars = 0;

	/**
	 * Read in onShow. A false flag moves that button to the right edge, hides it, and shifts the
	 * buttons below it up one slot.
	 */
	private boolean restartEnabled = true;
	private boolean continueEnabled = true;
	
	/**
	 * Created only by showDialog, so every use checks it for null.
	 */
	Dialog dialog = null;
	ConfirmDialog confirmDialog = null;

	/**
	 * Three fixed slots. StarAnimTask indexes starIcons from 0 up to earnedStars, so earnedStars
	 * must be 0 to 3.
	 */
	final Button[] starIcons = new Button[3];
	final Button[] starFrames = new Button[3];

	public GameplayScreen(Screen context, RenderState gameArea)
	{
		super(context, gameArea);
	}

	/**
	 * Parameter order is score, best score, percent, best percent, earned stars; the percents are
	 * the share of ice cleared.
	 */
	public final void setResult(int score, int bestScore, int percent, int bestPercent, int earnedStars)
	{
		this.score = score;
		this.bestScore = bestScore;

		this.percent = percent;
		this.bestPercent = bestPercent;
		this.earnedStars = earnedStars;
	}

	public final void showDialog(AppItem item)
	{
		// Replaces any earlier dialog reference. onShow dismisses the dialog again if it is
		// visible when the screen is shown.
		dialog = new Dialog(this, item);
		dialog.open();
	}

	public final void setRestartVisible(boolean visible)
	{
		restartEnabled = visible;
	}

	@Override
	public final boolean handleKeyEvent(int keyCode, KeyEvent event)
	{
		// Back closes the confirm dialog first, then the item dialog. It exits only when neither
		// dialog is visible, and the exit is posted rather than run here.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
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
				GameApp.instance.post(new GameplayExitTask(this));
			}

			// Back is always consumed, so the base handler never sees it.
			return true;
		}

		return super.handleKeyEvent(keyCode, event);
	}

	public final void setContinueVisible(boolean visible)
	{
		continueEnabled = visible;
	}

	@Override
	public final void buildScene()
	{
		/* header graphic */
		headerSprite = new Entity(0, 0, Assets.instance.getTexture(145));
		stage.getMainLayer().add(headerSprite);

		/* best label */
		bestLabel = new Entity(0, 0, Assets.instance.getTexture(150));
		stage.getMainLayer().add(bestLabel);

		/* score label */
		scoreLabel = new Entity(0, 0, Assets.instance.getTexture(178));
		stage.getMainLayer().add(scoreLabel);

		/* best score value */
		bestScoreValue = new NumberLabel(Sounds.instance.getFont(0), "", 0.5f);
		bestScoreValue.setOrigin(0, 0);
		bestScoreValue.setScale(GameApp.scale * 0.5f);
		stage.getMainLayer().add(bestScoreValue);

		/* best percent value */
		bestPercentValue = new NumberLabel(Sounds.instance.getFont(0), "", "%", 0.5f);
		bestPercentValue.setOrigin(0, 0);
		bestPercentValue.setScale(GameApp.scale * 0.5f);
		stage.getMainLayer().add(bestPercentValue);

		/* score value */
		scoreValue = new NumberLabel(Sounds.instance.getFont(2), "", 0.5f);
		scoreValue.setOrigin(0, 0);
		scoreValue.setScale(GameApp.scale * 0.5f);
		stage.getMainLayer().add(scoreValue);

		/* percent value */
		percentValue = new NumberLabel(Sounds.instance.getFont(2), "", "%", 0.5f);
		percentValue.setOrigin(0, 0);
		percentValue.setScale(GameApp.scale * 0.5f);
		stage.getMainLayer().add(percentValue);

		/* continue button */
		continueButton = new AnimatedPanel(0, 0, Assets.instance.getTexture(151), 1, false, new ShowHelpTask(this));
		stage.getMainLayer().add(continueButton); stage.registerTouchArea(continueButton);

		/* restart button */
		restartButton = new AnimatedPanel(0, 0, Assets.instance.getTexture(154), 3, false, new ShowOptionsTask(this));
		stage.getMainLayer().add(restartButton); stage.registerTouchArea(restartButton);

		/* leaderboard button */
		leaderboardButton = new AnimatedPanel(0, 0, Assets.instance.getTexture(176), 1, false, new NoOpTask(this));
		stage.getMainLayer().add(leaderboardButton); stage.registerTouchArea(leaderboardButton);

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
			float initialX = gameArea.getWidth() / 2.0f - ((starFrames[i].getSize() * starIcons.length) + (padding * 2.0f)) / 2.0f;
			float starX = initialX + (padding + starFrames[i].getSize()) * i;
			starFrames[i].setPosition(starX, 0);
			// Frames use tile 1 of the same tiled texture as the icons. The icons stay at alpha 0
			// until StarAnimTask fades in the earned ones.
			starFrames[i].setFrame(1);
			stage.getMainLayer().add(starFrames[i]);

			/* star icon */
			starIcons[i] = new Group(starX, 0, Assets.instance.getTiled(108));
			starIcons[i].setOrigin(starFrames[i].getSize() / 2.0f, starFrames[i].getSize() / 2.0f);
			starIcons[i].setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			starIcons[i].setAlpha(0);
			stage.getMainLayer().add(starIcons[i]);
		}

		/* confirm message */
		confirmDialog = new ConfirmDialog(this);
		// Built last. handleKeyEvent and onShow call it without a null check.
		confirmDialog.open();
	}

	@Override
	protected final void onShow()
	{
		// The base call resumes the context before the layout and fades start.
		super.onShow();

		/* header sprite */
		headerSprite.show();

		/* close dialog if shown */
		if((dialog != null) && dialog.isVisible())
		{
			/* shut down dialog */
			dialog.dismiss();
		}

		if(confirmDialog.isVisible())
		{
			/* shut down dialog */
			confirmDialog.dismiss();
		}

		/* create button panel */
		float outerMargin = headerSprite.getHeight() * 0.45f;
		float margin = bestLabel.getHeight() * 0.50f;
		float bottomMargin = homeButton.getHeight() * 0.40f;

		float contentHeight = getContentBottom() - headerSprite.getHeight() - outerMargin;
		float contentHeight2 = contentHeight - (bestLabel.getHeight() * 2.0f + margin * 1.0f);
		float contentHeight3 = contentHeight2 - outerMargin - (starFrames[0].getHeight() + outerMargin);
		float contentHeight4 = contentHeight3 - (homeButton.getHeight() * 2.0f);
		// The leftover height after the header, the two label rows, the stars and two button
		// heights is split so that 35% lies above. For example, with top 100, bottom 700, header
		// 100, label 40, star 80 and button 60: 555, then 455, then 285, then 165, so top is 100 +
		// 57.75.
		float top = getContentTop() + contentHeight4 * 0.35f;

		/* starting position */
		float startY = top + headerSprite.getHeight() + outerMargin;

		/* starting position */
		float starY = top + headerSprite.getHeight() + outerMargin + (bestLabel.getHeight() * 2.0f + margin * 1.0f) + outerMargin + (starFrames[0].getHeight() - starFrames[0].getMargin()) / 2.0f;
		// starY and buttonY restate the same stack from top. Stars are centred using half of the
		// star height minus its margin, and the first button sits a full star height plus 1.5
		// outer margins below the labels. In the example, startY is 302.75 and buttonY is 595.25.
		float buttonY = top + headerSprite.getHeight() + outerMargin + (bestLabel.getHeight() * 2.0f + margin * 1.0f) + outerMargin + (starFrames[0].getHeight() + outerMargin * 1.5f);

		/* gap between labels and values */
		float labelSpacing = bestLabel.getHeight() * 1.0f;

		/* header sprite */
		headerSprite.setPosition((gameArea.getWidth() - headerSprite.getWidth()) / 2.0f, top);
		// Both labels take bestLabel's width, so their right edges line up labelSpacing/2 left of
		// the centre, one label height plus margin apart.
		bestLabel.setPosition((gameArea.getWidth() - labelSpacing) / 2.0f - bestLabel.getWidth(), startY + (bestLabel.getHeight() + margin) * 0.0f);
		scoreLabel.setPosition((gameArea.getWidth() - labelSpacing) / 2.0f - bestLabel.getWidth(), startY + (bestLabel.getHeight() + margin) * 1.0f);

		/* right of the label */
		float bestPercentX = (bestLabel.getX() + bestLabel.getWidth() + labelSpacing);
		// The value's bottom is aligned with the label's bottom. The percent value sits right of
		// the label, and the score value half a label width further right.
		bestPercentValue.setPosition(bestPercentX, bestLabel.getY() + bestLabel.getHeight() - bestScoreValue.getHeight());
		bestScoreValue.setPosition(bestPercentValue.getX() + bestLabel.getWidth() * 0.5f, bestPercentValue.getY());

		/* right of the label */
		float percentX = (bestLabel.getX() + bestLabel.getWidth() + labelSpacing);
		// The score row also uses bestScoreValue's height for its bottom alignment.
		percentValue.setPosition(percentX, scoreLabel.getY() + scoreLabel.getHeight() - bestScoreValue.getHeight());
		scoreValue.setPosition(percentValue.getX() + bestLabel.getWidth() * 0.5f, percentValue.getY());

		/* star positions */
		for(int i = 0; i < starIcons.length; i++)
		{
			/* set position */
			starFrames[i].setPosition(starFrames[i].getX(), starY);
			// Only y changes here. x stays as buildScene centred it.
			starIcons[i].setPosition(starFrames[i].getX(), starY);
		}

		/* relative positions */
		int n = 0;

		/* elements */
		if(continueEnabled)
		{
			/* continue button */
			continueButton.setPosition((gameArea.getWidth() - homeButton.getWidth()) / 2.0f, buttonY + (homeButton.getHeight() + bottomMargin) * n++);
			// n++ runs only for shown buttons. So with continue off and restart on, restart takes
			// slot 0 and home takes slot 1.
			continueButton.setVisible(true);
		}
		else
		{
			/* continue button */
			continueButton.setPosition(gameArea.getWidth(), 0);
			// Hidden buttons are moved to x equal to the area width and take no slot.
			continueButton.setVisible(false);
		}

		/* elements */
		if(restartEnabled)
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

		/* leaderboard button */
		leaderboardButton.setPosition(gameArea.getWidth(), 0);
		// The leaderboard button is hidden on every show, regardless of the flags.
		leaderboardButton.setVisible(false);

		/* back button */
		homeButton.setPosition((gameArea.getWidth() - homeButton.getWidth()) / 2.0f, buttonY + (bottomMargin + homeButton.getHeight()) * n++);

		/* hide labels */
		bestLabel.setAlpha(0.0f);
		// Every label and value starts transparent. Here only bestLabel and bestPercentValue get a
		// FadeIn; the listener chain fades in the rest.
		scoreLabel.setAlpha(0.0f);

		bestLabel.show();
		scoreLabel.show();

		bestPercentValue.setAlignment(0);
		bestScoreValue.setAlignment(0);

		percentValue.setAlignment(0);
		scoreValue.setAlignment(0);

		/* hide values */
		bestPercentValue.setAlpha(0.0f);
		bestScoreValue.setAlpha(0.0f);

		percentValue.setAlpha(0.0f);
		scoreValue.setAlpha(0.0f);

		bestPercentValue.show();
		bestScoreValue.show();
		percentValue.show();
		scoreValue.show();

		// Frames and icons are reset to alpha 0 on each show, so stars from an earlier result do
		// not stay lit.
		for(int i = 0; i < starIcons.length; i++)
		{
			/* hide stars */
			starFrames[i].setAlpha(0.0f);
			starIcons[i].setAlpha(0.0f);

			/* show stars */
			starFrames[i].show();
			starIcons[i].show();
		}

		// FadeOutListener starts the chain that fills the values, then the score row, then the
		// stars.
		bestLabel.addAction(new FadeIn(0.2f, new FadeOutListener(this)));
		bestPercentValue.addAction(new FadeIn(0.2f));

		/* hide buttons */
		continueButton.setAlpha(0.0f);
		// All four buttons fade in over 0.5 seconds, in parallel with the label chain.
		restartButton.setAlpha(0.0f);
		leaderboardButton.setAlpha(0.0f);
		homeButton.setAlpha(0.0f);

		/* show buttons */
		continueButton.show();
		restartButton.show();
		leaderboardButton.show();
		homeButton.show();

		continueButton.addAction(new FadeIn(0.5f));
		restartButton.addAction(new FadeIn(0.5f));
		leaderboardButton.addAction(new FadeIn(0.5f));
		homeButton.addAction(new FadeIn(0.5f));
	}

	@Override
	protected final void onHide()
	{
		// Only the base behaviour runs, which pauses the context.
		super.onHide();
	}

	@Override
	public final void onDispose()
	{
		/* register buttons again */
		stage.registerTouchArea(continueButton);
		// Restores the touch areas that ButtonStateListener unregisters when it opens a dialog.
		stage.registerTouchArea(restartButton);
		stage.registerTouchArea(leaderboardButton);
		stage.registerTouchArea(homeButton);
	}
}
