package app.board;

import app.camera.RenderState;
import app.assets.Assets;
import app.assets.Sounds;
import app.scene.Container;
import sprite.Sprite;
import app.font.NumberLabel;

import javax.microedition.khronos.opengles.GL10;

/**
 * Top bar holding the score, level and coin counters with their titles; positions are recomputed
 * by layoutPanel.
 */
public final class ScorePanel extends Container {
   private final Sprite scoreTitle = new Sprite(0.0F, 0.0F, Assets.instance.getTexture(149));
   private final Sprite levelTitle;
   private final Sprite coinIcon;
   private final float topMargin;
   private final NumberLabel scoreLabel;
   private final NumberLabel coinLabel;
   private final NumberLabel levelLabel;
   public ScorePanel(float width) {
      super(0.0F, 0.0F);
      this.addChild(this.scoreTitle);
      super.width = width;
      // The panel is 2.6 title heights tall.
      super.height = this.scoreTitle.getScaledHeight() * 2.6F;
      // The top margin used by every row: 0.2 of the title height.
      this.topMargin = this.scoreTitle.getHeight() * 0.2F;
      this.coinIcon = new Sprite(0.0F, 0.0F, Assets.instance.getTexture(109));
      this.coinIcon.setAnchor(0.0F, 0.0F);
      this.coinIcon.setScale(0.8F);
      this.addChild(this.coinIcon);
      this.coinLabel = new RelayoutingBar(this, Sounds.instance.getFont(0), "x");
      this.coinLabel.setAnchor(0.0F, 0.0F);
      this.coinLabel.setScale(0.5F);
      this.coinLabel.setPosition(0.0F, 0.0F);
      this.addChild(this.coinLabel);
      this.scoreLabel = new NumberLabel(Sounds.instance.getFont(0));
      this.scoreLabel.setAnchor(0.0F, 0.0F);
      this.scoreLabel.setScale(0.5F);
      this.addChild(this.scoreLabel);
      this.levelTitle = new Sprite(0.0F, 0.0F, Assets.instance.getTexture(167));
      this.addChild(this.levelTitle);
      this.levelLabel = new NumberLabel(Sounds.instance.getFont(0));
      this.levelLabel.setAnchor(0.0F, 0.0F);
      this.levelLabel.setScale(0.5F);
      this.addChild(this.levelLabel);
      this.layoutPanel();
   }

   /**
    * Lays out three groups: score title and score at left, level title and level centred, coin
    * icon and coins at the right edge.
    */
   final void layoutPanel() {
      float span = this.scoreTitle.getHeight() * 0.2F;
      this.scoreTitle.setPosition(span, this.topMargin);
      this.scoreLabel.setPosition(this.scoreTitle.getX() + this.scoreTitle.getScaledWidth(), this.scoreTitle.getY() + this.scoreTitle.getScaledHeight() - this.scoreLabel.getScaledHeight());
      // The right group's width is the coin icon plus a 10% gap plus the coin label, e.g. 40 *
      // 1.1 + 30 = 74, right-aligned to panelWidth.
      span = this.coinIcon.getScaledWidth() * 1.1F + this.coinLabel.getScaledWidth();
      this.coinIcon.setPosition(super.width - span, this.topMargin);
      // The coin label is vertically offset by 80% of the height difference, placing it near the
      // bottom of the icon.
      this.coinLabel.setPosition(this.coinIcon.getX() + this.coinIcon.getScaledWidth(), this.coinIcon.getY() + (this.coinIcon.getScaledHeight() - this.coinLabel.getScaledHeight()) * 0.8F);
      span = this.levelTitle.getScaledWidth() + this.levelLabel.getScaledWidth();
      this.levelTitle.setPosition((super.width - span) / 2.0F, this.topMargin);
      this.levelLabel.setPosition(this.levelTitle.getX() + this.levelTitle.getScaledWidth(), this.levelTitle.getY() + this.levelTitle.getScaledHeight() - this.levelLabel.getScaledHeight());
   }

   public final void setScore(int score) {
      this.scoreLabel.animateTo(score);
   }

   /**
    * Sets the level number and coins outright and zeroes the score, without animation.
    */
   public final void updateCounters(int level, int coins) {
      this.levelLabel.setValue(level);
      this.coinLabel.setValue(coins);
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
    * Animates the coin value to 1.
    */
   public final void animateCoins() {
      this.coinLabel.animateTo(1);
   }

   public final int getCoins() {
      return this.coinLabel.getValue();
   }

   /**
    * The coin icon's top-left corner in parent coordinates.
    */
   public final float getCoinIconX() {
      return this.x + this.coinIcon.getX();
   }

   public final float getCoinIconY() {
      return this.y + this.coinIcon.getY();
   }
}
