package app.board;

import app.camera.RenderState;
import app.assets.Assets;
import app.assets.Sounds;
import app.scene.Container;
import sprite.Sprite;
import app.font.NumberLabel;

import javax.microedition.khronos.opengles.GL10;

/**
 * Top bar holding the score, moves and combo counters with their icons; positions are recomputed
 * by layoutPanel.
 */
public final class ScorePanel extends Container {
   private final Sprite title = new Sprite(0.0F, 0.0F, Assets.instance.getTexture(149));
   private final Sprite bonus;
   private final Sprite stars;
   private final float width;
   private final NumberLabel scoreLabel;
   private final NumberLabel comboLabel;
   private final NumberLabel movesLabel;
   public ScorePanel(float width) {
      super(0.0F, 0.0F);
      this.addChild(this.title);
      super.width = width;
      // The panel is 2.6 title heights tall.
      super.height = this.title.getScaledHeight() * 2.6F;
      // The field named width actually holds the top margin used by every row: 0.2 of the title
      // height.
      this.width = this.title.getHeight() * 0.2F;
      this.stars = new Sprite(0.0F, 0.0F, Assets.instance.getTexture(109));
      this.stars.setAnchor(0.0F, 0.0F);
      this.stars.setScale(0.8F);
      this.addChild(this.stars);
      this.comboLabel = new RelayoutingBar(this, Sounds.instance.getFont(0), "x");
      this.comboLabel.setAnchor(0.0F, 0.0F);
      this.comboLabel.setScale(0.5F);
      this.comboLabel.setPosition(0.0F, 0.0F);
      this.addChild(this.comboLabel);
      this.scoreLabel = new NumberLabel(Sounds.instance.getFont(0));
      this.scoreLabel.setAnchor(0.0F, 0.0F);
      this.scoreLabel.setScale(0.5F);
      this.addChild(this.scoreLabel);
      this.bonus = new Sprite(0.0F, 0.0F, Assets.instance.getTexture(167));
      this.addChild(this.bonus);
      this.movesLabel = new NumberLabel(Sounds.instance.getFont(0));
      this.movesLabel.setAnchor(0.0F, 0.0F);
      this.movesLabel.setScale(0.5F);
      this.addChild(this.movesLabel);
      this.layoutPanel();
   }

   /**
    * Lays out three groups: title and score at left, bonus and moves centred, stars and combo at
    * the right edge.
    */
   final void layoutPanel() {
      float span = this.title.getHeight() * 0.2F;
      this.title.setPosition(span, this.width);
      this.scoreLabel.setPosition(this.title.getX() + this.title.getScaledWidth(), this.title.getY() + this.title.getScaledHeight() - this.scoreLabel.getScaledHeight());
      // The right group's width is the stars icon plus a 10% gap plus the combo label, e.g. 40 *
      // 1.1 + 30 = 74, right-aligned to panelWidth.
      span = this.stars.getScaledWidth() * 1.1F + this.comboLabel.getScaledWidth();
      this.stars.setPosition(super.width - span, this.width);
      // The combo label is vertically offset by 80% of the height difference, placing it near the
      // bottom of the icon.
      this.comboLabel.setPosition(this.stars.getX() + this.stars.getScaledWidth(), this.stars.getY() + (this.stars.getScaledHeight() - this.comboLabel.getScaledHeight()) * 0.8F);
      span = this.bonus.getScaledWidth() + this.movesLabel.getScaledWidth();
      this.bonus.setPosition((super.width - span) / 2.0F, this.width);
      this.movesLabel.setPosition(this.bonus.getX() + this.bonus.getScaledWidth(), this.bonus.getY() + this.bonus.getScaledHeight() - this.movesLabel.getScaledHeight());
   }

   public final void setScore(int score) {
      this.scoreLabel.animateTo(score);
   }

   /**
    * Sets moves and combo outright and zeroes the score, without animation.
    */
   public final void updateCounters(int level, int coins) {
      this.movesLabel.setValue(level);
      this.comboLabel.setValue(coins);
      this.scoreLabel.setValue(0);
   }

   @Override
   protected final void onUpdate(float deltaT) {
   }

   @Override
   protected final void onDraw(GL10 gl, RenderState state) {
   }

   public final int getScore() {
      return this.scoreLabel.getValue();
   }

   /**
    * Animates the combo value to 1.
    */
   public final void flashCombo() {
      this.comboLabel.animateTo(1);
   }

   public final int getCombo() {
      return this.comboLabel.getValue();
   }

   /**
    * Despite the name, this returns the star icon's top-left corner in parent coordinates, not its
    * centre.
    */
   public final float getCenterX() {
      return this.x + this.stars.getX();
   }

   public final float getCenterY() {
      return this.y + this.stars.getY();
   }
}
