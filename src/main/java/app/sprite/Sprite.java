package app.sprite;

import app.assets.Assets;
import app.assets.Sounds;
import app.board.LevelScene;
import app.camera.RenderState;
import com.valberia.icebreaker.GameApp;
import com.valberia.icebreaker.iceshape.IceShapeScene;
import config.RadiusTable;
import effect.ShadowEffect;
import entity.Body;
import node.Node;
import event.Event;
import modifier.LoopModifier;
import modifier.RotationModifier;
import app.obstacle.Obstacle;
import app.game.Target;

import app.action.Sequence;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Timed piece: charge() or show() starts a countdown, and when it runs out the chain is collected
 * once and motion stops.
 */
public abstract class Sprite extends Body implements Target
{

    private float elapsed;
    private float duration;
    Runnable onFinish;
    private boolean charged;
    private boolean stopped;
    protected boolean active;
    protected boolean touchable;
    protected float damping;
    protected float force;
    private boolean hitResolved;
    private boolean done;
    boolean notified;
    private final List links;
    private int brokenIce;
    private boolean collected;
    private float launchSpeed;
    /**
     * Share of the launch speed below which a piece has landed.
     */
    private static final float LANDING_SPEED = 0.75F;
    private final int type;
    private float homeX;
    private float homeY;
    private final IceShapeScene shape;
    private final int radiusIndex;
    private final int channel;
    private final Event spin;
    private final Event hitAction;
    private final ShadowEffect shadow;

    public Sprite(float x, float y, int type, IceShapeScene shape, int radiusIndex, int channel)
    {
        super(0.0F, 0.0F, Assets.INSTANCE.getTiled(type + 20), Assets.INSTANCE.getBuffer(Assets.INSTANCE.getTiled(type + 20).getFrameWidth(), Assets.INSTANCE.getTiled(type + 20).getFrameHeight()));
        elapsed = 0.0F;
        duration = 5F;
        onFinish = null;
        charged = false;
        stopped = false;
        active = true;
        touchable = true;
        damping = 5F;
        force = 1.0F;
        hitResolved = false;
        done = false;
        notified = false;
        links = new ArrayList();
        brokenIce = 0;
        this.type = type;
        homeX = this.x;
        homeY = this.y;
        this.shape = shape;
        this.radiusIndex = radiusIndex;
        this.channel = channel;
        setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        spin = new LoopModifier(new RotationModifier(2.0F, 0.0F, 360F));
        // Queued by show() on active sprites; HitListener collects the chain when it fires.
        hitAction = new Sequence(2, new HitListener(this));
        shadow = new ShadowEffect(this, channel);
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
    public void update(float delta)
    {
        // Taken before super.update moves the sprite, so home holds last frame's position.
        homeX = x;
        homeY = y;
        super.update(delta);

        // A launched piece that has landed on ice stops there; show() starts its short fuse.
        if(charged && !stopped && !done && isLanded() && shape.collide(this))
        {
            show();
        }

        // Counts only while started and not done; done makes this block run once.
        if(!done && active && (stopped || charged))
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
                addAction(new Sequence(1, new FinishListener(this)));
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

    public final void setOnFinish(Runnable task)
    {
        onFinish = task;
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

    public final boolean isNear(Node target)
    {
        // Compares the distance between centres, less half the target's width, with the radius
        // table's range.
        return distanceTo(target) - target.getWidth() / 2.0F <= getZoneRadius();
    }

    @Override
    public void draw(GL10 gl, RenderState state)
    {
        // Shadow first so it lies beneath the body; links are drawn rotated, inside push/pop so
        // the rotation does not leak.
        shadow.draw(gl, state);
        super.draw(gl, state);
        gl.glPushMatrix();
        applyRotation(gl);
        for(int i = 0; i < links.size(); i++)
        {
            ((SpriteLink)links.get(i)).draw(gl, state, this);
        }

        gl.glPopMatrix();
    }

    public final boolean isInZone(Node target)
    {
        // Same test as isNear, but against the table's reach.
        return distanceTo(target) - target.getWidth() / 2.0F <= RadiusTable.INSTANCE.getReach(radiusIndex);
    }

    public final float distanceTo(Node target)
    {
        float dx = (x + width / 2.0F) - (target.getX() + target.getWidth() / 2.0F);
        float dy = (y + height / 2.0F) - (target.getY() + target.getHeight() / 2.0F);
        return (float)Math.sqrt(dx * dx + dy * dy);
    }

    public float getRadius()
    {
        return getSize() / 2.0F;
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

    public final int getBrokenIce()
    {
        return brokenIce;
    }

    public final void release()
    {
        if(onFinish != null)
        {
            // Posted once, then cleared, so a second release does not run it again.
            GameApp.instance.post(onFinish);
            onFinish = null;
        }
        removeLinks();
    }

    public final void show()
    {
        setVelocityX(0.0F);
        setVelocityY(0.0F);
        removeAction(spin);
        stopped = true;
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
        charged = true;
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
            brokenIce = shape.explode(radiusIndex, sx - shape.getX(), sy - shape.getY(), false);
            hitResolved = true;
        }
    }

    /**
     * Same as setOnFinish.
     */
    public final void addListener(Runnable task)
    {
        setOnFinish(task);
    }

    /**
     * The shape type, 0 to 6.
     */
    public final int getType()
    {
        return type;
    }

    /**
     * Same as distanceTo.
     */
    public final float getDistance(Node target)
    {
        return distanceTo(target);
    }

    /**
     * Adds this sprite and everything linked to it, unless the chain already holds it.
     */
    public final void collectInto(List chain)
    {
        if(!chain.contains(this))
        {
            collectConnected(chain);
        }
    }

    /**
     * True once the sprite has been taken into a chain.
     */
    public final boolean isCollected()
    {
        return collected;
    }

    /**
     * Another uncollected piece within this sprite's reach (isInZone).
     */
    public final boolean overlaps(Sprite other)
    {
        return !other.collected && isInZone(other);
    }

    /**
     * Called for every piece of a chain, head first. Each piece is taken out of play (its own fuse
     * no longer collects a chain). The head, the piece whose fuse ran out, goes off at once and
     * starts the chain's effects; the others go off later through markHit.
     */
    public final void explode()
    {
        boolean head = !done && !collected && (elapsed >= duration || hitAction.isFinished());
        collected = true;
        notified = true;
        removeAction(hitAction);

        if(head)
        {
            resolveHit();
            LevelScene.instance.resolveChain(this);
        }
    }

    /**
     * A chain piece's turn to go off: breaks the ice under it, then stops and finishes like a piece
     * whose fuse ran out.
     */
    public final void markHit()
    {
        resolveHit();
        if(!done)
        {
            done = true;
            vx = vy = ax = ay = 0.0F;
            addAction(new Sequence(1, new FinishListener(this)));
        }
    }

    /**
     * Ice pixels this piece broke when it went off.
     */
    public final int getScoreValue()
    {
        return getBrokenIce();
    }

    /**
     * Same as getScoreValue.
     */
    public final int getPoints()
    {
        return getScoreValue();
    }

    /**
     * True when this piece's blast zone reaches the uncollected item's rectangle.
     */
    public final boolean hits(Obstacle obstacle)
    {
        if(obstacle.isCollected())
        {
            return false;
        }
        float cx = x + width / 2.0F;
        float cy = y + height / 2.0F;
        float nx = Math.max(obstacle.getX(), Math.min(cx, obstacle.getX() + obstacle.getWidth()));
        float ny = Math.max(obstacle.getY(), Math.min(cy, obstacle.getY() + obstacle.getHeight()));
        float dx = cx - nx;
        float dy = cy - ny;
        float radius = getZoneRadius();
        return dx * dx + dy * dy <= radius * radius;
    }

    /**
     * Shoots the piece with its current velocity: push applies its force and slowdown, and charge
     * starts the fuse.
     */
    public final void launch()
    {
        push(getVelocityX(), getVelocityY());
        launchSpeed = (float)Math.sqrt(vx * vx + vy * vy);
        charge();
    }

    /**
     * A launched piece lands once it has slowed to three quarters of its launch speed, or once it
     * has been stopped by show().
     */
    public final boolean isLanded()
    {
        if(stopped)
        {
            return true;
        }
        return charged && (float)Math.sqrt(vx * vx + vy * vy) <= launchSpeed * LANDING_SPEED;
    }

    /**
     * Effects' size of this piece's blast: the ice pixels it broke.
     */
    @Override
    public final int getCount()
    {
        return getScoreValue();
    }

    /**
     * Effects' speed of this piece's blast: its zone radius per second.
     */
    @Override
    public final float getSpeed()
    {
        return getZoneRadius();
    }

    /**
     * Same as isActive: active pieces blast the ice where they land.
     */
    public final boolean isBomb()
    {
        return isActive();
    }
}
