package app.packing;

import app.texture2.TextureSource;

/**
 * Node of a binary free-space tree over a page. A leaf is either free or holds one image; an
 * image put into a larger free leaf splits it, the image taking the top-left corner.
 */
public final class Space {

	private final Rect		rect;

	private Space			first	= null;

	private Space			second	= null;

	private TextureSource	image	= null;

	public Space(Rect rect) {
		this.rect = rect;
	}

	public final Rect getRect() {
		return rect;
	}

	/**
	 * Finds a free rectangle of at least the image size plus margin (the margin is not needed
	 * against the page's right and bottom edges) and returns the node now holding the image, or
	 * null when there is no room.
	 */
	public final Space insert(TextureSource source, int pageWidth, int pageHeight, int margin) {
		// An inner node holds nothing itself; the first child is always tried before the second.
		if (first != null) {
			Space slot = first.insert(source, pageWidth, pageHeight, margin);
			return slot != null ? slot : second.insert(source, pageWidth, pageHeight, margin);
		}
		// A leaf that holds an image is full.
		if (image != null) return null;

		int w = source.getWidth();
		int h = source.getHeight();
		if (w > rect.getWidth() || h > rect.getHeight()) return null;
		// The margin may be left out only where the rectangle ends at the page edge.
		if (w + margin > rect.getWidth() && rect.getX() + rect.getWidth() < pageWidth) return null;
		if (h + margin > rect.getHeight() && rect.getY() + rect.getHeight() < pageHeight) return null;
		// Clamped so a rectangle at the page edge can be taken without its margin; e.g. width 30,
		// margin 2, a 31-wide edge rectangle gives needW 31.
		int needW = Math.min(w + margin, rect.getWidth());
		int needH = Math.min(h + margin, rect.getHeight());

		// Exact fit: this leaf takes the image, margin strip included.
		if (needW == rect.getWidth() && needH == rect.getHeight()) {
			image = source;
			return this;
		}

		// Splits along the side with more room left, so the larger remainder stays whole.
		int dw = rect.getWidth() - needW;
		int dh = rect.getHeight() - needH;
		if (dw > dh) {
			first = new Space(new Rect(rect.getX(), rect.getY(), needW, rect.getHeight()));
			second = new Space(new Rect(rect.getX() + needW, rect.getY(), dw, rect.getHeight()));
		} else {
			first = new Space(new Rect(rect.getX(), rect.getY(), rect.getWidth(), needH));
			second = new Space(new Rect(rect.getX(), rect.getY() + needH, rect.getWidth(), dh));
		}
		// The first child is needW or needH on one side, so it either fits now or splits once more
		// along the other side.
		return first.insert(source, pageWidth, pageHeight, margin);
	}
}
