/*
 * Runs one level of a slingshot game on a scrolling scene: the player drags the shape on the
 * slingshot, releases it toward an ice board, and flying shapes bounce off three walls until they
 * land and stick. startLevel clears all state, builds the board from the level bitmap, places
 * mines, fills the queue and sets phase 0; showQueue then sets phase 1, the only phase in which
 * onTouch takes input. Each frame, onUpdate counts down the end phases, re-stretches the ropes,
 * moves flying shapes and scrolls to follow them. Chains of stuck shapes are gathered by
 * collectChain and played out by resolveChain. Package listeners and tasks call back through the
 * static accessors at the end, and the phase ends at 3 (lost) or 5 (won).
 */
package app.board;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import app.action.Delay;
import app.action.Event;
import effect.FadeIn;
import app.action.Parallel;
import app.action.MoveTo;
import modifier.RotationModifier;
import app.action.ScaleAround;
import app.action.Sequence;
import modifier.MoveYModifier;
import app.action.ScaleTo;
import app.assets.Assets;
import app.assets.Sounds;
import sprite.Sprite;
import app.scene.Container;
import node.Node;
import app.pool.PoolItem;
import app.easing.BackOutEasing;
import app.effect.ConfettiBurst;
import app.effect.FlashSprite;
import app.effect.ProgressBar;
import app.effect.ShadowSprite;
import app.camera.RenderState;
import app.region.Texture;
import map.ItemSpawn;
import map.MapTexture;
import map.MineSpawn;
import map.TileMap;
import app.obstacle.Obstacle;
import app.obstacle.RedBombItem;
import app.obstacle.YellowBombItem;
import app.obstacle.GreenBombItem;
import app.obstacle.BlueBombItem;
import app.obstacle.RandomObstacle;
import app.physics.Wall;
import app.sprite.BombSprite;
import app.sprite.ShatterSprite;
import app.sprite.OrbitSprite;
import app.sprite.BurstSprite;
import app.sprite.ShrinkSprite;
import app.sprite.PopSprite;
import app.sprite.ZoomSprite;
import app.font.TextLabel;
import app.util.MathUtil;
import app.pool.ObjectPool;

import com.valberia.icebreaker.GameApp;
import com.valberia.icebreaker.iceshape.IceShapeScene;
import app.effect.TitleSprite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * A Container whose scrollY offsets all its content: touch input subtracts it and showReadyLabel
 * compensates for it, and the scene keeps it within height minus contentHeight up to 0.
 */
public final class LevelScene extends Container {
    /**
     * Set by every constructor call, so it always refers to the most recently built scene.
     */
    public static LevelScene instance = null;
    /**
     * Shared source for flash angles, random bomb types, the coin chance and random obstacle
     * placement.
     */
    private static Random random = new Random();
    /**
     * Orders the entries sortChain builds, each of which carries a shape's distance from the
     * chain's first shape.
     */
    private static Comparator distanceComparator = new DepthComparator();
    /**
     * Set by startLevel to 1.9 background heights plus the level bitmap height, never less than
     * the view height; it bounds both scrolling and the point where flying shapes are dropped.
     */
    private float contentHeight;
    private TileMap levelData = null;
    /**
     * 0 after startLevel, 1 while playing, 2 or 4 while the end timer runs, then 3 (lost) or 5
     * (won), as read by isFinished, isWon and isLost.
     */
    int phase = 0;
    /**
     * Updated and drawn each frame; entries are added by spawnObstacles and removed through
     * removeObstacle.
     */
    List obstacles = new ArrayList();
    ProgressBar hud = null;
    /**
     * Seconds left in phase 2 or 4 before onUpdate moves on to 3 or 5.
     */
    float stateTimer = 0.0f;
    /**
     * startLevel stops early and returns false when this loader cannot load the level data.
     */
    private final MapTexture iceLoader = new MapTexture();
    IceShapeScene iceBoard = null;
    /**
     * The shape on the slingshot; null before one is loaded and from the moment it is launched.
     */
    app.sprite.Sprite draggedShape = null;
    /**
     * True from a touch down on draggedShape until the matching touch up, which launches the
     * shape.
     */
    boolean dragging = false;
    private boolean panning = false;
    /**
     * Cleared at the start of resolveChain and set again when a chain touches an obstacle that is
     * not instant.
     */
    boolean waiting = false;
    private float panStartY = 0.0f;
    private float panStartScroll = 0.0f;
    private float grabOffsetX = 0.0f;
    private float grabOffsetY = 0.0f;
    /**
     * The x at which a shape sits on the slingshot: the scene width minus the frame width of tiled
     * asset 20, halved.
     */
    float centerX = 0.0f;
    float slotY = 0.0f;
    /**
     * The top of the background; the pull vector and the slingshot are measured from this line.
     */
    private float baseY = 0.0f;
    /**
     * Halfway between baseY and slotY; a dragged shape can't be pulled above it.
     */
    private float limitY = 0.0f;
    /**
     * Distance from a view edge at which a flying shape makes the scene scroll; one background
     * height.
     */
    private float scrollMargin = 0.0f;
    /**
     * 30% of the base line width; both the largest pull and the pull that gives full launch power.
     */
    private float maxPullRadius = 0.0f;
    /**
     * Counts nextTurn calls; spawnObstacles compares it with each ItemSpawn.y.
     */
    int shotCount = 0;
    /**
     * Launched shapes still in flight, updated back to front so onUpdate can remove entries during
     * the loop.
     */
    List flyingShapes = new ArrayList();
    /**
     * Shapes fixed on the board: placed mines, landed shapes and mines dropped by type 2 shapes.
     */
    List stuckShapes = new ArrayList();
    /**
     * Filled by collectChain with the hit shape first and the rest in comparator order;
     * resolveChain reads it.
     */
    List chain = new ArrayList();
    /**
     * Shapes still to be shot; the last element is the next one, and only the last five are laid
     * out and drawn.
     */
    List queue = new ArrayList();
    List extraShapes = new ArrayList();
    /**
     * Offsets from the background's top-left to the centres of the five queue slots; slot 0 holds
     * the next shape.
     */
    float[][] queueOffsets = new float[5][2];
    /**
     * Pooled labels for showScoreGain, created with a size of 10.
     */
    private final ObjectPool labelPool;
    /**
     * The rating labels are single shared instances, reused each time showRating or showReadyLabel
     * shows one.
     */
    private final ShadowSprite niceLabel;
    private final ShadowSprite perfectLabel;
    private final ShadowSprite excellentLabel;
    private final ShadowSprite magnificentLabel;
    private final ShadowSprite greatShotLabel;
    private final ShadowSprite readyLabel;
    final Sprite background;
    private Sprite baseLine;
    private Sprite fixedPoints;
    private Sprite leftRope;
    private Sprite rightRope;
    private Sprite catapultArm;
    private Sprite slingshot;
    private final Wall leftWall;
    private final Wall rightWall;
    private final Wall topWall;
    Sprite pauseButton;
    Sprite helpButton;

    /**
     * x and y are not used: the scene always sits at 0,0. width and height are set first because
     * the walls below are sized from them.
     */
    public LevelScene(float x, float y, float width, float height) {
        super(0.0f, 0.0f);
        this.width = width;
        this.height = height;
        instance = this;
        this.labelPool = new SpritePool(this, 10);
        this.niceLabel = new ShadowSprite(0.0f, 0.0f, Assets.instance.getTexture(156));
        this.perfectLabel = new ShadowSprite(0.0f, 0.0f, Assets.instance.getTexture(157));
        this.excellentLabel = new ShadowSprite(0.0f, 0.0f, Assets.instance.getTexture(158));
        this.magnificentLabel = new ShadowSprite(0.0f, 0.0f, Assets.instance.getTexture(159));
        this.greatShotLabel = new ShadowSprite(0.0f, 0.0f, Assets.instance.getTexture(160));
        this.readyLabel = new ShadowSprite(0.0f, 0.0f, Assets.instance.getTexture(161));
        Texture backgroundTexture = Assets.instance.getTexture(200);
        this.background = new Sprite(0.0f, 0.0f, backgroundTexture, Assets.instance.getBuffer(backgroundTexture.getWidth(), backgroundTexture.getHeight()));
        // Ordinary alpha blending. Every sprite in this scene uses the same pair.
        this.background.setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        Texture baseLineTexture = Assets.instance.getTexture(205);
        this.baseLine = new Sprite(0.0f, 0.0f, baseLineTexture, Assets.instance.getBuffer(baseLineTexture.getWidth(), baseLineTexture.getHeight()));
        this.baseLine.setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        Texture fixedPointsTexture = Assets.instance.getTexture(218);
        this.fixedPoints = new Sprite(0.0f, 0.0f, fixedPointsTexture, Assets.instance.getBuffer(fixedPointsTexture.getWidth(), fixedPointsTexture.getHeight()));
        this.fixedPoints.setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        Texture ropeTexture = Assets.instance.getTexture(220);
        this.leftRope = new Sprite(0.0f, 0.0f, ropeTexture, Assets.instance.getBuffer(ropeTexture.getWidth(), ropeTexture.getHeight()));
        this.leftRope.setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        this.rightRope = new Sprite(0.0f, 0.0f, ropeTexture, Assets.instance.getBuffer(ropeTexture.getWidth(), ropeTexture.getHeight()));
        this.rightRope.setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        Texture armTexture = Assets.instance.getTexture(219);
        this.catapultArm = new Sprite(0.0f, 0.0f, armTexture, Assets.instance.getBuffer(armTexture.getWidth(), armTexture.getHeight()));
        this.catapultArm.setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        Texture slingshotTexture = Assets.instance.getTexture(207);
        this.slingshot = new Sprite(0.0f, 0.0f, slingshotTexture, Assets.instance.getBuffer(slingshotTexture.getWidth(), slingshotTexture.getHeight()));
        this.slingshot.setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        this.slingshot.setAlpha(0.6f);
        this.slingshot.setPivot(0.0f, 0.0f);
        // The walls are 3 units thick. The side walls span twice the scene height from the top,
        // and the top wall fills the gap between them.
        this.leftWall = new Wall(0.0f, 0.0f, 3.0f, this.height * 2.0f, Assets.instance.getBuffer(3, ((int) this.height) * 2));
        this.leftWall.setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        this.leftWall.setColor(0.5f, 0.5f, 0.5f, 0.8f);
        this.rightWall = new Wall(this.width - 3.0f, 0.0f, 3.0f, this.height * 2.0f, Assets.instance.getBuffer(3, ((int) this.height) * 2));
        this.rightWall.setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        this.rightWall.setColor(0.5f, 0.5f, 0.5f, 0.8f);
        this.topWall = new Wall(3.0f, 0.0f, this.width - 6.0f, 3.0f, Assets.instance.getBuffer((int) (this.width - 6.0f), 3));
        this.topWall.setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        this.topWall.setColor(0.5f, 0.5f, 0.5f, 0.8f);
        Texture pauseTexture = Assets.instance.getTexture(175);
        this.pauseButton = new Sprite(0.0f, 0.0f, pauseTexture, Assets.instance.getBuffer(pauseTexture.getWidth(), pauseTexture.getHeight()));
        this.pauseButton.setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        Texture helpTexture = Assets.instance.getTexture(223);
        this.helpButton = new Sprite(0.0f, 0.0f, helpTexture, Assets.instance.getBuffer(helpTexture.getWidth(), helpTexture.getHeight()));
        this.helpButton.setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        this.hud = new ProgressBar();
        this.hud.setProgress(0.0f);
        // Slot offsets shrink toward slot 4, so the queue steps away from the slingshot with each
        // slot.
        this.queueOffsets[0][0] = 83.0f;
        this.queueOffsets[0][1] = 149.0f;
        this.queueOffsets[1][0] = 58.0f;
        this.queueOffsets[1][1] = 123.0f;
        this.queueOffsets[2][0] = 39.5f;
        this.queueOffsets[2][1] = 95.0f;
        this.queueOffsets[3][0] = 25.5f;
        this.queueOffsets[3][1] = 65.0f;
        this.queueOffsets[4][0] = 17.0f;
        this.queueOffsets[4][1] = 34.5f;
    }

    /**
     * Builds a shape of type 0 to 6. Any other type returns null. Every shape it builds gets a
     * listener that removes it from the scene.
     */
    private app.sprite.Sprite createShape(int type) {
        // Types 0 to 3 are what the level's bomb list queues, 4 to 6 come from its mines, 5 is
        // also made by splitting and 6 by orbit shapes.
        app.sprite.Sprite sprite;
        switch (type) {
            case 0:
                sprite = new BombSprite(this.iceBoard);
                break;
            case 1:
                sprite = new ShatterSprite(this.iceBoard);
                break;
            case 2:
                sprite = new OrbitSprite(this.iceBoard);
                break;
            case 3:
                sprite = new BurstSprite(this.iceBoard);
                break;
            case 4:
                sprite = new ShrinkSprite(this.iceBoard);
                break;
            case 5:
                sprite = new PopSprite(this.iceBoard);
                break;
            case 6:
                sprite = new ZoomSprite(this.iceBoard);
                break;
            default:
                return null;
        }
        // The shape is handed its removal listener here so that every caller gets a shape already
        // wired to this scene.
        sprite.addListener(new RemoveSpriteTask(this, sprite));
        return sprite;
    }

    // Moves the next queued shape onto the slingshot, or checks the level end when none is left.
    void nextTurn() {
        // Loads only when the slingshot is empty; otherwise, with an empty queue as well, the turn
        // ends in checkLevelEnd.
        if (this.draggedShape == null && this.queue.size() > 0) {
            // Taking the last element reaches the level's first bomb, because startLevel adds
            // bombs in reverse.
            app.sprite.Sprite next = (app.sprite.Sprite) this.queue.get(this.queue.size() - 1);
            next.addAction(new ScaleTo(0.5f, next.getScale(), 1.0f));
            // Grows back to full scale while sliding to the slingshot spot over 0.5 s;
            // ArrangeListener runs when the move ends.
            next.addAction(new MoveTo(0.5f, next.getX(), this.centerX, next.getY(), this.slotY, new ArrangeListener(this, next)));
        } else {
            checkLevelEnd();
        }
        // Skipped on the first call (shotCount 0) because startLevel already ran spawnObstacles
        // for shot 0; from then on obstacles age once per turn before new ones spawn.
        if (this.shotCount > 0) {
            for (int i = 0; i < this.obstacles.size(); i++) {
                ((Obstacle) this.obstacles.get(i)).advanceTurn();
            }
            spawnObstacles();
        }
        this.shotCount++;
    }

    private void runAfterScroll(Runnable action) {
        // Distance from the current scroll to the bottom of the content, which is where the scroll
        // range ends. Example: contentHeight 1200, height 800, scrollY 0 gives 400, animated to
        // -400 in 400/150 ≈ 2.67 s.
        float offset = (this.contentHeight + this.scrollY) - this.height;
        // At 150 units per second the move goes through setY, and the listener runs the action at
        // the end; already at the bottom, the action is posted to run later instead.
        if (offset > 0.0f) {
            addAction(new MoveYModifier(offset / 150.0f, this.scrollY, this.scrollY - offset, new AppRunListener(this, action)));
        } else {
            GameApp.instance.post(action);
        }
    }

    /**
     * The scroll runAfterScroll animates: a vertical move of this scene moves its content.
     */
    @Override
    public final void setY(float y) {
        this.scrollY = y;
    }

    private void addObstacle(Obstacle obstacle) {
        this.obstacles.add(obstacle);
    }

    private void showHitEffect(app.sprite.Sprite sprite) {
        // Both effects start at the shape's centre and each gets a callback task bound to this
        // scene.
        float centerX = sprite.getX() + (sprite.getWidth() / 2.0f);
        float centerY = sprite.getY() + (sprite.getHeight() / 2.0f);
        ConfettiBurst burst = new ConfettiBurst(centerX, centerY, sprite);
        burst.setCallback(new ShowTask(this, burst));
        addChild(burst);
        // A random whole-degree angle from 0 to 359.
        FlashSprite flash = new FlashSprite(centerX, centerY, sprite, random.nextInt(360));
        flash.setCallback(new ShowDialogTask(this, flash));
        addChild(flash);
    }

    private void linkNearbyShapes(app.sprite.Sprite a) {
        // Only types 4, 5 and 6 link. Callers add the shape to stuckShapes before this call, which
        // is why b != a is checked.
        if (a.getType() == 4 || a.getType() == 5 || a.getType() == 6) {
            for (int i = 0; i < this.stuckShapes.size(); i++) {
                app.sprite.Sprite b = (app.sprite.Sprite) this.stuckShapes.get(i);
                if (b != a && a.isNear(b)) {
                    a.linkTo(b);
                }
            }
        }
    }

    final void checkLevelEnd() {
        // Ends the level when the board exists and no shape is left to shoot, or at any time once
        // the board reports full progress.
        if ((this.iceBoard != null && this.queue.isEmpty() && this.draggedShape == null) || this.iceBoard.getProgress() >= 1.0f) {
            // At least 90% wins. Below that the level is lost: phase 2, then phase 3 after 1.5 s.
            if (this.iceBoard.getProgress() >= 0.9f) {
                // A loaded shape is only possible here when progress reached 1 with shots left.
                // Those shapes pulse in turn, and the phase is not set here.
                if (this.draggedShape != null) {
                    List actors = new ArrayList();
                    actors.add(this.draggedShape);
                    // The loaded shape plus at most the five visible queue shapes, walking back
                    // from the next one.
                    for (int i = this.queue.size() - 1; i >= 0 && i >= this.queue.size() - 5; i--) {
                        actors.add((app.sprite.Sprite) this.queue.get(i));
                    }
                    for (int i = 0; i < actors.size(); i++) {
                        app.sprite.Sprite sprite = (app.sprite.Sprite) actors.get(i);
                        // Each shape waits i × 0.2 s and then scales up 1.5× and back over 0.4 s;
                        // the AwardListener is told whether this shape is the last one.
                        sprite.addAction(new Event(new AwardListener(this, i == actors.size() - 1, sprite), new Sequence(((float) i) * 0.2f), new ScaleTo(0.2f, sprite.getScale(), sprite.getScale() * 1.5f), new ScaleTo(0.2f, sprite.getScale() * 1.5f, sprite.getScale())));
                    }
                    return;
                }
                // Win path with nothing left to award: phase 4 runs 1.5 s in onUpdate, then phase
                // 5.
                this.phase = 4;
                this.stateTimer = 1.5f;
                return;
            }
            this.phase = 2;
            this.stateTimer = 1.5f;
        }
    }

    // Lays out the next five queued shapes beside the board and fades them in one after another.
    void showQueue() {
        // Phase 1 is what lets onTouch accept input.
        this.phase = 1;
        RefreshLayoutTask listener = new RefreshLayoutTask(this);
        for (int i = this.queue.size() - 1; i >= 0 && i >= this.queue.size() - 5; i--) {
            // Slot 0 is the last queue element. Example: with 7 shapes, i runs from 6 down to 2
            // and fills slots 0 to 4.
            int slot = this.queue.size() - 1 - i;
            app.sprite.Sprite shape = (app.sprite.Sprite) this.queue.get(i);
            // Each slot is 0.9 times the one before: 0.9 in slot 0 down to about 0.59 in slot 4.
            shape.setScale((float) Math.pow(0.9f, slot + 1));
            // Centres the shape on its slot offset, measured from the background's top-left
            // corner.
            shape.setPosition(this.background.getX() + this.queueOffsets[slot][0] - shape.getWidth() / 2.0f, this.background.getY() + this.queueOffsets[slot][1] - shape.getHeight() / 2.0f);
            shape.setAlpha(0.0f);
            // Fades in over 0.2 s after a stagger of 0.1 s per slot.
            shape.addAction(new Event(new Sequence(slot * 0.1f), new FadeIn(0.2f)));
            // Only the last shape laid out gets the shared layout task: the fifth slot, or index 0
            // when fewer than five are queued. It runs as that shape's fade ends; for example, 3
            // queued shapes put it at 0.4 s. An empty queue runs it never.
            if (i == this.queue.size() - 5 || i == 0) {
                shape.addAction(new Sequence(slot * 0.1f + 0.2f, new PostRunListener(this, listener)));
            }
        }
    }

    final void spawnObstacles() {
        int i = 0;
        List spawns = this.levelData.getItems();
        boolean found = false;
        // Adds every spawn scheduled for the current shot count; item.x picks one of four item
        // classes. Other x values add nothing but still count as found.
        for (i = 0; i < spawns.size(); i++) {
            ItemSpawn item = (ItemSpawn) spawns.get(i);
            if (item.y == this.shotCount) {
                switch (item.x) {
                    case 0:
                        addObstacle(new RedBombItem(item.h, item.kind, item.w));
                        break;
                    case 1:
                        addObstacle(new YellowBombItem(item.h, item.kind, item.w));
                        break;
                    case 2:
                        addObstacle(new GreenBombItem(item.h, item.kind, item.w));
                        break;
                    case 3:
                        addObstacle(new BlueBombItem(item.h, item.kind, item.w));
                        break;
                }
                found = true;
            }
        }
        // A random obstacle is tried only when nothing was scheduled and no instant obstacle is
        // present.
        if (!found) {
            for (i = 0; i < this.obstacles.size(); i++) {
                if (((Obstacle) this.obstacles.get(i)).isInstant()) {
                    found = true;
                    break;
                }
            }
            // getCoinCount acts as a percentage: a value of 25 passes when nextInt(100) returns 0
            // to 24, so 25% of the time.
            if (!found && this.levelData.getCoinCount() > 0 && random.nextInt(100) < this.levelData.getCoinCount()) {
                int bw = (int) this.iceBoard.getWidth();
                int bh = (int) this.iceBoard.getHeight();
                // Keeps the point at least 20 units inside the board. The board must be wider and
                // taller than 40, since nextInt needs a positive bound.
                int rx = random.nextInt(bw - 40) + 20;
                int ry = random.nextInt(bh - 40) + 20;
                // The third argument is 3 to 8 and the fourth is 2 or 1, both random.
                addObstacle(new RandomObstacle(((float) rx) + this.iceBoard.getX(), ((float) ry) + this.iceBoard.getY(), random.nextInt(6) + 3, random.nextBoolean() ? 2 : 1));
            }
        }
    }

    private void updateSlingshot() {
        // The pull vector runs from the shape's left edge and middle height to centerX on the
        // baseY line.
        float dw = this.centerX - this.draggedShape.getX();
        float dh = this.baseY - (this.draggedShape.getY() + (this.draggedShape.getHeight() / 2.0f));
        float distance = (float) Math.sqrt((double) ((dh * dh) + (dw * dw)));
        // Stretches the band's height so it reaches from its anchor to the shape's middle.
        this.slingshot.setScaleXY(1.0f, ((this.draggedShape.getHeight() / 2.0f) + distance) / this.slingshot.getHeight());
        this.slingshot.setPosition((this.width - this.slingshot.getWidth()) / 2.0f, (this.baseY + (this.slingshot.getHeight() / 2.0f)) - this.slingshot.getTextureHeight());
        // Converts the pull direction to degrees from vertical. Example: straight down gives dw 0,
        // acos 90° and angle 0; equal sideways and down pull gives acos 45° and angle 45.
        float angle = 90.0f - (float) (Math.acos((double) (dw / distance)) / Math.PI * 180.0);
        // Pivots the band at the baseY line, and the shape and arm below turn by the same angle.
        this.slingshot.setOrigin(this.slingshot.getWidth() / 2.0f, this.baseY - this.slingshot.getY());
        this.slingshot.setRotation(angle);
        this.draggedShape.setRotation(angle);
        float armX = (this.draggedShape.getX() + (this.draggedShape.getWidth() / 2.0f)) - (this.catapultArm.getWidth() / 2.0f);
        float armY = this.draggedShape.getY() + (this.draggedShape.getHeight() / 2.0f);
        this.catapultArm.setPosition(armX, armY);
        // The arm pivots at its top centre, which sits on the shape's middle.
        this.catapultArm.setOrigin(this.catapultArm.getWidth() / 2.0f, 0.0f);
        this.catapultArm.setRotation(angle);
    }

    private void sortChain() {
        // With 0 or 1 entries there is nothing to reorder. Otherwise the first shape stays in
        // front and only the rest are sorted.
        if (this.chain.size() > 1) {
            app.sprite.Sprite origin = (app.sprite.Sprite) this.chain.get(0);
            List entries = new ArrayList(this.chain.size() - 1);
            for (int i = 1; i < this.chain.size(); i++) {
                app.sprite.Sprite sprite = (app.sprite.Sprite) this.chain.get(i);
                entries.add(new DepthSprite(this, sprite, origin.getDistance(sprite)));
            }
            Collections.sort(entries, distanceComparator);
            this.chain.clear();
            this.chain.add(origin);
            for (int i = 0; i < entries.size(); i++) {
                this.chain.add(((DepthSprite) entries.get(i)).sprite);
            }
        }
    }

    public final void showRating(float progress, Node target) {
        // Below 0.2 no label is shown. Each higher band of 0.2 picks the next label. Example: 0.5
        // picks greatShotLabel, and 1.0 or more picks magnificentLabel.
        if (!(progress < 0.2f)) {
            ShadowSprite label;
            if (progress < 0.4f) {
                label = this.niceLabel;
            } else if (progress < 0.6f) {
                label = this.greatShotLabel;
            } else if (progress < 0.8f) {
                label = this.perfectLabel;
            } else if (progress < 1.0f) {
                label = this.excellentLabel;
            } else {
                label = this.magnificentLabel;
            }

            label.setScale(0.8f);
            // Centres the label horizontally on the target and puts it 60% of the way down the
            // target's spare height, at scale 0.8.
            label.arrange(target.getX() + ((target.getWidth() - label.getTextureWidth()) / 2.0f), target.getY() + ((target.getHeight() - label.getTextureHeight()) * 0.6f), 0.8f);
            // PanelShowAltListener runs 2.5 s after the label is added.
            label.addAction(new Sequence(2.5f, new PanelShowAltListener(this, label)));
            addChild(label);
        }
    }

    /**
     * Only handles input while phase is 1 and a board exists. Touch coordinates are turned into
     * content coordinates by removing the scroll.
     */
    public final void onTouch(int action, float x, float y) {
        if (this.iceBoard != null && this.phase == 1) {
            float wx = x - this.scrollX;
            float wy = y - this.scrollY;
            // A cooldown of 100 blocks repeat presses. The listener is passed to an Event together
            // with a 0.3 s delay and a 0.3 s fade-in.
            if (action == MotionEvent.ACTION_DOWN && this.pauseButton.contains(wx, wy) && this.pauseButton.getCooldown() <= 0) {
                Sounds.instance.play(2);
                this.pauseButton.setCooldown(100);
                this.pauseButton.addAction(new Event(new HideHintListener(this), new Delay(0.3f), new FadeIn(0.3f)));
            } else if (action == MotionEvent.ACTION_DOWN && this.helpButton.contains(wx, wy) && this.helpButton.getCooldown() <= 0) {
                Sounds.instance.play(2);
                this.helpButton.setCooldown(100);
                this.helpButton.addAction(new Event(new ShowMenuListener(this), new Delay(0.3f), new FadeIn(0.3f)));
            } else {
                // Any touch down while shapes fly triggers the ability of the first uncollected
                // flying shape of type 1 or 2. The touch then still reaches the drag and pan
                // handling below.
                if (action == MotionEvent.ACTION_DOWN && !this.flyingShapes.isEmpty()) {
                    for (int i = 0; i < this.flyingShapes.size(); i++) {
                        app.sprite.Sprite sprite = (app.sprite.Sprite) this.flyingShapes.get(i);
                        if (!sprite.isCollected()) {
                            if (sprite.getType() == 1) {
                                // Split into three shapes: one on the current heading, one turned each way.
                                this.flyingShapes.remove(i);
                                float vx = sprite.getVelocityX();
                                float vy = sprite.getVelocityY();
                                // speed is the current speed unchanged, and dirX, dirY is the unit
                                // heading.
                                float length = (float) Math.sqrt((double) ((vx * vx) + (vy * vy)));
                                float speed = 1.0f * length;
                                float dirX = vx / length;
                                float dirY = vy / length;
                                // acos only gives 0 to π, so a heading with negative y is mirrored
                                // to 2π minus it, putting angle in [0, 2π).
                                float angle = (float) Math.acos((double) dirX);
                                if (dirY < 0.0f) {
                                    angle = (float) (6.283185307179586d - ((double) angle));
                                }
                                app.sprite.Sprite centrePiece = createShape(5);
                                centrePiece.setPosition(sprite.getX() + ((sprite.getWidth() - centrePiece.getWidth()) / 2.0f), sprite.getY() + ((sprite.getHeight() - centrePiece.getHeight()) / 2.0f));
                                centrePiece.setVelocity(dirX * speed, dirY * speed);
                                centrePiece.launch();
                                this.flyingShapes.add(centrePiece);
                                // The turn is π/8 (22.5°) each way. When y is negative, the left
                                // piece's heading is held at 9π/8 at least: angle 200° would give
                                // 177.5° and is set to 202.5° instead.
                                float delta = -0.3926991f;
                                if (dirY < 0.0f && !(angle - 0.3926991f > 3.5342917f)) {
                                    delta = 3.5342917f - angle;
                                }
                                app.sprite.Sprite leftPiece = createShape(5);
                                leftPiece.setPosition(sprite.getX() + ((sprite.getWidth() - centrePiece.getWidth()) / 2.0f), sprite.getY() + ((sprite.getHeight() - centrePiece.getHeight()) / 2.0f));
                                // Standard 2D rotation of the heading by delta, at unchanged
                                // speed.
                                leftPiece.setVelocity((float) (Math.cos(delta) * dirX * speed - Math.sin(delta) * dirY * speed), (float) (Math.sin(delta) * dirX * speed + Math.cos(delta) * dirY * speed));
                                leftPiece.launch();
                                this.flyingShapes.add(leftPiece);
                                delta = 0.3926991f;
                                // Mirror case: when y is negative, the right piece's heading is
                                // held at 15π/8 at most. Example: angle 330° would give 352.5° and
                                // is set to 337.5°.
                                if (dirY < 0.0f && !((0.3926991f + angle) < 5.8904862f)) {
                                    delta = 5.8904862f - angle;
                                }
                                app.sprite.Sprite rightPiece = createShape(5);
                                // All three pieces start at the original shape's centre, sized by
                                // the centre piece since all are type 5.
                                rightPiece.setPosition(sprite.getX() + ((sprite.getWidth() - centrePiece.getWidth()) / 2.0f), sprite.getY() + ((sprite.getHeight() - centrePiece.getHeight()) / 2.0f));
                                rightPiece.setVelocity((float) (Math.cos(delta) * dirX * speed - Math.sin(delta) * dirY * speed), (float) (Math.sin(delta) * dirX * speed + Math.cos(delta) * dirY * speed));
                                rightPiece.launch();
                                this.flyingShapes.add(rightPiece);
                                Sounds.instance.play(13);
                                break;
                            }
                            if (sprite.getType() == 2) {
                                // Each tap spends one orb to drop a type 6 mine at the shape's
                                // centre, where it sticks and links like a placed mine. The break
                                // stops the search even when no orbs are left.
                                OrbitSprite charger = (OrbitSprite) sprite;
                                if (charger.hasOrbs()) {
                                    charger.removeOrb();
                                    app.sprite.Sprite mine = createShape(6);
                                    mine.setPosition(sprite.getX() + ((sprite.getWidth() - mine.getWidth()) / 2.0f), sprite.getY() + ((sprite.getHeight() - mine.getHeight()) / 2.0f));
                                    this.stuckShapes.add(mine);
                                    linkNearbyShapes(mine);
                                    Sounds.instance.play(12);
                                }
                                break;
                            }
                        }
                    }
                }
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // A touch down on the loaded shape starts a drag, keeping the grab offset
                        // so the shape doesn't jump under the finger. Any other touch down starts
                        // a pan from the raw screen y.
                        if (this.draggedShape != null && this.draggedShape.contains(wx, wy)) {
                            if (!this.dragging) {
                                this.dragging = true;
                                this.grabOffsetX = wx - this.draggedShape.getX();
                                this.grabOffsetY = wy - this.draggedShape.getY();
                                this.slingshot.setVisible(true);
                                this.slingshot.setScale(1.0f);
                                this.slingshot.setRotation(0.0f);
                                // Resets the band to rest, centred on the baseY line, before
                                // updateSlingshot aims it at the shape.
                                this.slingshot.setPosition((this.width - this.slingshot.getWidth()) / 2.0f, this.baseY - (this.slingshot.getHeight() / 2.0f));
                                updateSlingshot();
                            }
                            break;
                        }
                        if (!this.panning) {
                            this.panning = true;
                            this.panStartY = y;
                            this.panStartScroll = this.scrollY;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (this.draggedShape != null && this.dragging) {
                            if (this.draggedShape != null) {
                                app.sprite.Sprite shape = this.draggedShape;
                                // The launch velocity points from the shape back toward the rest
                                // point on the baseY line.
                                float vx = this.centerX - shape.getX();
                                float vy = this.baseY - (shape.getY() + (shape.getHeight() / 2.0f));
                                float distance = (float) Math.sqrt((double) ((vx * vx) + (vy * vy)));
                                // Power grows with pull distance. Example: maxPullRadius 90 and a
                                // pull of 45 gives 190; a full pull gives 380.
                                float power = 380.0f * distance / this.maxPullRadius;
                                shape.setVelocity((vx / distance) * power, (vy / distance) * power);
                                shape.launch();
                                this.flyingShapes.add(shape);
                                this.draggedShape = null;
                                float bombHeight = Assets.instance.getTiled(20).getFrameHeight();
                                float armX = (this.width - this.catapultArm.getWidth()) / 2.0f;
                                float armY = this.slotY + (bombHeight / 2.0f);
                                // The arm returns to its rest spot and angle over 0.8 s with
                                // back-out easing, while the shape flies on its own.
                                this.catapultArm.addAction(new MoveTo(0.8f, this.catapultArm.getX(), armX, this.catapultArm.getY(), armY, BackOutEasing.getInstance()));
                                this.catapultArm.addAction(new RotationModifier(0.8f, this.catapultArm.getRotation(), 0.0f, BackOutEasing.getInstance()));
                                Sounds.instance.play(7);
                            }
                            this.dragging = false;
                            this.slingshot.setVisible(false);
                            break;
                        }
                        // A touch up that was not a drag just ends any pan.
                        if (this.panning) {
                            this.panning = false;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (this.draggedShape != null && this.dragging) {
                            float targetX = wx - this.grabOffsetX;
                            float targetY = wy - this.grabOffsetY;
                            float pullX = targetX - this.centerX;
                            float pullY = targetY - this.baseY;
                            float distance = (float) Math.sqrt((double) ((pullX * pullX) + (pullY * pullY)));
                            // Three cases: inside the pull circle and below limitY the shape
                            // follows the finger; outside the circle it is put on the circle along
                            // the pull direction; at or above limitY it is held on that line.
                            if (distance < this.maxPullRadius && targetY > this.limitY) {
                                this.draggedShape.setPosition(targetX, targetY);
                            } else if (targetY > this.limitY) {
                                this.draggedShape.setPosition(this.centerX + ((pullX / distance) * this.maxPullRadius), this.baseY + ((pullY / distance) * this.maxPullRadius));
                            } else {
                                // Keep the shape on the pull circle where it meets the lower limit line.
                                float spread = (float) Math.sqrt((double) ((this.maxPullRadius * this.maxPullRadius) - Math.pow((double) (this.limitY - this.baseY), 2.0d)));
                                // spread is half the chord where the circle crosses limitY, so x
                                // is clamped between centerX ± spread.
                                this.draggedShape.setPosition(MathUtil.clamp(this.centerX - spread, spread + this.centerX, targetX), this.limitY);
                            }
                            updateSlingshot();
                            break;
                        }
                        if (this.panning) {
                            // The pan moves the scroll by the finger's travel since touch down,
                            // clamped to the range from height - contentHeight to 0.
                            this.scrollY = MathUtil.clamp(this.height - this.contentHeight, 0.0f, (y - this.panStartY) + this.panStartScroll);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public final void showScoreGain(int score, Node anchor) {
        if (score > 0) {
            // Integer division with a floor of 10. Example: 250 gives 25, and 40 gives 10; a score
            // of 0 or less shows nothing.
            int gain = Math.max(10, score / 10);
            PoolItem item = (PoolItem) this.labelPool.obtain();
            TextLabel label = (TextLabel) item.getItem();
            label.setText(String.format("+%d", Integer.valueOf(gain)));
            label.setPosition(anchor.getX() + ((anchor.getWidth() - label.getWidth()) / 2.0f), anchor.getY() + ((anchor.getHeight() - label.getHeight()) / 2.0f));
            label.setAlpha(0.0f);
            label.setScale(0.225f);
            // The label fades in over 0.1 s and then rises half the anchor's height over 1 s.
            // Meanwhile it scales 0.225 to 0.675 and back to 0.45 around its centre in two 0.125 s
            // steps; ConfirmListener gets the label and its pool item.
            label.addAction(new Event(new ConfirmListener(this, label, (app.scene.LabelItem) item), new FadeIn(0.1f),
                    new Parallel(new MoveYModifier(1.0f, label.getY(), label.getY() - anchor.getHeight() / 2.0f),
                    new Event(new ScaleAround(0.125f, 0.225f, 0.67499995f, label.getWidth() / 2.0f, label.getHeight() / 2.0f),
                    new ScaleAround(0.125f, 0.67499995f, 0.45f, label.getWidth() / 2.0f, label.getHeight() / 2.0f)),
                    new Event(new Sequence(0.875f), new Delay(0.125f)))));
            addChild(label);
            // The gain reaches the score at once, not when the animation ends.
            GameBoard.instance.addScore(gain);
        }
    }

    public final void spawnCoins(Node anchor, int count) {
        ScorePanel scorePanel = GameBoard.instance.getScorePanel();
        for (int i = 0; i < count; i++) {
            // One delayed action per coin, 0.1 s apart, each aimed at the score panel.
            addAction(new Sequence(((float) i) * 0.1f, new FlyToCellListener(this, anchor, scorePanel)));
        }
    }

    public final void spawnBombs(Node anchor, int count, int type) {
        for (int i = 0; i < count; i++) {
            // One delayed SpawnListener per bomb, 0.1 s apart, each with the given type and
            // anchor.
            addAction(new Sequence(((float) i) * 0.1f, new SpawnListener(this, type, anchor)));
        }
    }

    public final void collectChain(app.sprite.Sprite sprite) {
        // Cleared first, so a collected shape leaves the chain empty and nothing else happens.
        this.chain.clear();
        if (!sprite.isCollected()) {
            this.chain.add(sprite);
            List neighbors = new ArrayList();
            for (int i = 0; i < this.stuckShapes.size(); i++) {
                app.sprite.Sprite other = (app.sprite.Sprite) this.stuckShapes.get(i);
                if (sprite != other && sprite.overlaps(other)) {
                    neighbors.add(other);
                }
            }
            // Each overlapping stuck shape adds itself, and whatever it reaches, to the chain
            // through collectInto.
            for (int i = 0; i < neighbors.size(); i++) {
                ((app.sprite.Sprite) neighbors.get(i)).collectInto(this.chain);
            }
            // Sorting happens before the explode calls, so they run in chain order, and the board
            // is told the shot is resolved after all of them.
            sortChain();
            for (int i = 0; i < this.chain.size(); i++) {
                ((app.sprite.Sprite) this.chain.get(i)).explode();
            }
            this.iceBoard.onShotResolved();
        }
    }

    public final void removeObstacle(Obstacle obstacle) {
        this.obstacles.remove(obstacle);
    }

    public final boolean startLevel(TileMap data, int level) {
        boolean success = false;
        // All shot and queue state is wiped before the layout below, so a failed load still leaves
        // an empty level.
        resetState();
        clearAll();
        this.obstacles.clear();
        this.flyingShapes.clear();
        this.stuckShapes.clear();
        this.queue.clear();
        this.extraShapes.clear();
        this.hud.reset();
        this.draggedShape = null;
        this.dragging = false;
        this.waiting = false;
        this.panning = false;
        this.slingshot.setVisible(false);
        this.shotCount = 0;
        this.levelData = data;
        Bitmap surface = data.getBitmap();
        // Example: a background 400 high and a bitmap 600 high give 760 + 600 = 1360, raised to
        // the view height if smaller.
        this.contentHeight = (this.background.getHeight() * 1.9000001f) + surface.getHeight();
        this.contentHeight = Math.max(this.contentHeight, this.height);
        // The background sits at the bottom of the content, and the buttons, base line and HUD are
        // placed from its edges.
        this.background.setPosition(0.0f, this.contentHeight - this.background.getHeight());
        this.pauseButton.setPosition(this.width - (this.pauseButton.getWidth() * 2.2f), (this.background.getY() + this.background.getHeight()) - (this.pauseButton.getHeight() * 1.1f));
        this.helpButton.setPosition(this.helpButton.getWidth() * 0.1f, (this.background.getY() + this.background.getHeight()) - (this.helpButton.getHeight() * 1.1f));
        this.baseLine.setPosition((this.width - this.baseLine.getWidth()) / 2.0f, this.background.getY() + this.baseLine.getHeight() + (GameApp.scale * 2.0f));
        this.fixedPoints.setPosition((this.width - this.fixedPoints.getWidth()) / 2.0f, this.baseLine.getY() + ((this.baseLine.getHeight() - this.fixedPoints.getHeight()) * 0.65f));
        this.hud.setPosition(this.background.getWidth() - (this.hud.getWidth() * 1.1f), (this.background.getY() + this.background.getHeight()) - (this.hud.getHeight() * 1.05f));
        this.scrollY = 0.0f;
        // Slingshot geometry is measured from the background top. limitY is the midpoint of baseY
        // and slotY, and maxPullRadius is 30% of the base line width.
        this.baseY = this.background.getY();
        this.centerX = (this.width - Assets.instance.getTiled(20).getFrameWidth()) / 2.0f;
        this.slotY = this.baseY + (this.slingshot.getHeight() / 2.0f);
        this.limitY = (this.baseY + this.slotY) / 2.0f;
        this.maxPullRadius = this.baseLine.getWidth() * 0.3f;
        this.scrollMargin = this.background.getHeight() * 1.0f;
        float bombHeight = Assets.instance.getTiled(20).getFrameHeight();
        this.slingshot.setPosition((this.width - this.slingshot.getWidth()) / 2.0f, this.baseY - (this.slingshot.getHeight() / 2.0f));
        this.catapultArm.setPosition((this.width - this.catapultArm.getWidth()) / 2.0f, (bombHeight / 2.0f) + this.slotY);
        // Failure returns false and leaves the previous board in place, with phase unchanged.
        if (!this.iceLoader.load(this.levelData)) {
            return success;
        }
        if (this.iceBoard != null) {
            // The old board is recycled before it is replaced.
            this.iceBoard.recycle();
        }
        this.iceBoard = new IceShapeScene(surface, 32);
        this.iceBoard.setPosition((this.width - this.iceBoard.getWidth()) / 2.0f, this.background.getHeight() * 0.1f);
        List mines = this.levelData.getMines();
        for (int i = 0; i < mines.size(); i++) {
            MineSpawn mine = (MineSpawn) mines.get(i);
            // Mine kinds map onto types 4 to 6 (kind % 3 + 4). Each is centred on its point in
            // board coordinates and linked to nearby mines already placed.
            app.sprite.Sprite shape = createShape((mine.kind % 3) + 4);
            shape.setPosition(this.iceBoard.getX() + mine.x - (shape.getWidth() / 2.0f), mine.y + this.iceBoard.getY() - (shape.getHeight() / 2.0f));
            this.stuckShapes.add(shape);
            linkNearbyShapes(shape);
        }
        int[] bombTypes = this.levelData.getBombs();
        // Added in reverse, so the queue's last element is the list's first bomb. 999 picks a
        // random type from 0 to 3, and any other value is taken mod 4. Shapes start fully
        // transparent until showQueue fades them in.
        for (int i = bombTypes.length - 1; i >= 0; i--) {
            app.sprite.Sprite entry = createShape(bombTypes[i] == 999 ? random.nextInt(4) : bombTypes[i] % 4);
            entry.setAlpha(0.0f);
            this.queue.add(entry);
        }
        // Spawns scheduled for shot 0; nextTurn skips this on its first call.
        spawnObstacles();
        this.phase = 0;
        return true;
    }

    @Override
    protected final void render(GL10 gl, RenderState state) {
        super.render(gl, state);
    }

    @Override
    protected final void onUpdate(float deltaTime) {
        // The end countdowns: phase 4 goes to 5 (won) and phase 2 goes to 3 (lost) once the timer
        // reaches 0.
        if (this.phase == 4 || this.phase == 2) {
            this.stateTimer -= deltaTime;
            if (this.stateTimer <= 0.0f) {
                this.phase = this.phase == 4 ? 5 : 3;
            }
        }
        if (this.iceBoard != null) {
            this.iceBoard.update(deltaTime);
        }
        this.hud.update(deltaTime);
        this.background.update(deltaTime);
        this.baseLine.update(deltaTime);
        this.catapultArm.update(deltaTime);
        this.pauseButton.update(deltaTime);
        this.helpButton.update(deltaTime);
        // Stretch both ropes from the frame corners to the ends of the rotated catapult arm.
        float ropeBorder = this.leftRope.getHeight() / 2.0f;
        float leftRopeLimitX = this.fixedPoints.getX() + ropeBorder;
        float rightRopeLimitX = (this.fixedPoints.getX() + this.fixedPoints.getWidth()) - ropeBorder;
        float ropeLimitY = this.fixedPoints.getY() + ropeBorder;
        // End points of the rotated arm, pulled in by half a rope thickness. Each rope is anchored
        // at a fixed-points corner, stretched to its end point by scaling its width, and turned
        // by the acos angle.
        float armX = (this.catapultArm.getX() + (this.catapultArm.getWidth() / 2.0f)) - (float) Math.cos(this.catapultArm.getRotation() / 180.0f * Math.PI) * ((this.catapultArm.getWidth() / 2.0f) - ropeBorder);
        float armY = this.catapultArm.getY() - (1.0f - (float) Math.cos(this.catapultArm.getRotation() / 180.0f * Math.PI)) * ropeBorder
                - (float) Math.sin(this.catapultArm.getRotation() / 180.0f * Math.PI) * ((this.catapultArm.getWidth() / 2.0f) - ropeBorder);
        float ropeDX = armX - leftRopeLimitX;
        float ropeDY = armY - ropeLimitY;
        float ropeLength = (float) Math.sqrt((double) ((ropeDY * ropeDY) + (ropeDX * ropeDX)));
        // The rope's angle from the x-axis in degrees, from acos of its normalised x component.
        float ropeAngle = (float) (Math.acos((double) (ropeDX / ropeLength)) / Math.PI * 180.0);
        this.leftRope.setPosition(leftRopeLimitX, ropeLimitY);
        this.leftRope.setPivot(0.0f, this.leftRope.getHeight() / 2.0f);
        // The texture's width is scaled to the rope length while its thickness stays at 1×, with
        // rotation about the left end.
        this.leftRope.setScaleXY(ropeLength / this.leftRope.getWidth(), 1.0f);
        this.leftRope.setOrigin(0.0f, this.leftRope.getHeight() / 2.0f);
        this.leftRope.setRotation(ropeAngle);
        armX = (this.catapultArm.getX() + (this.catapultArm.getWidth() / 2.0f)) + (float) Math.cos(this.catapultArm.getRotation() / 180.0f * Math.PI) * ((this.catapultArm.getWidth() / 2.0f) - ropeBorder);
        armY = this.catapultArm.getY() + (1.0f - (float) Math.cos(this.catapultArm.getRotation() / 180.0f * Math.PI)) * ropeBorder;
        float armSin = (float) Math.sin(this.catapultArm.getRotation() / 180.0f * Math.PI);
        armY = ((this.catapultArm.getWidth() / 2.0f) - ropeBorder) * armSin + armY;
        ropeDX = armX - rightRopeLimitX;
        ropeDY = armY - ropeLimitY;
        ropeLength = (float) Math.sqrt((double) ((ropeDY * ropeDY) + (ropeDX * ropeDX)));
        ropeAngle = (float) (Math.acos((double) (ropeDX / ropeLength)) / Math.PI * 180.0);
        this.rightRope.setPosition(rightRopeLimitX, ropeLimitY);
        this.rightRope.setPivot(0.0f, this.rightRope.getHeight() / 2.0f);
        this.rightRope.setScaleXY(ropeLength / this.rightRope.getWidth(), 1.0f);
        this.rightRope.setOrigin(0.0f, this.rightRope.getHeight() / 2.0f);
        this.rightRope.setRotation(ropeAngle);
        for (int i = 0; i < this.obstacles.size(); i++) {
            ((Obstacle) this.obstacles.get(i)).update(deltaTime);
        }
        if (this.draggedShape != null) {
            this.draggedShape.update(deltaTime);
        }
        // Back to front, like the flying loop below.
        for (int i = this.stuckShapes.size() - 1; i >= 0; i--) {
            ((app.sprite.Sprite) this.stuckShapes.get(i)).update(deltaTime);
        }
        // Iterates back to front so removing entry i does not skip an entry.
        for (int i = this.flyingShapes.size() - 1; i >= 0 && this.iceBoard != null; i--) {
            app.sprite.Sprite entry = (app.sprite.Sprite) this.flyingShapes.get(i);
            entry.update(deltaTime);
            // A shape that falls past the bottom of the content is dropped. When it is the last
            // one in flight, the view scrolls back and RefreshTask runs.
            boolean onScreen = !(entry.getY() > Math.max(this.height, this.contentHeight));
            if (!onScreen) {
                this.flyingShapes.remove(i);
                if (this.flyingShapes.isEmpty()) {
                    runAfterScroll(new RefreshTask(this));
                }
            } else {
                // Wall bounces flip the velocity component and move the shape back to the wall's
                // inner edge, so it can't be caught twice on the next frame.
                if (entry.getX() <= this.leftWall.getX() + this.leftWall.getWidth()) {
                    entry.setVelocityX(-entry.getVelocityX());
                    entry.setPosition(this.leftWall.getX() + this.leftWall.getWidth(), entry.getY());
                    Sounds.instance.play(11);
                } else if (entry.getX() + entry.getWidth() >= this.rightWall.getX()) {
                    entry.setVelocityX(-entry.getVelocityX());
                    entry.setPosition(this.rightWall.getX() - entry.getWidth(), entry.getY());
                    Sounds.instance.play(11);
                }
                if (entry.getY() <= this.topWall.getY() + this.topWall.getHeight()) {
                    entry.setVelocityY(-entry.getVelocityY());
                    entry.setPosition(entry.getX(), this.topWall.getY() + this.topWall.getHeight());
                    Sounds.instance.play(11);
                }
                // Camera follow runs only while no shape is loaded. A shape within scrollMargin of
                // the view top pulls the scroll up so it sits at scrollMargin; a falling shape
                // past height minus scrollMargin pulls it down.
                if (this.scrollY < 0.0f && entry.getY() + this.scrollY < this.scrollMargin && this.draggedShape == null) {
                    this.scrollY = MathUtil.clamp(this.height - this.contentHeight, 0.0f, this.scrollMargin - entry.getY());
                } else if (this.draggedShape == null && entry.getVelocityY() > 0.0f && (entry.getY() + this.scrollY) > this.height - this.scrollMargin) {
                    this.scrollY = MathUtil.clamp(this.height - this.contentHeight, 0.0f, (this.height - this.scrollMargin) - entry.getY());
                }
                // A landed shape that the board accepts moves from flying to stuck and links to
                // nearby shapes.
                if (entry.isLanded() && this.iceBoard.collide(entry)) {
                    this.flyingShapes.remove(i);
                    this.stuckShapes.add(entry);
                    linkNearbyShapes(entry);
                    if (entry.isBomb()) {
                        float hitX = entry.getX() + (entry.getWidth() / 2.0f);
                        float hitY = (entry.getHeight() / 2.0f) + entry.getY();
                        // A bomb blows the board at its centre in board coordinates.
                        this.iceBoard.explode(0, hitX - this.iceBoard.getX(), hitY - this.iceBoard.getY(), true);
                        Sounds.instance.play(8);
                    } else {
                        // A non-bomb landing that empties the sky scrolls back and then runs
                        // ResetBoardTask.
                        if (this.flyingShapes.isEmpty()) {
                            runAfterScroll(new ResetBoardTask(this));
                        }
                        Sounds.instance.play(12);
                    }
                }
            }
        }
        // Every queued shape updates, including those beyond the five that are drawn.
        for (int i = 0; i < this.queue.size(); i++) {
            ((app.sprite.Sprite) this.queue.get(i)).update(deltaTime);
        }
        for (int i = 0; i < this.extraShapes.size(); i++) {
            ((app.sprite.Sprite) this.extraShapes.get(i)).update(deltaTime);
        }
    }

    public final void resolveChain(app.sprite.Sprite shape) {
        showHitEffect(shape);
        showScoreGain(shape.getScoreValue(), shape);
        // The rest of the chain follows at 0.1 s per step. Example, chain of 4: listeners at 0.1,
        // 0.2 and 0.3 s, ResetListener and any ClosePanelListener at 0.26 s (4 × 0.1 × 0.65), and
        // RoundEndListener at 0.4 s.
        for (int i = 1; i < this.chain.size(); i++) {
            app.sprite.Sprite sprite = (app.sprite.Sprite) this.chain.get(i);
            sprite.addAction(new Sequence(((float) i) * 0.1f, new ChainListener(this, sprite)));
        }
        addAction(new Sequence((((float) this.chain.size()) * 0.1f) * 0.65f, new ResetListener(this)));
        this.waiting = false;
        for (int i = 0; i < this.chain.size(); i++) {
            app.sprite.Sprite sprite = (app.sprite.Sprite) this.chain.get(i);
            // Each chain shape is tested against each obstacle.
            for (int j = 0; j < this.obstacles.size(); j++) {
                Obstacle obstacle = (Obstacle) this.obstacles.get(j);
                if (sprite.hits(obstacle)) {
                    if (obstacle.isInstant()) {
                        obstacle.clear();
                    } else {
                        // Obstacles that are not instant are closed after the chain finishes, and
                        // waiting stays true meanwhile. Instant obstacles are cleared at once.
                        this.waiting = true;
                        obstacle.addAction(new Sequence((((float) this.chain.size()) * 0.1f) * 0.65f, new ClosePanelListener(this, obstacle)));
                    }
                }
            }
        }
        addAction(new Sequence(((float) this.chain.size()) * 0.1f, new RoundEndListener(this)));
    }

    @Override
    protected final void onDraw(GL10 gl, RenderState state) {
        // Later draw calls paint over earlier ones where they overlap, so the board and shapes
        // come first and the frame, slingshot, background and buttons are drawn over them.
        if (this.iceBoard != null) {
            this.iceBoard.draw(gl, state);
        }
        for (int i = 0; i < this.stuckShapes.size(); i++) {
            ((app.sprite.Sprite) this.stuckShapes.get(i)).draw(gl, state);
        }
        for (int i = 0; i < this.obstacles.size(); i++) {
            ((Obstacle) this.obstacles.get(i)).draw(gl, state);
        }
        for (int i = 0; i < this.flyingShapes.size(); i++) {
            ((app.sprite.Sprite) this.flyingShapes.get(i)).draw(gl, state);
        }
        // Only the last five queue entries are drawn, the same ones showQueue lays out.
        for (int i = this.queue.size() - 1; i >= 0 && i >= this.queue.size() - 5; i--) {
            ((app.sprite.Sprite) this.queue.get(i)).draw(gl, state);
        }
        for (int i = 0; i < this.extraShapes.size(); i++) {
            ((app.sprite.Sprite) this.extraShapes.get(i)).draw(gl, state);
        }
        if (this.draggedShape != null) {
            this.draggedShape.draw(gl, state);
        }
        this.hud.draw(gl, state);
        this.leftWall.draw(gl, state);
        this.rightWall.draw(gl, state);
        this.topWall.draw(gl, state);
        this.baseLine.draw(gl, state);
        this.fixedPoints.draw(gl, state);
        this.catapultArm.draw(gl, state);
        this.leftRope.draw(gl, state);
        this.rightRope.draw(gl, state);
        this.slingshot.draw(gl, state);
        this.background.draw(gl, state);
        this.pauseButton.draw(gl, state);
        this.helpButton.draw(gl, state);
    }

    public final boolean isFinished() {
        // Both end phases count as finished. Phases 2 and 4, still counting down, do not.
        return this.phase == 3 || this.phase == 5;
    }

    public final boolean isWon() {
        return this.phase == 5;
    }

    public final boolean isLost() {
        return this.phase == 3;
    }

    public final int getProgress() {
        // Board progress as a truncated percentage: 0.957 gives 95. A board must already exist.
        return (int) (this.iceBoard.getProgress() * 100.0f);
    }

    public final void exitLevel() {
        // Scrolls to the bottom of the content first, then runs BoardRefreshTask.
        runAfterScroll(new BoardRefreshTask(this));
    }

    public final void showReadyLabel() {
        ShadowSprite label = this.readyLabel;
        label.setScale(1.0f);
        // Centres the label in the view: subtracting scrollY moves it into content coordinates.
        // Example: scrollY -400 puts it 400 lower in the content, where the view shows it.
        label.arrange((getWidth() - label.getTextureWidth()) / 2.0f, (getHeight() - label.getTextureHeight()) * 0.6f - this.scrollY, 1.0f);
        // PanelShowListener runs 2.5 s after the label is added.
        label.addAction(new Sequence(2.5f, new PanelShowListener(this, label)));
        addChild(label);
    }

    /**
     * The ice board of the current level, or null before the first level is started.
     */
    public final IceShapeScene getIceBoard() {
        return this.iceBoard;
    }

    /**
     * After the next shape has reached the slingshot: shows it at full size and opacity, whatever
     * the queue animations it was taken from had left.
     */
    final void onQueueShifted() {
        this.draggedShape.setScale(1.0f);
        this.draggedShape.setAlpha(1.0f);
    }

    // The effects and labels below call these when their animation is over.

    final void removeBurst(ConfettiBurst burst) {
        removeChild(burst);
    }

    final void removeFlash(FlashSprite flash) {
        removeChild(flash);
    }

    final void removeShadow(ShadowSprite label) {
        removeChild(label);
    }

    final void removeLabel(TextLabel label) {
        removeChild(label);
    }

    final void removeTitle(TitleSprite title) {
        removeChild(title);
    }

    final void addTitle(TitleSprite title) {
        addChild(title);
    }

    // Accessors for the listeners and tasks of this package.

    /**
     * Next turn: loads the next queued shape, or checks the level end when none is left.
     */
    static void nextTurn(LevelScene board) {
        board.nextTurn();
    }

    /**
     * One chain piece going off: its confetti and flash.
     */
    static void showHitEffect(LevelScene board, app.sprite.Sprite sprite) {
        board.showHitEffect(sprite);
    }

    /**
     * Lets package tasks scroll to the content bottom before running an action.
     */
    static void runAfterScroll(LevelScene board, Runnable action) {
        board.runAfterScroll(action);
    }

    /**
     * Lets package listeners make shapes with this scene's board and removal listener.
     */
    static app.sprite.Sprite createShape(LevelScene board, int type) {
        return board.createShape(type);
    }

    /**
     * Starts play once the level has scrolled into place: shows the queue.
     */
    static void showQueue(LevelScene board) {
        board.showQueue();
    }

    /**
     * Sets the phase directly, bypassing the countdown in onUpdate and the checks in
     * checkLevelEnd.
     */
    static void setPhase(LevelScene board, int phase) {
        board.phase = phase;
    }

    /**
     * Sets the pan state; false ends a pan in progress so the newly loaded shape can be dragged.
     */
    static void setPanning(LevelScene board, boolean panning) {
        board.panning = panning;
    }

    /**
     * Sets the time the won or lost phase waits before it ends, as checkLevelEnd does.
     */
    static void setStateTimer(LevelScene board, float seconds) {
        board.stateTimer = seconds;
    }
}

