/*
 * Score panel built from top and centre halves, a header, a footer and a score label. They are
 * laid out in units divided by GameApp.scale, because the container itself is scaled by that
 * value. show brings the panel in, with or without slides, and a countdown in onPanelUpdate drives
 * the rest. State -1 is idle; any state set to 0 counts up once per update until 2. At 2 the panel
 * posts onFinish, starts the slide-out, or posts onDone, one of these per pass, and then returns
 * to -1. LayoutCallback and ResetCallback set state and active when their slides end.
 */
package app.effect;

import com.valberia.icebreaker.GameApp;

import app.assets.Assets;
import app.assets.Sounds;
import app.font.NumberLabel;
import modifier.MoveYModifier;
import app.region.Texture;
import app.camera.RenderState;
import sprite.Sprite;
import app.scene.Container;

import javax.microedition.khronos.opengles.GL10;

public final class ResultPanel extends Container {

  final Sprite topSprite;
  final Sprite centerSprite;
  final Sprite headerSprite;
  final Sprite footerSprite;
  final NumberLabel valueLabel;
  /**
   * -1 is idle; 0 and 1 count toward 2, where one pending step runs.
   */
  int state;
  private Runnable onFinish;
  private Runnable onDone;
  /**
   * True from show until the slide-out's ResetCallback runs. It decides whether a state-2 pass
   * slides the panel out or posts onDone.
   */
  boolean active;
  private final float scale;
  /**
   * Dividing by the container's scale keeps children in its own units: a width of 960 at scale 2
   * gives 480.
   */
  final float scaledWidth;
  final float scaledHeight;

  public ResultPanel(float x, float y, float width, float height) {
    super(x, y, width, height);

    this.state = -1;
    this.onFinish = null;
    this.onDone = null;
    this.active = false;
    this.scale = GameApp.scale;
    this.setScale(scale);
    this.scaledWidth = width / scale;
    this.scaledHeight = height / scale;

    // Top Panel.
    final int indexTop = 201;
    final Texture textureTop = Assets.instance.getTexture(indexTop);
    // The top half ends at the vertical middle and the centre half starts there, so the two meet.
    this.topSprite = new Sprite(0, scaledHeight / 2 - textureTop.getHeight(), textureTop,
        Assets.instance.getBuffer(textureTop.getWidth(), textureTop.getHeight()));
    this.topSprite.setBlendFunc(GL10.GL_SRC_ALPHA,
                                GL10.GL_ONE_MINUS_SRC_ALPHA);
    this.addChild(topSprite);
    // Center Panel.
    final int indexCenter = 202;
    final Texture textureCenter = Assets.instance.getTexture(indexCenter);
    this.centerSprite = new Sprite(0, scaledHeight / 2, textureCenter,
        Assets.instance.getBuffer(textureCenter.getWidth(), textureCenter.getHeight()));
    this.centerSprite.setBlendFunc(GL10.GL_SRC_ALPHA,
                                   GL10.GL_ONE_MINUS_SRC_ALPHA);
    this.addChild(centerSprite);
    // Header.
    final int indexHeader = 203;
    final Texture textureHeader = Assets.instance.getTexture(indexHeader);
    this.headerSprite = new Sprite((scaledWidth - textureHeader.getWidth()) / 2, scaledHeight / 2 - textureHeader.getHeight(), textureHeader,
        Assets.instance.getBuffer(textureHeader.getWidth(), textureHeader.getHeight()));
    this.headerSprite.setBlendFunc(GL10.GL_SRC_ALPHA,
                                   GL10.GL_ONE_MINUS_SRC_ALPHA);
    this.headerSprite.setAlpha(0);
    this.addChild(headerSprite);
    // Footer.
    final int indexFooter = 204;
    final Texture textureFooter = Assets.instance.getTexture(indexFooter);
    // The footer sits 2.5 footer heights from the middle; it and the score stay transparent until
    // layout.
    this.footerSprite = new Sprite(0, scaledHeight / 2 - textureFooter.getHeight() * 2.5f, textureFooter,
        Assets.instance.getBuffer(textureFooter.getWidth(), textureFooter.getHeight()));
    this.footerSprite.setBlendFunc(GL10.GL_SRC_ALPHA,
                                   GL10.GL_ONE_MINUS_SRC_ALPHA);
    this.footerSprite.setAlpha(0);
    this.addChild(footerSprite);
    // Score Label.
    this.valueLabel = new NumberLabel(Sounds.instance.getFont(1));
    this.valueLabel.setBlendFunc(GL10.GL_SRC_ALPHA,
                                 GL10.GL_ONE_MINUS_SRC_ALPHA);
    this.valueLabel.setOrigin(0, 0);
    this.valueLabel.setScale(0.8f);
    // The label is placed 0.55 of the height gap into the footer: a footer 40 high and a label 20
    // high give an offset of 11.
    this.valueLabel.setPosition(
      0,
      footerSprite.getY() + (footerSprite.getHeight() - valueLabel.getScaledHeight()) * 0.55f
    );
    this.valueLabel.setAlpha(0);
    this.addChild(valueLabel);
  }

  /**
   * onFinish runs on the first state-2 pass after layout. Call setOnDone only after that, since a
   * pass that posts onFinish does nothing else.
   */
  public void show(int score, boolean tween, Runnable onFinish) {
    this.onFinish = onFinish;

    if (tween) {
      // Top Panel
      topSprite.setPosition(0, scaledHeight / 2 - topSprite.getHeight() * 2);
      // The top half starts one extra height beyond its resting place and slides in over 0.5; the
      // centre half starts one height the other way.
      topSprite.addEffect(
        new MoveYModifier(0.5f, topSprite.getY(), scaledHeight / 2 - topSprite.getHeight())
      );
      // Center Panel.
      centerSprite.setPosition(0, scaledHeight / 2 + centerSprite.getHeight());
      // Only the centre slide carries LayoutCallback, so layout and the state countdown wait for
      // it.
      centerSprite.addEffect(
        new MoveYModifier(0.5f, centerSprite.getY(), scaledHeight / 2, new LayoutCallback(ResultPanel.this, score))
      );
    } else {
      // Top Panel
      topSprite.setPosition(0, scaledHeight / 2 - topSprite.getHeight());
      // Center Panel.
      centerSprite.setPosition(0, scaledHeight / 2);
      // Header.
      headerSprite.setAlpha(1.0f);
      // Score Label.
      valueLabel.setValue(score);
      // Footer.
      float width = footerSprite.getScaledWidth() + valueLabel.getScaledWidth();
      footerSprite.setPosition((scaledWidth - width) / 2, footerSprite.getY());
      // Score Label.
      valueLabel.setPosition(footerSprite.getX() + footerSprite.getScaledWidth(), valueLabel.getY());
      // Footer.
      footerSprite.setAlpha(1);
      // Score Label.
      valueLabel.setAlpha(1);

      // Without slides, the countdown starts at once.
      state = 0;
    }

    this.active = true;
  }

  /**
   * Setting state to 0 starts dismissal. With active still true, the next state-2 pass slides the
   * panel out, and after ResetCallback the following pass posts onDone.
   */
  public void setOnDone(Runnable onDone) {
    this.onDone = onDone;
    this.state = 0;
  }

  public boolean isActive() {
    return this.active;
  }

  @Override
  protected void onPanelUpdate(float deltaTime) {
    // Idle until show, setOnDone or a callback sets state to 0.
    if (state == -1) {
      return;
    }

    if (state == 2) {
      // One branch runs per pass, with onFinish first. Otherwise, while active, the header, footer
      // and score are hidden at once and both halves slide back to show's start positions, the
      // centre slide ending in ResetCallback. Otherwise onDone is posted.
      if (onFinish != null) {
        GameApp.instance.post(onFinish);
        // Cleared so that each runnable is posted only once; onDone is cleared the same way.
        onFinish = null;
      } else if (active) {
        // Header.
        headerSprite.setAlpha(0);
        // Footer.
        footerSprite.setAlpha(0);
        // Score Label.
        valueLabel.setAlpha(0);
        // Top Panel
        topSprite.addEffect(
          new MoveYModifier(0.5f, topSprite.getY(), scaledHeight / 2 - topSprite.getHeight() * 2)
        );
        // Center Panel.
        centerSprite.addEffect(
          new MoveYModifier(0.5f, centerSprite.getY(), scaledHeight / 2 + centerSprite.getHeight(), new ResetCallback(ResultPanel.this))
        );
      } else if (onDone != null) {
        GameApp.instance.post(onDone);
        onDone = null;
      }

      state = -1;
    } else {
      // A state set to 0 acts on the third update: 0 becomes 1, 1 becomes 2, and the pass at 2
      // runs.
      state++;
    }
  }

  @Override
  protected void onPanelDraw(GL10 gl, RenderState renderState) {
    // The panel itself draws nothing.
  }
}
