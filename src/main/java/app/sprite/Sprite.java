package app.sprite;

import app.assets.Assets;
import app.assets.Sounds;
import app.board.LevelScene;
import app.camera.RenderState;
import com.valberia.icebreaker.GameApp;
import com.valberia.icebreaker.iceshape.IceShape;
import config.RadiusTable;
import effect.ShadowEffect;
import entity.Body;
import entity.Board;
import event.Event;
import modifier.LoopModifier;
import modifier.RotationModifier;
import timer.DelayedEvent;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Timed piece: charge() or show() starts a countdown, and when it runs out the chain is collected
 * once and motion stops.
 */
public abstract class Sprite extends Body
{

    private float elapsed;
    private float duration;
    Runnable onFinish;
    private boolean pressed;
    private boolean released;
    protected boolean active;
    protected boolean touchable;
    protected float damping;
    protected float force;
    private boolean hitResolved;
    private boolean done;
    boolean notified;
    private final List links;
    private int hitIndex;
    private final int level;
    private float homeX;
    private float homeY;
    private final IceShape shape;
    private final int radiusIndex;
    private final int channel;
    private final Event spin;
    private final Event hitAction;
    private final ShadowEffect shadow;

    public Sprite(float x, float y, int level, IceShape shape, int radiusIndex, int channel)
    {
        super(0.0F, 0.0F, Assets.INSTANCE.getRegion(level + 20), Assets.INSTANCE.createMesh(Assets.INSTANCE.getRegion(level + 20).getWidth(), Assets.INSTANCE.getRegion(level + 20).getHeight()));
        elapsed = 0.0F;
        duration = 5F;
        onFinish = null;
        pressed = false;
        released = false;
        active = true;
        touchable = true;
        damping = 5F;
        force = 1.0F;
        hitResolved = false;
        done = false;
        notified = false;
        links = new ArrayList();
        hitIndex = 0;
        this.level = level;
        homeX = this.x;
        homeY = this.y;
        this.shape = shape;
        this.radiusIndex = radiusIndex;
        this.channel = channel;
        setBlend(770, 771);
        spin = new LoopModifier(new RotationModifier(2.0F, 0.0F, 360F));
        // Queued by show() on active sprites; HitListener collects the chain when it fires.
        hitAction = new DelayedEvent(2, new HitListener(this));
        shadow = new ShadowEffect(this, channel + 0);
    }

    /**
     * For links where this sprite is second, drop the link from the first sprite's list so it
     * stops updating and drawing that connector.
     */
    protected final void removeLinks()
    {
        for(int i = 0; i < links.size(); i++)
        {
            SpriteLink link = (SpriteLink)links.get(i);
            if(link.first != this)
            {
                link.first.links.remove(link);
            }
        }

        Sounds.INSTANCE.play(4);
    }

    @Override
    protected void update(float delta)
    {
        // Taken before super.update moves the sprite, so home holds last frame's position.
        homeX = x;
        homeY = y;
        super.update(delta);

        // Counts only while started and not done; done makes this block run once.
        if(!done && active && (released || pressed))
        {
            elapsed += delta;
            if(elapsed >= duration)
            {
                // notified keeps this and HitListener from both collecting the chain.
                if(!notified)
                {
                    removeAction(hitAction);
                    LevelScene.instance.collectChain(this);
                    notified = true;
                }
                done = true;
                // Stop all motion before the delayed finish.
                vx = vy = ax = ay = 0.0F;
                addAction(new DelayedEvent(1, new FinishListener(this)));
            }
        }

        // Each link is in both sprites' lists; SpriteLink acts only for its first sprite.
        for(int i = 0; i < links.size(); i++)
        {
            ((SpriteLink)links.get(i)).update(delta, this);
        }

        shadow.update(delta);
    }

    public final void linkTo(Sprite other)
    {
        SpriteLink link = new SpriteLink(this, other);
        links.add(link);
        other.links.add(link);
    }

    public final void setOnFinish(Runnable r)
    {
        onFinish = r;
    }

    /**
     * Depth-first over links. Each sprite is added once, because recursion only reaches sprites
     * not yet in the chain. Pass a list that does not yet contain this sprite.
     */
    public final void collectConnected(List chain)
    {
        chain.add(this);
        for(int i = 0; i < links.size(); i++)
        {
            SpriteLink link = (SpriteLink)links.get(i);
            if(link.first == this || chain.contains(link.first))
            {
                if(!chain.contains(link.second))
                {
                    link.second.collectConnected(chain);
                }
            } else
            {
                link.first.collectConnected(chain);
            }
        }
    }

    // The touch area is twice the sprite's size, centred on it.
    @Override
    public final boolean containsPoint(float tx, float ty)
    {
        float hitWidth = super.width * 2.0F;
        float hitHeight = super.height * 2.0F;
        // Width 40 gives hitWidth 80 and hx = x - 20, so the area reaches 20 past each side; the
        // right and bottom edges are excluded.
        float hx = super.x - (hitWidth - super.width) / 2.0F;
        float hy = super.y - (hitHeight - super.height) / 2.0F;
        return tx >= hx && tx < hx + hitWidth && ty >= hy && ty < hy + hitHeight;
    }

    public final boolean isNear(Board target)
    {
        // Compares the distance between centres, less half the target's width, with the radius
        // table's range.
        return distanceTo(target) - target.getWidth() / 2.0F <= getZoneRadius();
    }

    @Override
    protected void draw(GL10 gl, RenderState r)
    {
        // Shadow first so it lies beneath the body; links are drawn rotated, inside push/pop so
        // the rotation does not leak.
        shadow.draw(gl, r);
        super.draw(gl, r);
        gl.glPushMatrix();
        applyRotation(gl);
        for(int i = 0; i < links.size(); i++)
        {
            ((SpriteLink)links.get(i)).draw(gl, r, this);
        }

        gl.glPopMatrix();
    }

    public final boolean isInZone(Board target)
    {
        // Same test as isNear, but against the table's reach.
        return distanceTo(target) - target.getWidth() / 2.0F <= RadiusTable.INSTANCE.getReach(radiusIndex);
    }

    public final float distanceTo(Board target)
    {
        float dx = (x + width / 2.0F) - (target.getX() + target.getWidth() / 2.0F);
        float dy = (y + height / 2.0F) - (target.getY() + target.getHeight() / 2.0F);
        return (float)Math.sqrt(dx * dx + dy * dy);
    }

    public float getRadius()
    {
        return getSize() / 2.0F;
    }

    public final int getLevel()
    {
        return level;
    }

    @Override
    public final void push(float x, float y)
    {
        // Deceleration is set so that, at a constant rate, velocity reaches zero after damping *
        // 1.5 time units: 7.5 for damping 5.
        vx = force * x;
        vy = force * y;
        ax = -vx / (damping * 1.5F);
        ay = -vy / (damping * 1.5F);
    }

    public void onCreated()
    {
    }

    public final float getHomeX()
    {
        return homeX;
    }

    public final float getHomeY()
    {
        return homeY;
    }

    /**
     * Time left on the current countdown; subclasses use it to change animation near the end.
     */
    protected final float getRemaining()
    {
        return duration - elapsed;
    }

    public final boolean isResolved()
    {
        return hitResolved;
    }

    public final float getZoneRadius()
    {
        return RadiusTable.INSTANCE.getRange(radiusIndex);
    }

    public final boolean isActive()
    {
        return active;
    }

    public final boolean isTouchable()
    {
        return touchable;
    }

    public final int getChannel()
    {
        return channel;
    }

    public final int getHitIndex()
    {
        return hitIndex;
    }

    public final void release()
    {
        if(onFinish != null)
        {
            // Posted once, then cleared, so a second release does not run it again.
            GameApp.scheduler.post(onFinish);
            onFinish = null;
        }
        removeLinks();
    }

    public final void show()
    {
        setVelocityX(0.0F);
        setVelocityY(0.0F);
        removeAction(spin);
        released = true;
        // Inactive sprites stop moving but start no short countdown and queue no hit.
        if(active)
        {
            elapsed = 0.0F;
            duration = 0.5F;
            addAction(hitAction);
        }
        shadow.setActive(false);
    }

    public final void charge()
    {
        pressed = true;
        elapsed = 0.0F;
        // The charge countdown lasts damping time units.
        duration = damping;
        shadow.setActive(true);
        addAction(spin);
    }

    public final void resolveHit()
    {
        // Breaks the shape once, at the sprite's centre relative to the shape's origin.
        if(!hitResolved)
        {
            float sx = x + getWidth() / 2.0F;
            float sy = y + getHeight() / 2.0F;
            hitIndex = shape.breakAt(radiusIndex, sx - shape.getX(), sy - shape.getY(), false);
            hitResolved = true;
        }
    }
}
