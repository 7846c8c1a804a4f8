/*
 * Shows menu items in a camera scene and handles both its own scene touches and touches on its
 * items. Down or move on an item records it as pressed, and cancel or a touch on the bare scene
 * clears it. Up hands the item to the handler, if there is one. The layout places the children
 * from the camera's size. refreshLayout places them and then animates them, and updateChildren
 * resets every item before placing them again.
 */
package app.menu;

import android.view.MotionEvent;

import app.camera.RenderState;
import input.TouchEvent;
import layout.MenuLayout;
import menuitem.MenuItem;
import scene.AreaTouchListener;
import scene.CameraScene;
import scene.Scene;
import scene.TouchArea;
import scene.TouchListener;

import java.util.ArrayList;

public final class MenuScene extends CameraScene implements AreaTouchListener, TouchListener {

	private final ArrayList children = new ArrayList();
	private MenuItem pressedItem;
	private MenuLayout layout;
	private MenuTouchHandler handler;

	public MenuScene() {
		this(null, null);
	}

	public MenuScene(RenderState camera) {
		this(camera, null);
	}

	private MenuScene(RenderState camera, MenuTouchHandler handler) {
		super(1, camera);
		layout = MenuLayout.DEFAULT;
		this.handler = handler;
		setTouchListener(this);
		setAreaTouchListener(this);
	}

	private void updateLayout() {
		float w = camera.getWidth();
		float h = camera.getHeight();
		// The layout takes height before width.
		layout.layoutItems(children, h, w);
	}

	@Override
	public final void setChildScene(Scene scene, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
		// Any other scene type is refused, so a child scene is always a MenuScene and
		// closeChildScene reaches its updateChildren override.
		if (scene instanceof MenuScene) {
			super.setChildScene(scene, modalDraw, modalUpdate, modalTouch);
			return;
		} else {
			throw new IllegalArgumentException("MenuScene accepts only MenuScenes as a ChildScene.");
		}
	}

	@Override public final boolean onSceneTouch(Scene scene, TouchEvent event) {
		// Returning false leaves a touch that misses every item unconsumed.
		if (pressedItem != null) {
			pressedItem = null;
		}
		return false;
	}

	@Override
	public final boolean onTouch(TouchEvent event, TouchArea area, float x, float y) {
		MenuItem item = (MenuItem) area;
		boolean handled;
		// Down and move record the item, up goes to the handler, and cancel clears the item. Any
		// other action changes nothing but is still consumed.
		switch (event.getAction()) {
		default:
			break;

		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			pressedItem = item;
			break;

		// With no handler, up falls through and keeps the pressed item.
		case MotionEvent.ACTION_UP:
			if (handler != null) {
				handled = handler.handleTouch(this, item, x, y);
				pressedItem = null;
				return handled;
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			pressedItem = null;
			break;
		}
		return true;
	}

	@Override
	public final void closeChildScene() {
		// Resets and places the child's items again before it is closed.
		if (super.getChildScene() != null) {
			super.getChildScene().updateChildren();
			super.closeChildScene();
		}
	}

	public final void refreshLayout() {
		updateLayout();
		float w = camera.getWidth();
		float h = camera.getHeight();
		layout.animateItems(children, h, w);
	}

	@Override
	public final void updateChildren() {
		super.updateChildren();
		ArrayList childList = children;
		// Every item is reset, from last to first, before the layout runs once for all of them.
		for (int i = childList.size() - 1; i >= 0; i--) {
			MenuItem child = (MenuItem) childList.get(i);
			child.reset();
		}

		updateLayout();
	}

}
