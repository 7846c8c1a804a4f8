package layout;

import java.util.ArrayList;

import menuitem.MenuItem;

/**
 * Places the items of a menu scene.
 */
public interface MenuLayout {

	/** Items stacked top to bottom, each centred horizontally, the stack centred vertically. */
	MenuLayout DEFAULT = new MenuLayout() {
		@Override
		public void layoutItems(final ArrayList items, final float height, final float width) {
			float total = 0;
			for (int i = 0; i < items.size(); i++) {
				total += ((MenuItem) items.get(i)).getHeight();
			}
			// Example: height 800 and items 100 and 200 tall give y 250, then 350. Items taller
			// than height make y negative and overflow both edges by the same amount.
			float y = (height - total) / 2f;
			for (int i = 0; i < items.size(); i++) {
				final MenuItem item = (MenuItem) items.get(i);
				item.setPosition((width - item.getWidth()) / 2f, y);
				y += item.getHeight();
			}
		}

		@Override
		public void animateItems(final ArrayList items, final float height, final float width) {
			// The default layout places items at once and does not animate them.
		}
	};

	void layoutItems(ArrayList items, float height, float width);

	void animateItems(ArrayList items, float height, float width);
}
