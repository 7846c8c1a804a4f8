/*
 * Animated fill bar. setProgress sets a target fraction and a speed that reaches it in 0.5. Each
 * onUpdate steps the current fraction toward the target, clamps it to 0..1, and resizes both this
 * sprite and texture 196 from Assets to match. Frame, fill and a blinking tip are drawn inside a
 * GL mask, and a PercentLabel is drawn after the mask section. Tip and label are fields, not scene
 * children, so this class updates and draws them itself.
 */
package app.effect;

import app.assets.Assets;
import app.assets.Sounds;
import gl.GlUtils;
import app.font.NumberLabel;
import app.action.Delay;
import app.action.Event;
import effect.FadeIn;
import modifier.LoopModifier;
import app.region.Texture;
import app.camera.RenderState;
import sprite.Sprite;
import app.util.MathUtil;

import javax.microedition.khronos.opengles.GL10;

public final class ProgressBar extends Sprite {

  /**
   * target is the goal fraction and current the animated one. displayed is the last value applied
   * to the width, delta the distance still to go, and speed the change per time unit; a speed of 0
   * means idle.
   */
  private float target = 0.0f;
  private float displayed = 0.0f;
  private float current = 0.0f;
  private float delta = 0.0f;
  private float speed = 0.0f;
  private final float duration = 0.5f;
  /**
   * Taken from texture 196 at construction and returned by getHeight, so it stays fixed while the
   * width changes.
   */
  final int height;
  private final Sprite frameSprite;
  private final Sprite tipSprite;
  final NumberLabel percentLabel;

  public ProgressBar() {
    super(0, 0, Assets.instance.getTexture(196));
    this.setBlendFunc(GL10.GL_SRC_ALPHA,
                      GL10.GL_ONE_MINUS_SRC_ALPHA);
    this.height = Assets.instance.getTexture(196).getHeight();
    this.setTranslation(getWidth() / 2, 0);
    this.setRotation(180);
    // Setup frame sprite.
    final int frameIndex = 221;
    final Texture frameTexture = Assets.instance.getTexture(frameIndex);
    this.frameSprite = new Sprite(0, 0, frameTexture,
                                  Assets.instance.getBuffer(frameTexture.getWidth(), frameTexture.getHeight()));
    this.frameSprite.setBlendFunc(GL10.GL_SRC_ALPHA,
                                  GL10.GL_ONE_MINUS_SRC_ALPHA);
    // Setup percent label.
    this.percentLabel = new PercentLabel(this, Sounds.instance.getFont(1), "", "%", 0.5f);
    this.percentLabel.setValue(0);
    this.percentLabel.setBlendFunc(GL10.GL_SRC_ALPHA,
                                   GL10.GL_ONE_MINUS_SRC_ALPHA);
    this.percentLabel.setOrigin(0, 0);
    this.percentLabel.setScale(0.38f);
    this.percentLabel.setPosition(
      width - percentLabel.getScaledWidth(),
      height - percentLabel.getScaledHeight() * 1.1f
    );
    // Setup tip sprite.
    final int tipIndex = 222;
    final Texture tipTexture = Assets.instance.getTexture(tipIndex);
    // The tip is placed at a y of 10% of the bar height.
    this.tipSprite = new Sprite(0, height * 0.1f, tipTexture,
                                Assets.instance.getBuffer(tipTexture.getWidth(), tipTexture.getHeight()));
    this.tipSprite.setBlendFunc(GL10.GL_SRC_ALPHA,
                                GL10.GL_ONE_MINUS_SRC_ALPHA);
    // The tip waits 0.5, fades in over 0.5, then repeats.
    this.tipSprite.addEffect(
      new LoopModifier(
        new Event(
          new Delay(0.5f),
          new FadeIn(0.5f)
        )
      )
    );
  }

  @Override
  public float getHeight() {
    return height;
  }

  @Override
  protected void onUpdate(float deltaTime) {
    super.onUpdate(deltaTime);

    if (speed != 0) {
      float step = speed * deltaTime;

      current += step;

      delta -= step;

      // Snapping uses the sign of the step. From 0 with a target of 0.5, the speed is 1, so steps
      // of 0.3 give 0.3 and then 0.6. That passes 0.5, so current is set back to 0.5 and speed and
      // delta are cleared.
      if (step > 0 && current >= target
              || step < 0 && current <= target) {
        current = target;
        delta = 0;
        speed = 0;
      }

      // current stays within 0..1 even when a target outside that range was set.
      current = MathUtil.clamp(0, 1, current);

    }

    // Moves of 0.00208 or less since the last applied value are skipped, so displayed may trail
    // current by up to that much.
    if (Math.abs(current - displayed) > 0.00208f) {
      displayed = current;

      // Update region.
      int value = (int)(height * displayed);
      // The Assets texture region and this sprite's width are always set as a pair; reset() does
      // the same.
      Assets.instance.getTexture(196).setWidth(value);
      // Update sprite.
      this.setWidth(value);
    }

    // Label and tip effects advance only here.
    this.percentLabel.update(deltaTime);
    this.tipSprite.update(deltaTime);
  }

  /**
   * Every move takes 0.5 whatever its size: from 0.2 to 0.8, delta is 0.6 and speed is 1.2.
   */
  public void setProgress(float value) {
    target = value;
    delta = target - current;
    speed = delta / duration;

    // The label gets the change in whole percent: 0.756 becomes 75, so a label at 40 receives
    // addValue(35).
    int diff = (int)(value * 100) - percentLabel.getValue();
    percentLabel.addValue(diff);
  }

  @Override
  public void reset() {
    // Zeroing speed keeps onUpdate from stepping until the next setProgress.
    displayed = target = current = 0.0f;
    delta = 0.0f;
    speed = 0.0f;
    percentLabel.setValue(0);
    // Update region.
    Assets.instance.getTexture(196).setWidth(0);
    // Update sprite.
    this.setWidth(0);
    // The translation stays half the full width, which the rotation centre still holds; the
    // width is 0 now.
    this.setTranslation(getRotationCenterX(), 0);
    this.setRotation(180);
  }

  @Override
  protected void onDraw(GL10 gl, RenderState renderState) {
    // Fragments with alpha under 0.01 are discarded. Depth is set to clear to 1 and to pass on
    // less-or-equal before the mask is entered.
    gl.glEnable(GL10.GL_ALPHA_TEST);
    gl.glAlphaFunc(GL10.GL_GEQUAL, 0.01f);
    gl.glClearDepthf(1);
    gl.glDepthFunc(GL10.GL_LEQUAL);

    GlUtils.enterMask(gl);

    // Clearing depth after entering the mask drops depth values left by earlier draws.
    gl.glClear(GL10.GL_DEPTH_BUFFER_BIT);

    gl.glPushMatrix();
    this.applyTransform(gl);
    this.frameSprite.draw(gl, renderState);
    gl.glPopMatrix();

    gl.glPushMatrix();
    // The fill is drawn offset by height on y and at z -0.5, without this sprite's applyTransform,
    // unlike the frame and the tip.
    gl.glTranslatef(0, height, -0.5f);
    super.onDraw(gl, renderState);
    gl.glPopMatrix();

    gl.glPushMatrix();
    this.applyTransform(gl);
    gl.glTranslatef(0, 0, -0.5f);
    this.tipSprite.draw(gl, renderState);
    gl.glPopMatrix();

    gl.glDisable(GL10.GL_ALPHA_TEST);

    // The label is drawn outside the mask section, after alpha testing has been switched off.
    GlUtils.exitMask(gl);

    gl.glPushMatrix();
    this.applyTransform(gl);
    this.percentLabel.draw(gl, renderState);
    gl.glPopMatrix();
  }
}
