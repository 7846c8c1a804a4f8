package layer;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.camera.RenderState;
import node.Node;
import scene.TouchArea;

/**
 * One layer of a scene: nodes updated and drawn in insertion order, and the touch areas
 * registered on it.
 */
public class Layer
{
	private final List<Node> nodes = new ArrayList<Node>();
	private final List<TouchArea> touchAreas = new ArrayList<TouchArea>();

	public final void add(Node node)
	{
		// Null and repeated nodes are ignored, so a node is updated and drawn at most once per
		// pass.
		if (node != null && !this.nodes.contains(node))
			this.nodes.add(node);
	}

	/**
	 * addEntity, addDrawable and attachChild all end in add and follow its rules.
	 */
	public final void addEntity(Node node)
	{
		this.add(node);
	}

	public final void addDrawable(Node node)
	{
		this.add(node);
	}

	public final void attachChild(Node node)
	{
		this.add(node);
	}

	public final boolean removeEntity(Node node)
	{
		return this.nodes.remove(node);
	}

	public final void registerTouchArea(TouchArea area)
	{
		// Null and repeated areas are ignored.
		if (area != null && !this.touchAreas.contains(area))
			this.touchAreas.add(area);
	}

	public final void addTouchable(TouchArea area)
	{
		this.registerTouchArea(area);
	}

	public final boolean unregisterTouchArea(TouchArea area)
	{
		return this.touchAreas.remove(area);
	}

	/** The registered areas, in registration order. */
	public final List<TouchArea> getTouchAreas()
	{
		// The live list is returned, so changes made through it skip the null and duplicate
		// checks.
		return this.touchAreas;
	}

	/** Updates over a snapshot, so a node may add or remove nodes while it updates. */
	public void update(float dt)
	{
		Node[] snapshot = this.nodes.toArray(new Node[this.nodes.size()]);
		for (int i = 0; i < snapshot.length; i++)
			snapshot[i].update(dt);
	}

	public void draw(GL10 gl, RenderState state)
	{
		// A snapshot again, so a node may change the layer while it draws.
		Node[] snapshot = this.nodes.toArray(new Node[this.nodes.size()]);
		for (int i = 0; i < snapshot.length; i++)
			snapshot[i].draw(gl, state);
	}
}
