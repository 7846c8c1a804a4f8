package node;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.camera.RenderState;
import coords.CoordinateConverter;
import event.Event;
import input.TouchEvent;
import scene.TouchArea;

/**
 * Root of every scene entity: position, size, scale and rotation about their centres, colour,
 * alpha and blend, visibility, and a list of modifiers ticked in update.
 * <p>
 * The files that extend this class name the engine's hooks differently, so each slot is a chain
 * of overridable methods: the default of each name calls the next one, and an override of any
 * name is reached. Draw: draw, onDraw, render, drawContent, then the managed draw (push, transform,
 * GL setup, vertices, pop). Update: update, onUpdate (modifiers).
 */
public abstract class Node implements TouchArea, Trackable
{
	/** Position and size; public because owners' listeners read them directly. */
	public float x;
	public float y;
	public float width;
	public float height;
	protected float rotation;

	protected float scaleX = 1;
	protected float scaleY = 1;
	protected float scaleCenterX;
	protected float scaleCenterY;
	protected float rotationCenterX;
	protected float rotationCenterY;
	protected float translationX;
	protected float translationY;

	protected float red = 1;
	protected float green = 1;
	protected float blue = 1;
	protected float alpha = 1;

	/**
	 * These defaults suit premultiplied colour: the source is taken as it is, and the destination
	 * is scaled by 1 minus the source alpha.
	 */
	protected int blendSrc = GL10.GL_ONE;
	protected int blendDst = GL10.GL_ONE_MINUS_SRC_ALPHA;

	private boolean visible = true;
	private boolean disposed;

	/** True while this node runs one draw pass, so the draw names continue the chain instead of restarting it. */
	private boolean drawing;

	/**
	 * Modifiers tick in the order they were added.
	 */
	private final List<Event> actions = new ArrayList<Event>();

	public Node(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	// ---------------------------------------------------------------- position and size

	public float getX()
	{
		return this.x;
	}

	public float getY()
	{
		return this.y;
	}

	public void setX(float x)
	{
		this.x = x;
	}

	public void setY(float y)
	{
		this.y = y;
	}

	public void setPosition(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public float getWidth()
	{
		return this.width;
	}

	public float getHeight()
	{
		return this.height;
	}

	/** Size changes re-run updateLayout. */
	public void setWidth(float width)
	{
		// Only width has a setter that runs updateLayout; writing the public field directly skips
		// it.
		this.width = width;
		this.updateLayout();
	}

	public float getScaledWidth()
	{
		// Goes through getWidth, so a subclass that overrides getWidth also changes the scaled
		// size and the centre.
		return this.getWidth() * this.scaleX;
	}

	public float getScaledHeight()
	{
		return this.getHeight() * this.scaleY;
	}

	public final float getWidthScaled()
	{
		return this.getScaledWidth();
	}

	public final float getHeightScaled()
	{
		return this.getScaledHeight();
	}

	public final float getBoardWidth()
	{
		return this.getWidth();
	}

	public final float getBoardHeight()
	{
		return this.getHeight();
	}

	/** Size of what the node shows unscaled; sprites answer their region's size. */
	public float getTextureWidth()
	{
		return this.getWidth();
	}

	public float getTextureHeight()
	{
		return this.getHeight();
	}

	/** Centre of the node (node.Trackable), followed by the camera. */
	@Override
	public float[] getPosition()
	{
		// A new array on each call, using the unscaled size. For example, x 10 and width 20 give a
		// centre x of 20.
		return new float[] { this.x + this.getWidth() * 0.5f, this.y + this.getHeight() * 0.5f };
	}

	// ---------------------------------------------------------------- scale, rotation, centres

	public float getScale()
	{
		// Returns the x scale only; after setScale(x, y) with different values, y is not reflected
		// here.
		return this.scaleX;
	}

	public float getScaleX()
	{
		return this.scaleX;
	}

	public float getScaleY()
	{
		return this.scaleY;
	}

	public void setScale(float scale)
	{
		this.scaleX = scale;
		this.scaleY = scale;
	}

	public void setScale(float scaleX, float scaleY)
	{
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public final void setScaleXY(float scaleX, float scaleY)
	{
		this.setScale(scaleX, scaleY);
	}

	public void setScaleCenter(float x, float y)
	{
		this.scaleCenterX = x;
		this.scaleCenterY = y;
	}

	public final void setAnchor(float x, float y)
	{
		this.setScaleCenter(x, y);
	}

	/** Origin of both scaling and rotation. */
	public final void setOrigin(float x, float y)
	{
		this.setScaleCenter(x, y);
		this.setRotationCenter(x, y);
	}

	public void setRotationCenter(float x, float y)
	{
		this.rotationCenterX = x;
		this.rotationCenterY = y;
	}

	public final void setPivot(float x, float y)
	{
		this.setRotationCenter(x, y);
	}

	public final float getScaleCenterX()
	{
		return this.scaleCenterX;
	}

	public final float getScaleCenterY()
	{
		return this.scaleCenterY;
	}

	public final float getRotationCenterX()
	{
		return this.rotationCenterX;
	}

	public final float getRotationCenterY()
	{
		return this.rotationCenterY;
	}

	public float getRotation()
	{
		return this.rotation;
	}

	public void setRotation(float rotation)
	{
		this.rotation = rotation;
	}

	/** Extra offset applied after the position in the transform. */
	public final void setTranslation(float x, float y)
	{
		this.translationX = x;
		this.translationY = y;
	}

	public final float getTranslationX()
	{
		return this.translationX;
	}

	public final float getTranslationY()
	{
		return this.translationY;
	}

	// ---------------------------------------------------------------- colour, alpha, blend, visibility

	public void setColor(float red, float green, float blue)
	{
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public void setColor(float red, float green, float blue, float alpha)
	{
		this.setColor(red, green, blue);
		this.alpha = alpha;
	}

	public float getAlpha()
	{
		return this.alpha;
	}

	public void setAlpha(float alpha)
	{
		this.alpha = alpha;
	}

	public final void setBlend(int src, int dst)
	{
		this.blendSrc = src;
		this.blendDst = dst;
	}

	public final void setBlendFunc(int src, int dst)
	{
		this.setBlend(src, dst);
	}

	public final void setBlendFunction(int src, int dst)
	{
		this.setBlend(src, dst);
	}

	public boolean isVisible()
	{
		return this.visible;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	/** Touch dispatch checks visibility only, so the flag is not kept. */
	public void setTouchable(boolean touchable)
	{
	}

	/** Makes the node visible (callers then fade it in). */
	public void show()
	{
		this.visible = true;
	}

	// ---------------------------------------------------------------- modifiers

	/**
	 * Registers a modifier; it is ticked in update until it is finished. The same modifier is
	 * never held twice.
	 */
	public void addAction(Event action)
	{
		if (action != null && !this.actions.contains(action))
			this.actions.add(action);
	}

	public final void runAction(Event action)
	{
		this.addAction(action);
	}

	public final void addModifier(Event action)
	{
		this.addAction(action);
	}

	public final void addEffect(Event action)
	{
		this.addAction(action);
	}

	public final void addEvent(Event action)
	{
		this.addAction(action);
	}

	/** Removing a modifier that is not held does nothing. No listener fires. */
	public void removeAction(Event action)
	{
		this.actions.remove(action);
	}

	/** Drops every modifier without firing any listener. */
	public void clearActions()
	{
		this.actions.clear();
	}

	public final void clearModifiers()
	{
		this.clearActions();
	}

	public final void clearEvents()
	{
		this.clearActions();
	}

	public final void stopActions()
	{
		this.clearActions();
	}

	public final int getActionCount()
	{
		return this.actions.size();
	}

	/**
	 * Ticks the modifiers over a snapshot, so a listener may add, remove or clear modifiers of this
	 * node while it runs. A modifier removed meanwhile is skipped; a finished one is dropped.
	 */
	public void updateActions(float dt)
	{
		if (this.actions.isEmpty())
			return;
		Event[] snapshot = this.actions.toArray(new Event[this.actions.size()]);
		for (int i = 0; i < snapshot.length; i++)
		{
			Event action = snapshot[i];
			// A modifier removed by an earlier modifier's listener in this tick is not run.
			if (!this.actions.contains(action))
				continue;
			action.update(dt, this);
			// Tested right after this modifier's own update, so one that finishes this tick is
			// dropped this tick, even if its listener added it again.
			if (action.isFinished())
				this.actions.remove(action);
		}
	}

	/** Back to the start state: no modifiers, no rotation, scale 1, white, opaque, visible. */
	public void reset()
	{
		// Position, size, scale and rotation centres, translation and blend are kept.
		this.clearActions();
		this.rotation = 0;
		this.scaleX = 1;
		this.scaleY = 1;
		this.red = 1;
		this.green = 1;
		this.blue = 1;
		this.alpha = 1;
		this.visible = true;
	}

	/** Drops the modifiers and marks the node disposed. */
	public void dispose()
	{
		this.clearActions();
		// Only a flag here; draw and update in this class do not check it.
		this.disposed = true;
	}

	public final boolean isDisposed()
	{
		return this.disposed;
	}

	/** Re-applies layout after a size change; subclasses extend it. */
	public void updateLayout()
	{
	}

	// ---------------------------------------------------------------- update chain

	/** Public update entry: continues with onUpdate. */
	public void update(float dt)
	{
		this.onUpdate(dt);
	}

	/** Managed update: ticks the modifiers. */
	protected void onUpdate(float dt)
	{
		this.updateActions(dt);
	}

	/** Same as update. */
	public final void advance(float dt)
	{
		this.update(dt);
	}

	// ---------------------------------------------------------------- draw chain

	/**
	 * Public draw entry: skips invisible nodes, then runs onDraw. Called again inside a pass (from
	 * an override's super.draw) it continues the chain.
	 */
	public void draw(GL10 gl, RenderState state)
	{
		// Inside a pass, visibility is not tested again and the flag stays set until the outer
		// call returns.
		if (this.drawing)
		{
			this.onDraw(gl, state);
			return;
		}
		if (!this.isVisible())
			return;
		this.drawing = true;
		// finally clears the flag even if drawing throws; a flag left set would make every later
		// draw skip the visibility test.
		try
		{
			this.onDraw(gl, state);
		}
		finally
		{
			this.drawing = false;
		}
	}

	protected void onDraw(GL10 gl, RenderState state)
	{
		this.render(gl, state);
	}

	protected void render(GL10 gl, RenderState state)
	{
		this.drawContent(gl, state);
	}

	protected void drawContent(GL10 gl, RenderState state)
	{
		this.managedDraw(gl, state);
	}

	/** Push, transform, GL setup, vertices, pop; culled nodes skip the GL work. */
	protected final void managedDraw(GL10 gl, RenderState state)
	{
		// Tested before the push, so a culled node leaves the matrix stack as it was.
		if (this.isCulled(state))
			return;
		// Every path after the push reaches the pop, so the hooks in between must leave the stack
		// balanced.
		gl.glPushMatrix();
		this.applyTransformations(gl);
		// Colour and blend are set after the transform and before the vertices.
		this.initDraw(gl);
		this.drawOverlay(gl, state);
		gl.glPopMatrix();
	}

	/** Culling test; the default asks isVisible(RenderState). */
	protected boolean isCulled(RenderState state)
	{
		// Nodes are never culled by default, because isVisible(RenderState) always answers true.
		return !this.isVisible(state);
	}

	protected boolean isVisible(RenderState state)
	{
		return true;
	}

	/** Translates to the position (plus translation), rotates and scales about their centres. */
	public void applyTransformations(GL10 gl)
	{
		// GL applies the last call to vertices first, so vertices are scaled, then rotated, then
		// moved to the position.
		this.applyRotation(gl);
		// At scale 1 the three calls would change nothing, so they are skipped.
		if (this.scaleX != 1 || this.scaleY != 1)
		{
			// The centre is relative to the node's position. Translating to it, scaling and
			// translating back keeps that point fixed.
			gl.glTranslatef(this.scaleCenterX, this.scaleCenterY, 0);
			gl.glScalef(this.scaleX, this.scaleY, 1);
			gl.glTranslatef(-this.scaleCenterX, -this.scaleCenterY, 0);
		}
	}

	public final void applyTransform(GL10 gl)
	{
		this.applyTransformations(gl);
	}

	public void applyTranslation(GL10 gl)
	{
		// The translation is added to the position here, so it moves the rotation and scale
		// centres too.
		gl.glTranslatef(this.x + this.translationX, this.y + this.translationY, 0);
	}

	public void applyRotation(GL10 gl)
	{
		this.applyTranslation(gl);
		if (this.rotation != 0)
		{
			// Same pattern as scaling, so the rotation centre is the point that stays fixed.
			gl.glTranslatef(this.rotationCenterX, this.rotationCenterY, 0);
			gl.glRotatef(this.rotation, 0, 0, 1);
			gl.glTranslatef(-this.rotationCenterX, -this.rotationCenterY, 0);
		}
	}

	/** GL setup before the vertices: colour and blend, then the setup hooks. */
	protected final void initDraw(GL10 gl)
	{
		// Colour is sent with alpha as it is; nothing here multiplies rgb by alpha.
		gl.glColor4f(this.red, this.green, this.blue, this.alpha);
		// Blending is left on after the draw; later draws inherit it together with this node's
		// blend function.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(this.blendSrc, this.blendDst);
		this.drawSelf(gl);
	}

	protected final void beginDraw(GL10 gl)
	{
		this.initDraw(gl);
	}

	protected final void onInitDraw(GL10 gl)
	{
		this.initDraw(gl);
	}

	protected void drawSelf(GL10 gl)
	{
		this.setupDraw(gl);
	}

	protected void setupDraw(GL10 gl)
	{
		this.drawBackground(gl);
	}

	protected void drawBackground(GL10 gl)
	{
		this.preRender(gl);
	}

	protected void preRender(GL10 gl)
	{
		this.bindBuffers(gl);
	}

	/** Binds the texture and vertex data; plain nodes have none. */
	protected void bindBuffers(GL10 gl)
	{
	}

	/** Draws the vertices; the default continues with postRender. */
	protected void drawOverlay(GL10 gl, RenderState state)
	{
		this.postRender(gl, state);
	}

	protected void postRender(GL10 gl, RenderState state)
	{
		this.drawVertices(gl, state);
	}

	protected void drawVertices(GL10 gl, RenderState state)
	{
	}

	// ---------------------------------------------------------------- hit testing and touch

	/** Scene point inside this node; the chain is contains, hitTest, containsPoint. */
	@Override
	public boolean contains(float x, float y)
	{
		return this.hitTest(x, y);
	}

	public boolean hitTest(float x, float y)
	{
		return this.containsPoint(x, y);
	}

	/** Axis-aligned test against the scaled size, scaled about the scale centre. */
	public boolean containsPoint(float x, float y)
	{
		float[] local = CoordinateConverter.convert(this, x, y);
		float lx = local[0] - this.x;
		float ly = local[1] - this.y;
		// Left and top edges are inside, right and bottom edges are not: with width 10, lx from 0
		// up to but not including 10 hits.
		return lx >= 0 && lx < this.getWidth() && ly >= 0 && ly < this.getHeight();
	}

	/** Scene point to this node's local coordinates; the chain is toLocal, getBoundsAt, getTransformed. */
	@Override
	public float[] toLocal(float x, float y)
	{
		return this.getBoundsAt(x, y);
	}

	public float[] getBoundsAt(float x, float y)
	{
		return this.getTransformed(x, y);
	}

	public float[] getTransformed(float x, float y)
	{
		float[] point = CoordinateConverter.convert(this, x, y);
		// The position is subtracted from the array that convert returned, so the result is
		// relative to the node's corner.
		point[0] -= this.x;
		point[1] -= this.y;
		return point;
	}

	/** Corner points of the node in scene space; the chain is getVertices, getBounds. */
	public float[] getVertices()
	{
		return this.getBounds();
	}

	public float[] getBounds()
	{
		float w = this.getScaledWidth();
		float h = this.getScaledHeight();
		// The box is scaled about the scale centre. Example: x 0, centre 50 and scale 2 give left
		// -50.
		float left = this.x + this.scaleCenterX * (1 - this.scaleX);
		float top = this.y + this.scaleCenterY * (1 - this.scaleY);
		// Corners are left-top, right-top, right-bottom, left-bottom as eight floats. Rotation and
		// translation are not applied.
		return new float[] { left, top, left + w, top, left + w, top + h, left, top + h };
	}

	/** Touch on this area with local coordinates; not handled by default. */
	@Override
	public boolean onTouch(TouchEvent event, float localX, float localY)
	{
		// false leaves the touch unhandled by this node.
		return false;
	}
}
