package scene3;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import app.camera.RenderState;

import game.scene.UpdatableDrawable;

public final class SpriteList extends SpriteGroup {

	private final ArrayList children = new ArrayList(10);

	public SpriteList() {
		this(10);
	}

	// The capacity is not used; the child list always starts with room for 10.
	private SpriteList(int capacity) {

	}

	/**
	 * 更新.
	 */
	@Override
	protected final void onUpdate(float time) {
		ArrayList children = this.children;
		int count = children.size();
		// The count is read once, so children added during this pass are first updated on the next
		// pass.
		for (int i = 0; i < count; ++i) {
			UpdatableDrawable object = (UpdatableDrawable) children.get(i);
			object.update(time);
		}
	}

	/**
	 * 在列表中添加指定的子对象.
	 * 
	 * @param object
	 *            The sprite to add.
	 */
	@Override
	public final void addChild(UpdatableDrawable object) {
		// There is no duplicate check: a child added twice is updated and drawn twice, and
		// removeChild removes one occurrence.
		this.children.add(object);
	}

	/**
	 * 渲染子对象
	 * 
	 * @param gl
	 *            当前图形库上下文.
	 * @param state
	 *            当前渲染状态对象.
	 */
	@Override
	protected final void onDraw(GL10 gl, RenderState state) {
		ArrayList objects = this.children;
		for (int i = 0, count = objects.size(); i < count; i++) {
			UpdatableDrawable object = (UpdatableDrawable) objects.get(i);
			object.draw(gl, state);
		}
	}

	/**
	 * 删除列表中指定的子对象.
	 * 
	 * @param object
	 *            删除的子对象
	 * @return 如果子对象存在，并且成功删除，则返回 True
	 */
	@Override
	public final boolean removeChild(UpdatableDrawable object) {
		return this.children.remove(object);
	}

	/**
	 * 释放
	 */
	@Override
	public final void dispose() {
		// The group is disposed before its children, and the children stay in the list afterwards.
		super.dispose();

		/*
		 * Dispose of all children.
		 */
		ArrayList children = this.children;
		for (int i = children.size() - 1; i >= 0; --i) {
			UpdatableDrawable object = (UpdatableDrawable) children.get(i);
			object.dispose();
		}
	}
}
