package app.packing;

import app.page.PackResult;
import app.page.TexturePage;
import app.texture2.TextureSource;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Packs images onto a page, widest then tallest first, spacing pixels apart.
 */
public class Packer {

	private final int	spacing;

	public Packer(int spacing) {
		this.spacing = spacing;
	}

	/**
	 * Places every source on the page and returns the placements in the order of sources. Throws
	 * IllegalStateException, placing nothing, when they do not all fit.
	 */
	public PackResult[] pack(TexturePage page, final TextureSource[] sources) {
		Integer[] order = new Integer[sources.length];
		for (int i = 0; i < order.length; ++i) {
			order[i] = Integer.valueOf(i);
		}
		// Sorting indices rather than the sources keeps each source's position, so results come
		// back in input order.
		Arrays.sort(order, new Comparator<Integer>() {

			@Override
			public int compare(Integer a, Integer b) {
				TextureSource s1 = sources[a.intValue()];
				TextureSource s2 = sources[b.intValue()];
				// Widest first, then tallest; e.g. widths 32 and 64 put the 64-wide image first.
				int diff = s2.getWidth() - s1.getWidth();
				return diff != 0 ? diff : s2.getHeight() - s1.getHeight();
			}
		});

		Space root = new Space(new Rect(0, 0, page.getWidth(), page.getHeight()));
		Space[] slots = new Space[sources.length];
		for (int i = 0; i < order.length; ++i) {
			int index = order[i].intValue();
			slots[index] = root.insert(sources[index], page.getWidth(), page.getHeight(), spacing);
			if (slots[index] == null) {
				throw new IllegalStateException("Could not pack " + sources[index] + " onto " + page);
			}
		}

		// The page gets placements only after every slot was found, so a failed pack leaves the
		// page unchanged.
		PackResult[] results = new PackResult[sources.length];
		for (int i = 0; i < sources.length; ++i) {
			results[i] = page.place(sources[i], slots[i].getRect().getX(), slots[i].getRect().getY());
		}
		return results;
	}
}
