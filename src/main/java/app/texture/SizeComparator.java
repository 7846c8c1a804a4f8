/*
 * Orders entries by descending source width, and by descending height when widths match; for
 * example, 256x64 comes before 128x512.
 */
package app.texture;

import java.util.Comparator;

final class SizeComparator implements Comparator {

	@Override
	public final int compare(Object o1, Object o2) {
		PictureEntry p1 = (PictureEntry) o1;
		PictureEntry p2 = (PictureEntry) o2;
		int diffX = p2.source.getWidth() - p1.source.getWidth();
		if (diffX != 0) return diffX;

		return p2.source.getHeight() - p1.source.getHeight();
	}
}
