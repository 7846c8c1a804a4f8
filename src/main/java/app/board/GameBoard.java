/*
 * Top-level game container, scaled by GameApp.scale, that stacks a background sprite, the
 * LevelScene and the ScorePanel, and forwards every touch to the scene in unscaled coordinates.
 * startLevel clears the finish lock and sets the panel counters. onUpdate then polls the scene
 * each frame; once the scene reports finished, it posts the success or failure callback a single
 * time and schedules a garbage collection two seconds later. Score and coin queries read the
 * panel, and progress queries read the scene.
 */
package app.board;

import app.action.Sequence;
import input.TouchEvent;
import level.LevelInfo;
import map.TileMap;
import wallet.Wallet;
import app.camera.RenderState;
import app.assets.Assets;
import app.scene.Container;
import sprite.Sprite;
import scene.TouchListener;
import scene.Scene;
import com.valberia.icebreaker.GameApp;

import javax.microedition.khronos.opengles.GL10;

public final class GameBoard extends Container implements TouchListener {
   /**
    * Set by each constructor call, so it refers to the most recently built board.
    */
   public static GameBoard instance = null;
   private boolean locked = false;
   private final LevelScene board;
   private Runnable onSuccess = null;
   private Runnable onFailure = null;
   private final ScorePanel scorePanel;
   private final float scale;
   private final float unscaledWidth;
   private final float unscaledHeight;
   public GameBoard(float x, float y, float width, float height, RenderState camera) {
      super(0.0F, y, width, height);
      instance = this;
      this.scale = GameApp.scale;
      this.setScale(this.scale);
      // Children are laid out in these unscaled units because the container's scale multiplies
      // them, e.g. width 720 at scale 1.5 gives 480.
      this.unscaledWidth = width / this.scale;
      this.unscaledHeight = height / this.scale;
      this.addChild(new Sprite(0.0F, 0.0F, Assets.instance.getTexture(190)));
      this.board = new LevelScene(0.0F, 0.0F, this.unscaledWidth, this.unscaledHeight);
      this.addChild(this.board);
      this.scorePanel = new ScorePanel(this.unscaledWidth);
      this.scorePanel.setPosition(0.0F, 0.0F);
      this.addChild(this.scorePanel);
   }

   public final void setScore(int score) {
      this.scorePanel.setScore(score);
   }

   /**
    * Adds points to the score shown in the panel.
    */
   public final void addScore(int points) {
      this.scorePanel.setScore(this.scorePanel.getScore() + points);
   }

   public final void setOnSuccess(Runnable callback) {
      this.onSuccess = callback;
   }

   public final boolean startLevel(TileMap map, int level, LevelInfo info) {
      this.locked = false;
      this.board.startLevel(map, level);
      Wallet wallet = GameApp.instance.getWallet();
      this.scorePanel.updateCounters(level, wallet.getCoins());
      return true;
   }

   @Override
   public final boolean onTouch(Scene scene, TouchEvent event) {
      float x = event.getX() / this.scale;
      // Touch y is made relative to this board before dividing, e.g. y 500 with board y 100 at
      // scale 2 gives 200.
      float y = (event.getY() - this.y) / this.scale;
      this.board.onTouch(event.getAction(), x, y);
      return true;
   }

   @Override
   protected final void onUpdate(float deltaT) {
      // The locked flag makes this fire once per level, and only startLevel clears it.
      if(this.board.isFinished() && !this.locked) {
         this.locked = true;
         this.runAction(new Sequence(2.0F, new GcListener(this)));
         if(this.board.isWon() && this.onSuccess != null) {
            GameApp.instance.post(this.onSuccess);
         } else if(this.board.isLost() && this.onFailure != null) {
            GameApp.instance.post(this.onFailure);
         }
      }

   }

   public final void setOnFailure(Runnable callback) {
      this.onFailure = callback;
   }

   @Override
   protected final void onDraw(GL10 gl, RenderState state) {
   }

   public final int getScore() {
      return this.scorePanel.getScore();
   }

   public final int getProgress() {
      return this.board.getProgress();
   }

   public final int getCoins() {
      return this.scorePanel.getCoins();
   }

   public final ScorePanel getScorePanel() {
      return this.scorePanel;
   }

   public final void resetBoard() {
      this.board.exitLevel();
   }
}
