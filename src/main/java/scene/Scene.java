package scene;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.camera.RenderState;
import color.Color;
import input.TouchEvent;
import layer.Layer;
import node.Node;
import o.Overlay;
import render.Renderable;

/**
 * A scene: a background, backdrops, a fixed number of layers, touch areas and listeners, and an
 * optional child scene shown over it (a modal dialog).
 * <p>
 * Touch dispatch: a child scene gets the touch first and keeps it if it was added with
 * modalTouch; otherwise the touch areas are tried from the topmost down (scene-level areas, then
 * each layer's, last layer first, newest first) with coordinates local to the area, and the first
 * one returning true consumes it; else the scene's touch listener gets it.
 */
public class Scene implements Renderable
{
	private final Layer[] layers;
	private final List<TouchArea> touchAreas = new ArrayList<TouchArea>();
	private final List<Overlay> backdrops = new ArrayList<Overlay>();

	private TouchListener touchListener;
	private AreaTouchListener areaTouchListener;

	private Color background = new Color(0, 0, 0);
	private boolean backgroundEnabled = true;

	/**
	 * Only one child at a time; setting another replaces it.
	 */
	private Scene childScene;
	private boolean childModalDraw;
	private boolean childModalUpdate;
	private boolean childModalTouch;

	public Scene(int layerCount)
	{
		// A count of zero or less still yields one layer, so getLayer() and getTopLayer() always
		// find one.
		this.layers = new Layer[Math.max(1, layerCount)];
		for (int i = 0; i < this.layers.length; i++)
			this.layers[i] = new Layer();
	}

	// ---------------------------------------------------------------- layers and children

	public final int getLayerCount()
	{
		return this.layers.length;
	}

	public final Layer getLayer(int index)
	{
		return this.layers[index];
	}

	/** Layer 0. */
	public final Layer getLayer()
	{
		return this.layers[0];
	}

	/** The top (last) layer. */
	public final Layer getTopLayer()
	{
		return this.layers[this.layers.length - 1];
	}

	/** Adds the node to the top layer. */
	public final void addChild(Node node)
	{
		this.getTopLayer().add(node);
	}

	/** Scene-level touch area, tried before every layer's areas. */
	public final void registerTouchArea(TouchArea area)
	{
		// Null and duplicates are ignored, so a scene-level area is tried at most once per touch.
		if (area != null && !this.touchAreas.contains(area))
			this.touchAreas.add(area);
	}

	/** Removes the area from the scene level and from every layer. */
	public final boolean unregisterTouchArea(TouchArea area)
	{
		// Uses |= without short-circuit, so every layer is visited even after a match. The result
		// is true if the area was removed anywhere.
		boolean removed = this.touchAreas.remove(area);
		for (int i = 0; i < this.layers.length; i++)
			removed |= this.layers[i].unregisterTouchArea(area);
		return removed;
	}

	// ---------------------------------------------------------------- listeners and background

	public final void setTouchListener(TouchListener listener)
	{
		this.touchListener = listener;
	}

	public final void setAreaTouchListener(AreaTouchListener listener)
	{
		this.areaTouchListener = listener;
	}

	public final void setBackground(Color color)
	{
		this.background = color;
	}

	/** False leaves the background undrawn, so a scene below stays visible. */
	public final void setBackgroundEnabled(boolean backgroundEnabled)
	{
		this.backgroundEnabled = backgroundEnabled;
	}

	public final void addBackdrop(Overlay backdrop)
	{
		if (backdrop != null)
			this.backdrops.add(backdrop);
	}

	// ---------------------------------------------------------------- child scene

	/** Shows scene over this one; the flags stop this scene's own draw, update and touch. */
	public void setChildScene(Scene scene, boolean modalDraw, boolean modalUpdate, boolean modalTouch)
	{
		this.childScene = scene;
		this.childModalDraw = modalDraw;
		this.childModalUpdate = modalUpdate;
		this.childModalTouch = modalTouch;
	}

	public final Scene getChildScene()
	{
		return this.childScene;
	}

	public void closeChildScene()
	{
		// Only drops the reference; the child keeps its own child scene.
		this.childScene = null;
	}

	/** Reset hook: closes this scene's own child scene; subclasses reset their items. */
	public void updateChildren()
	{
		this.closeChildScene();
	}

	// ---------------------------------------------------------------- pipeline

	/** A scene keeps nothing of the render state it is attached to. */
	@Override
	public void attach(RenderState state)
	{
	}

	@Override
	public void draw(GL10 gl, RenderState state)
	{
		Scene child = this.childScene;
		// modalDraw hides this scene only while a child is shown. The child draws last, so it is
		// on top.
		if (child == null || !this.childModalDraw)
			this.onDraw(gl, state);
		if (child != null)
			child.draw(gl, state);
	}

	@Override
	public void update(float seconds)
	{
		Scene child = this.childScene;
		// Same rule as draw: with modalUpdate this scene freezes while the child keeps running.
		if (child == null || !this.childModalUpdate)
			this.onUpdate(seconds);
		if (child != null)
			child.update(seconds);
	}

	/** Managed draw: background, backdrops, then the layers in order. */
	protected void onDraw(GL10 gl, RenderState state)
	{
		if (this.backgroundEnabled && this.background != null)
		{
			// glClear wipes the whole colour buffer, so it must come before backdrops and layers
			// or it would erase them.
			gl.glClearColor(this.background.red, this.background.green, this.background.blue, this.background.alpha);
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		}
		for (int i = 0; i < this.backdrops.size(); i++)
			this.backdrops.get(i).draw(gl, state);
		for (int i = 0; i < this.layers.length; i++)
			this.layers[i].draw(gl, state);
	}

	/** Managed update: backdrops, then the layers in order. */
	protected void onUpdate(float seconds)
	{
		for (int i = 0; i < this.backdrops.size(); i++)
			this.backdrops.get(i).update(seconds);
		for (int i = 0; i < this.layers.length; i++)
			this.layers[i].update(seconds);
	}

	// ---------------------------------------------------------------- touch

	/**
	 * Engine entry for a touch in scene coordinates. Returns whether something consumed it.
	 */
	public boolean onSceneTouchEvent(TouchEvent event)
	{
		Scene child = this.childScene;
		if (child != null)
		{
			boolean handled = child.onSceneTouchEvent(event);
			// A modal child swallows every touch, even one it did not handle, so nothing below
			// reacts.
			if (handled || this.childModalTouch)
				return true;
		}

		// Read once before any handler runs, so every area is tested against the same point.
		float x = event.getX();
		float y = event.getY();

		// Scene-level areas first, then each layer's areas, top layer first; newest first in each.
		for (int l = this.layers.length; l >= 0; l--)
		{
			// Index layers.length stands for the scene-level list. With 3 layers, l runs 3
			// (scene), then 2, 1 and 0.
			List<TouchArea> areas = l == this.layers.length ? this.touchAreas : this.layers[l].getTouchAreas();
			for (int i = areas.size() - 1; i >= 0; i--)
			{
				// A handler may remove areas during dispatch. An index past the new end is skipped
				// instead of throwing.
				if (i >= areas.size())
					continue;
				if (this.touchArea(areas.get(i), event, x, y))
					return true;
			}
		}

		// Reached only when no child kept the touch and no area consumed it.
		if (this.touchListener != null)
			return this.touchListener.onTouchEvent(this, event);
		return false;
	}

	private boolean touchArea(TouchArea area, TouchEvent event, float x, float y)
	{
		// Hidden nodes are passed over, so an invisible widget under the finger never blocks the
		// areas below it.
		if (area instanceof Node && !((Node) area).isVisible())
			return false;
		if (!area.contains(x, y))
			return false;
		float[] local = area.toLocal(x, y);
		// When toLocal gives null, the offset from the node's position is used instead.
		if (local == null)
			local = new float[] { x - ((Node) area).getX(), y - ((Node) area).getY() };
		// The area touch listener replaces the area's own onTouch entirely, and its result decides
		// consumption.
		if (this.areaTouchListener != null)
			return this.areaTouchListener.onTouch(event, area, local[0], local[1]);
		return area.onTouch(event, local[0], local[1]);
	}
}
