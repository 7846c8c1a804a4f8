package app.scene;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.camera.RenderState;
import event.Event;
import node.Node;

/**
 * A node that owns children. Update: modifiers, the onUpdate hook, then the children. Draw
 * (render): transform, scroll by scrollY, the onDraw hook, then the children. The hooks default
 * to onPanelUpdate and onPanelDraw.
 */
public class Container extends Node
{
	/**
	 * Insertion order is the order children are updated and drawn.
	 */
	private final List<Node> children = new ArrayList<Node>();
	private Container parent;

	/** Scroll applied to the children (and the onDraw hook) when drawing. */
	protected float scrollX;
	protected float scrollY;

	public Container(float x, float y)
	{
		this(x, y, 0, 0);
	}

	public Container(float x, float y, float width, float height)
	{
		super(x, y);
		this.width = width;
		this.height = height;
	}

	public void addChild(Node child)
	{
		// Null and duplicates are ignored, so a child is updated and drawn once per pass.
		if (child == null || this.children.contains(child))
			return;
		this.children.add(child);
		// Only containers track a parent; other nodes may sit in several containers.
		if (child instanceof Container)
			((Container) child).parent = this;
	}

	public final void add(Node child)
	{
		this.addChild(child);
	}

	/** An action given to add runs as this container's action. */
	public final void add(Event action)
	{
		this.addAction(action);
	}

	public void removeChild(Node child)
	{
		// The link is cleared only if it points here, so a child since added elsewhere keeps its
		// new parent.
		if (this.children.remove(child) && child instanceof Container && ((Container) child).parent == this)
			((Container) child).parent = null;
	}

	public final int getChildCount()
	{
		return this.children.size();
	}

	/** Removes every child. */
	public void clearAll()
	{
		for (int i = 0; i < this.children.size(); i++)
		{
			Node child = this.children.get(i);
			if (child instanceof Container && ((Container) child).parent == this)
				((Container) child).parent = null;
		}
		this.children.clear();
	}

	/** Drops the actions and the scroll. */
	public void resetState()
	{
		this.clearActions();
		this.scrollX = 0;
		this.scrollY = 0;
	}

	/** Leaves the parent container, or hides when there is none. */
	public void end()
	{
		// With no parent to leave, the container hides instead.
		if (this.parent != null)
			this.parent.removeChild(this);
		else
			this.setVisible(false);
	}

	public final float getScrollX()
	{
		return this.scrollX;
	}

	public final float getScrollY()
	{
		return this.scrollY;
	}

	// ---------------------------------------------------------------- update

	@Override
	public void update(float dt)
	{
		this.updateActions(dt);
		this.onUpdate(dt);
		// Iterates over a copy so children may add, remove or end themselves during update.
		Node[] snapshot = this.children.toArray(new Node[this.children.size()]);
		for (int i = 0; i < snapshot.length; i++)
			snapshot[i].update(dt);
	}

	/** Own-content update hook. */
	@Override
	protected void onUpdate(float dt)
	{
		this.onPanelUpdate(dt);
	}

	protected void onPanelUpdate(float dt)
	{
	}

	// ---------------------------------------------------------------- draw

	@Override
	public void draw(GL10 gl, RenderState state)
	{
		// An invisible container skips its own hook and all its children.
		if (this.isVisible())
			this.render(gl, state);
	}

	/** Managed draw. */
	@Override
	protected void render(GL10 gl, RenderState state)
	{
		// Push and pop keep this container's transform and scroll from reaching its siblings.
		gl.glPushMatrix();
		this.applyTransformations(gl);
		// Scroll applies after the own transform, to the hook and the children alike.
		if (this.scrollX != 0 || this.scrollY != 0)
			gl.glTranslatef(this.scrollX, this.scrollY, 0);
		this.onDraw(gl, state);
		// A copy again, so drawing tolerates changes to the child list.
		Node[] snapshot = this.children.toArray(new Node[this.children.size()]);
		for (int i = 0; i < snapshot.length; i++)
			snapshot[i].draw(gl, state);
		gl.glPopMatrix();
	}

	/** Own-content draw hook, inside the transform. */
	@Override
	protected void onDraw(GL10 gl, RenderState state)
	{
		this.onPanelDraw(gl, state);
	}

	protected void onPanelDraw(GL10 gl, RenderState state)
	{
	}
}
