/*
 * Turns each "level" tag into a LevelInfo and appends it to the owning list.
 */
package level;

import org.xml.sax.Attributes;

import xml.TagHandler;

final class LevelTagHandler implements TagHandler {
	private LevelList owner;

	LevelTagHandler(LevelList owner) {
		this.owner = owner;
	}

	@Override
	public final void handle(String tag, Attributes attrs) {
		String path = attrs.getValue("", "file");
		// A missing or non-numeric "coin" attribute makes parseInt throw a NumberFormatException.
		int coin = Integer.parseInt(attrs.getValue("", "coin"));
		String opId = attrs.getValue("", "opid");

		LevelInfo info = new LevelInfo( "levels/" + path,
				1,
				coin,
				opId,
				0,
				0,
				0 );

		owner.levels.add(info);
	}
}
