/*
 * Builds one level row as a sprite scaled by GameApp.scale. The constructor lays out its children
 * in the cell's own unscaled space, relative to the thumbnail and the cell size. drawContent draws
 * those children inside the cell's transform. update advances a spin burst emitter. playLevel
 * resets that burst and, once a 0.5 Sequence ends, runs the caller's Runnable through
 * RunnableListener, which then restarts the burst. refreshState re-reads the LevelInfo, so it
 * should follow LevelList.refreshStars, as LevelMap.refresh does.
 */
package scene;

import javax.microedition.khronos.opengles.GL10;

import com.valberia.icebreaker.GameApp;

import app.font.NumberLabel;
import app.font.Resources;
import app.font.TextLabel;
import app.camera.RenderState;
import sprite.Button;
import sprite.Sprite;
import app.mesh.Font;
import particle.Emitter;
import app.region.Texture;
import app.region.TiledRegion;
import entity.Entity;
import app.assets.Assets;
import app.assets.Sounds;
import effect.SpinBurstEffect;
import app.action.Sequence;
import level.LevelInfo;

/**
 * One level row: thumbnail, number or coin cost, three stars, percent and best-score labels. Everything
 * but the thumbnail is drawn only when the level's state is 0.
 */
public final class LevelCell extends Sprite {
	/**
	 * This field is package-visible so RunnableListener can restart the burst.
	 */
	final Emitter burst;
	private final LevelInfo levelInfo;
	private Button thumbnail;
	private TextLabel numberLabel;
	private Sprite rankText;
	private NumberLabel percentLabel;
	private Sprite bestScoreText;
	private NumberLabel bestScoreLabel;
	private final Button[] starSprites;
	private Sprite costBadge;
	private NumberLabel costLabel;

	public LevelCell(float x, float y, Texture texture, Font font, Resources res,
			int index, LevelInfo levelInfo) {
		super(0.0F, 0.0F, texture, font);
		this.setOrigin(0.0F, 0.0F);
		this.setScale(GameApp.scale);
		this.levelInfo = levelInfo;
		// The burst area is given in the cell's unscaled coordinates, because it is drawn after
		// applyTransform.
		burst = new SpinBurstEffect(0.45F * this.getWidth(),
				0.25F * this.getHeight(), 0.9F * this.getWidth(),
				0.7F * this.getHeight(), 0);
		burst.start();
		TiledRegion region = Assets.instance
				.getTiled(105);
		Font thumbnailBuffer = Assets.instance.getBuffer(region.getFrameWidth(),
				region.getFrameHeight());
		thumbnail = new Button(0.0F, 0.0F, region, thumbnailBuffer);
		// Unlocked with a coin cost gives state 2, unlocked and free gives 0, and locked gives 1.
		// For example, state 0 with a cost of 5 gives 2.
		thumbnail
				.setState(levelInfo.getState() == 0 ? (levelInfo.getCoinCost() > 0 ? 2
						: 0)
						: 1);
		// The y centers the thumbnail after taking away 8% of its height: a cell 100 high and a
		// thumbnail 60 high give (100 - 60 - 4.8) / 2 = 17.6.
		thumbnail.setPosition(0.3F * thumbnail.getWidth(), (this.getHeight()
				- thumbnail.getHeight() - 0.08F * thumbnail.getHeight()) / 2.0F);
		// The number is shown exactly as passed; LevelMap passes i + 1, so rows are numbered from
		// 1.
		numberLabel = new TextLabel(res, String.format("%d", index));
		numberLabel.setOrigin(0.0F, 0.0F);
		numberLabel.setScale(0.6F);
		// Centered on the thumbnail using the label's scaled size.
		numberLabel.setPosition(thumbnail.getX()
				+ (thumbnail.getWidth() - numberLabel.getScaledWidth()) / 2.0F,
				thumbnail.getY()
						+ (thumbnail.getHeight() - numberLabel
								.getScaledHeight()) / 2.0F);
		Texture rankTexture = Assets.instance
				.getTexture(106);
		Font rankBuffer = Assets.instance.getBuffer(rankTexture.getWidth(),
				rankTexture.getHeight());
		rankText = new Sprite(0.0F, 0.0F, rankTexture, rankBuffer);
		// Standard alpha blending.
		rankText.setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		percentLabel = new NumberLabel(Sounds.instance.getFont(0), "", "%",
				0.5F);
		percentLabel.setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		percentLabel.setOrigin(0.0F, 0.0F);
		percentLabel.setScale(0.45F);
		percentLabel.setValue(0);
		// The rank and best-score texts share this x so they line up as a column.
		float rankTextPosX = thumbnail.getX() + 1.2F * thumbnail.getScaledWidth();
		rankText.setPosition(rankTextPosX, 1.5F * rankText.getScaledHeight());
		// The percent label sits just right of rankText with its bottom edge aligned: y = rank y +
		// rank height - label height.
		percentLabel.setPosition(rankText.getX() + rankText.getScaledWidth(),
				rankText.getY() + rankText.getScaledHeight()
						- percentLabel.getScaledHeight());
		Texture bestScoreTexture = Assets.instance
				.getTexture(107);
		Font bestScoreBuffer = Assets.instance.getBuffer(bestScoreTexture.getWidth(),
				bestScoreTexture.getHeight());
		bestScoreText = new Sprite(0.0F, 0.0F, bestScoreTexture, bestScoreBuffer);
		// The best-score text is offset from rankText by 1.2 rank heights.
		bestScoreText.setPosition(rankTextPosX, rankText.getY()
				+ 1.2F * rankText.getScaledHeight());
		bestScoreLabel = new NumberLabel(Sounds.instance.getFont(2), "", 0.5F);
		bestScoreLabel.setOrigin(0.0F, 0.0F);
		bestScoreLabel.setScale(0.45F);
		// This label takes the score. costLabel below shows the coin cost.
		bestScoreLabel.setValue(levelInfo.getScore());
		bestScoreLabel.setPosition(bestScoreText.getX() + bestScoreText.getScaledWidth(),
				bestScoreText.getY() + bestScoreText.getScaledHeight()
						- bestScoreLabel.getScaledHeight());
		starSprites = new Button[3];
		for (int i = 0; i < starSprites.length; i++) {
			final Button btn = new Button(0.0F, 0.0F,
					Assets.instance
							.getTiled(108));
			starSprites[i] = btn;
			starSprites[i].setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			starSprites[i].setOrigin(0.0F, 0.0F);
			starSprites[i].setScale(0.65F);
			// With a star width of 20 and a cell width of 300, stars 0, 1 and 2 land at x 214, 234
			// and 254. They sit side by side and end 1.3 star widths before the right edge.
			starSprites[i].setPosition(
					getWidth() - starSprites[i].getScaledWidth() * (3 - i)
							- starSprites[i].getScaledWidth() * 1.3F, (this
							.getHeight() - starSprites[i].getScaledHeight() - 0.08F
							* thumbnail.getScaledHeight()) / 2.0F);
			// Star i is lit, state 0, while i is less than stars, so stars of 2 lights the first
			// two.
			btn.setState(i < levelInfo.getStars() ? 0 : 1);
		}
		Texture costTexture = Assets.instance
				.getTexture(109);
		Font costBuffer = Assets.instance.getBuffer(costTexture.getWidth(),
				costTexture.getHeight());
		costBadge = new Entity(0.0F, 0.0F, costTexture, costBuffer);
		costBadge.setScale(0.75F);
		// The badge is 10 units right of the thumbnail and 8 units short of the cell height.
		costBadge.setPosition(10.0F + thumbnail.getX(), this.getHeight()
				- costBadge.getScaledHeight() - 8.0F);
		costLabel = new NumberLabel(Sounds.instance.getFont(0), "x");
		costLabel.setOrigin(0.0F, 0.0F);
		costLabel.setScale(0.45F);
		costLabel.setValue(levelInfo.getCoinCost());
		// The label overlaps the badge's right edge by 2 units and sits 5 units into it
		// vertically.
		costLabel.setPosition(costBadge.getX() + costBadge.getScaledWidth()
				- 2.0F, costBadge.getY() + 5.0F);
	}

	@Override
	public final void update(float deltaTime) {
		super.update(deltaTime);
		burst.advance(deltaTime);
	}

	/**
	 * The burst is reset now and started again by RunnableListener only after the callback has
	 * run.
	 */
	public final void playLevel(Runnable call) {
		burst.reset();
		runAction(new Sequence(0.5F, new RunnableListener(this, call)));
	}

	@Override
	protected final void drawContent(GL10 gl, RenderState state) {
		super.drawContent(gl, state);
		gl.glPushMatrix();
		this.applyTransform(gl);
		thumbnail.draw(gl, state);
		// A locked level shows only its thumbnail.
		if (levelInfo.getState() == 0) {
			burst.draw(gl, state);
			// Paid levels show the cost badge in place of the number, matching thumbnail state 2.
			if (levelInfo.getCoinCost() > 0) {
				costBadge.draw(gl, state);
				costLabel.draw(gl, state);
			} else {
				numberLabel.draw(gl, state);
			}
			for (int i = 0; i < starSprites.length; i++) {
				starSprites[i].draw(gl, state);
			}
			rankText.draw(gl, state);
			percentLabel.draw(gl, state);
			bestScoreText.draw(gl, state);
			bestScoreLabel.draw(gl, state);
		}
		gl.glPopMatrix();
	}

	/**
	 * Repeats the constructor's state rules. It also fills the percent label, which the
	 * constructor leaves at 0.
	 */
	public final void refreshState() {
		thumbnail
				.setState(levelInfo.getState() == 0 ? (levelInfo.getCoinCost() > 0 ? 2
						: 0)
						: 1);
		bestScoreLabel.setValue(levelInfo.getScore());
		for (int i = 0; i < starSprites.length; i++) {
			starSprites[i].setState(i < levelInfo.getStars() ? 0 : 1);
		}
		int percent = levelInfo.getPercent();
		int score = levelInfo.getScore();
		percentLabel.setValue(percent);
		bestScoreLabel.setValue(score);
		// score was just read from levelInfo, so this condition is never true.
		if (score != levelInfo.getScore()) {
			levelInfo.setScore(score);
		}
	}
}
