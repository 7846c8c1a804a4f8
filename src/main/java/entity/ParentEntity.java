/*
 * Node that holds UpdatableDrawable children inside a width-by-height box and draws nothing of its
 * own. Each update runs updateSelf, updates the children in list order, then applies queued
 * removals and then queued additions, so addChild or removeChild called during that loop only
 * takes effect afterwards. Drawing pushes the matrix, applies this node's transform, calls
 * drawContent, draws every child under that transform, and pops the matrix.
 */
package entity;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.camera.RenderState;

import node.Node;

import coords.CoordinateConverter;

import game.scene.UpdatableDrawable;

public abstract class ParentEntity extends Node
{
	protected float width;
	protected float height;
	
	private final List children = new ArrayList(50);
	private final List removals = new ArrayList();
	private final List additions = new ArrayList();
	
	public ParentEntity(float x, float y)
	{
		this(x, y, 0, 0); 
	}
	
	public ParentEntity(float x, float y, float width, float height)
	{
		super(x, y);
		this.width = width;
		this.height = height;
	}
	
	@Override
	public final boolean containsPoint(float x, float y)
	{
		// Bounds are half-open: a point at x == this.x + width is outside, and with the zero size
		// from the two-argument constructor no point is inside.
		return x >= this.x && x < this.x + this.width && y >= this.y && y < this.y + this.height;
	}
	
	@Override
	protected final void onUpdate(float dt)
	{
		super.onUpdate(dt);
		this.updateSelf(dt);

		for (int i = 0; i < this.children.size(); i++)
		{
			UpdatableDrawable child = (UpdatableDrawable) this.children.get(i);
			child.update(dt);
		}
		
		// Removals are applied before additions, so a drawable queued in both in the same frame
		// ends up back in the list.
		if (this.removals.size() > 0)
		{
			this.children.removeAll(this.removals);
			this.removals.clear();
		}
		
		if (this.additions.size() > 0)
		{
			this.children.addAll(this.additions);
			this.additions.clear();
		}
	}

	@Override
	public final float getHeight()
	{
		return this.height;
	}
	
	public final void addChild(UpdatableDrawable drawable)
	{
		// A drawable that is already a child or already queued is ignored, so repeated calls never
		// add it twice.
		if (!(this.children.contains(drawable) || this.additions.contains((drawable))))
			this.additions.add(drawable);
	}

	@Override
	public final float[] toLocal(float x, float y)
	{
		float[] point = CoordinateConverter.convert(this, x, y);
			
		// The converted point is shifted by this node's position, so a point at (x, y) maps to (0,
		// 0).
		point[0] -= this.x;
		point[1] -= this.y;
		
		return point;
	}
	
	@Override
	protected final void drawSelf(GL10 gl)
	{
		return;
	}
	
	@Override
	protected final void drawOverlay(GL10 gl, RenderState state)
	{
		return;
	}

	@Override
	public final float getWidth()
	{
		return this.width;
	}

	@Override
	protected final boolean isCulled(RenderState state)
	{
		// Never culled, so children are drawn even if they lie outside width and height.
		return false;
	}

	public final void removeChild(UpdatableDrawable drawable)
	{
		// A drawable still waiting in additions is not yet a child, so this call ignores it and it
		// is added on the next update.
		if (this.children.contains(drawable) && !this.removals.contains(drawable))
			this.removals.add(drawable);
	}
	
	public final void clearChildren()
	{
		// Takes effect at once and also drops pending additions and removals, unlike addChild and
		// removeChild.
		this.children.clear();
		this.additions.clear();
		this.removals.clear();
	}

	@Override
	protected void onDraw(GL10 gl, RenderState state)
	{
		this.initDraw(gl);

		gl.glPushMatrix();
		{
			this.applyTransformations(gl);

			this.drawContent(gl, state);

			for (int i = 0; i < this.children.size(); i++)
			{
				UpdatableDrawable drawable = (UpdatableDrawable) this.children.get(i);
				drawable.draw(gl, state);
			}
		}
		gl.glPopMatrix();
	}

	@Override
	public final float[] getVertices()
	{
		return null;
	}

	protected abstract void drawContent(GL10 gl, RenderState state);
	protected abstract void updateSelf(float dt);
}
