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

/**
 * Root container of the play screen; holds the background, the level scene and the score panel,
 * and forwards touches.
 */
public final class GameBoard extends Container implements TouchListener {
   public static GameBoard instance = null;
   private boolean locked = false;
   private final LevelScene board;
   private Runnable onSuccess = null;
   private Runnable onFailure = null;
   private final ScorePanel scorePanel;
   private final float scale;
   private final float cellWidth;
   private final float cellHeight;
   public GameBoard(float var1, float var2, float var3, float var4, RenderState var5) {
      super(0.0F, var2, var3, var4);
      // Static handle to the newest instance; constructing another replaces it.
      instance = this;
      this.scale = GameApp.scale;
      this.setScale(this.scale);
      // Children work in unscaled units, so the size is divided by the global scale, e.g. width
      // 960 at scale 2 gives 480.
      this.cellWidth = var3 / this.scale;
      this.cellHeight = var4 / this.scale;
      this.addChild(new Sprite(0.0F, 0.0F, Assets.instance.getTexture(190)));
      this.board = new LevelScene(0.0F, 0.0F, this.cellWidth, this.cellHeight);
      this.addChild(this.board);
      this.scorePanel = new ScorePanel(this.cellWidth);
      this.scorePanel.setPosition(0.0F, 0.0F);
      this.addChild(this.scorePanel);
   }

   public final void setScore(int var1) {
      this.scorePanel.setScore(var1);
   }

   /**
    * Adds points to the score shown in the panel.
    */
   public final void addScore(int var1) {
      this.scorePanel.setScore(this.scorePanel.getScore() + var1);
   }

   public final void setOnSuccess(Runnable var1) {
      this.onSuccess = var1;
   }

   /**
    * Starts a level and refreshes the counters with the second argument and the menu's coin count;
    * the LevelInfo argument is unused and the method always returns true.
    */
   public final boolean onPieceDropped(TileMap var1, int var2, LevelInfo var3) {
      // Clears the lock so the end-of-level check can fire again for this level.
      this.locked = false;
      this.board.startLevel(var1, var2);
      Wallet var4 = GameApp.instance.getWallet();
      this.scorePanel.updateCounters(var2, var4.getCoins());
      return true;
   }

   @Override
   public final boolean onTouch(Scene var1, TouchEvent var2) {
      // Maps screen coordinates into board units; only y subtracts this container's offset,
      // because x starts at 0.
      float var3 = var2.getX() / this.scale;
      float var4 = (var2.getY() - this.y) / this.scale;
      this.board.onTouch(var2.getAction(), var3, var4);
      return true;
   }

   @Override
   protected final void onUpdate(float var1) {
      // The lock makes the end handling run once per level even though onUpdate runs every frame.
      if(this.board.isFinished() && !this.locked) {
         this.locked = true;
         // A garbage collection is requested 2 seconds after the level ends.
         this.runAction(new Sequence(2.0F, new GcListener(this)));
         // Callbacks are posted, not called, and only when set; a finished level that is neither
         // won nor lost posts nothing.
         if(this.board.isWon() && this.onSuccess != null) {
            GameApp.instance.post(this.onSuccess);
         } else if(this.board.isLost() && this.onFailure != null) {
            GameApp.instance.post(this.onFailure);
         }
      }

   }

   public final void setOnFailure(Runnable var1) {
      this.onFailure = var1;
   }

   @Override
   protected final void onDraw(GL10 var1, RenderState var2) {
   }

   public final int getScore() {
      return this.scorePanel.getScore();
   }

   public final int getMoves() {
      return this.board.getProgress();
   }

   public final int getCombo() {
      return this.scorePanel.getCombo();
   }

   public final ScorePanel getScorePanel() {
      return this.scorePanel;
   }

   public final void resetBoard() {
      this.board.exitLevel();
   }
}
