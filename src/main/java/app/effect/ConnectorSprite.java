/*
 * Draws a thin pulsing line from the centre of sprite a to the centre of sprite b, with a
 * half-size textured sprite that shuttles along it and blinks. All geometry is computed once in
 * the constructor from the two sprites' positions and sizes, so later moves of a or b are not
 * followed. The travelling sprite is held in a field rather than in the scene, so onUpdate
 * advances it and onDraw draws it after the quad.
 */
package app.effect;

import app.assets.Assets;
import modifier.AlphaModifier;
import app.action.Event;
import app.action.MoveTo;
import app.action.Parallel;
import modifier.LoopModifier;
import primitive.Quad;
import app.region.Texture;
import app.camera.RenderState;
import sprite.Sprite;

import javax.microedition.khronos.opengles.GL10;

public final class ConnectorSprite extends Quad {

  private final Sprite sprite;

  public ConnectorSprite(app.sprite.Sprite a, app.sprite.Sprite b) {
    // The 2-by-2 quad starts centred in a's box: for a 40-wide sprite, x is (40 - 2) / 2 = 19.
    super(
      (a.getWidth() - 2) / 2,
      (a.getHeight() - 2) / 2,
      2,
      2,
      Assets.instance.getBuffer(2, 2)
    );

    setBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    setAlpha(0.2f);

    // Repeats a pair of 0.5-long fades between 0.2 and 0.6 indefinitely, starting from the alpha
    // just set.
    addEffect(new LoopModifier(
                new Event(
                  new AlphaModifier(0.5f, 0.2f, 0.6f),
                  new AlphaModifier(0.5f, 0.6f, 0.2f)
                )
              ));

    float ax = a.getX() + a.getWidth() / 2;
    float ay = a.getY() + a.getHeight() / 2;
    float bx = b.getX() + b.getWidth() / 2;
    float by = b.getY() + b.getHeight() / 2;

    float dx = bx - ax;
    float dy = by - ay;
    float length = (float) Math.sqrt(dx * dx + dy * dy);
    // acos gives 0 to 180 degrees and cannot tell up from down, so a negative dy mirrors it: dx 0
    // and dy -10 give 90, then 360 - 90 = 270.
    float angle = (float)(Math.acos(dx / length) / Math.PI * 180);

    if (dy < 0) {
      angle = 360 - angle;
    }

    // The pivot sits at the quad's left edge, half-way up, so scaling stretches it away from its
    // start point and rotation swings it about that point.
    float ox = 0;
    float oy = getHeight() / 2;

    // Stretch the quad from a to b and rotate it towards b.
    setOrigin(ox, oy);
    // A 2-wide quad with a length of 100 gets an x scale of 50.
    setScale(length / getWidth(), 1);
    setTranslation(ox, oy);
    setRotation(angle);

    // The travelling sprite uses region b.getChannel() + 1.
    final int frameIndex = b.getChannel();

    final Texture texture = Assets.instance.getTexture(frameIndex + 1);
    this.sprite = new Sprite(0, 0, texture,
                     Assets.instance.getBuffer(texture.getWidth(), texture.getHeight()));
    this.sprite.setBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    this.sprite.setOrigin(0, 0);
    this.sprite.setScale(0.5f);

    // Duration grows with distance, so the sprite moves at the same speed on any line: a length of
    // 70 gives 2 per leg.
    float duration = length / 35;

    ax = -sprite.getScaledWidth() / 2;
    ay = -sprite.getScaledHeight() / 2;
    // Both ends are relative to a's position and use the 0.5-scaled size to centre the sprite:
    // with a at x 10, b at x 110 and a scaled width of 16, bx is 110 - 8 - 10 = 92.
    bx = b.getX() - sprite.getScaledWidth() / 2 - a.getX();
    by = b.getY() - sprite.getScaledHeight() / 2 - a.getY();

    sprite.setPosition(ax, ay);

    // Parallel runs the shuttle and the blink side by side, and each loops on its own, so the 0.6
    // blink cycle and the 2 * duration round trip drift apart.
    sprite.addEffect(new Parallel(
                       new LoopModifier(
                         new Event(
                           new MoveTo(duration, ax, bx, ay, by),
                           new MoveTo(duration, bx, ax, by, ay)
                         )
                       ),
                       new LoopModifier(
                         new Event(
                           new AlphaModifier(0.3f, 1.0f, 0.3f),
                           new AlphaModifier(0.3f, 0.3f, 1.0f)
                         )
                       )
                     ));
  }

  @Override
  protected void onUpdate(float deltaTime) {
    super.onUpdate(deltaTime);

    // The sprite's MoveTo and alpha effects advance only through this call.
    this.sprite.update(deltaTime);
  }

  @Override
  protected void onDraw(GL10 gl, RenderState renderState) {
    // The quad is drawn first, so the travelling sprite lands on top of it; the push and pop keep
    // the translation from reaching later draws.
    super.onDraw(gl, renderState);

    gl.glPushMatrix();
    // The sprite is drawn at the quad's position only: its own path already runs from a to b,
    // so the quad's stretch and rotation are not applied to it.
    this.applyTranslation(gl);
    this.sprite.draw(gl, renderState);
    gl.glPopMatrix();
  }
}
