package level;

import org.xml.sax.Attributes;

import xml.TagHandler;

/**
 * Accepts "scene" tags and does nothing, so the dispatcher does not reject them.
 */
final class SceneTagHandler implements TagHandler {
	private LevelList owner;

	SceneTagHandler(LevelList owner) {
		this.owner = owner;
	}

	@Override
	public final void handle(String tag, Attributes attrs) {
	}
}
