/*
 * Keeps the ordered list of levels read from an XML asset and maps saved records onto it. load
 * fills the list through two tag handlers: "level" tags append entries and "scene" tags are
 * accepted without effect. refreshStars copies stars, score and percent from the app's level
 * records. It then unlocks levels up to one past the highest recorded level and locks all the
 * rest. Call load before refreshStars, or no records match.
 */
package level;

import android.content.Context;

import com.valberia.icebreaker.GameApp;

import ad.LevelRecord;
import util.Log;
import xml.XmlLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LevelList {
	/**
	 * This field is package-visible so LevelTagHandler can append to it while parsing.
	 */
	final List levels;
	private int unlockedIndex;

	public LevelList() {
		levels = new ArrayList(50);
		unlockedIndex = -1;
	}

	public final int size() {
		return levels.size();
	}

	public final LevelInfo getLevel(int n) {
		return (LevelInfo) levels.get(n);
	}

	/**
	 * An IOException is logged and not rethrown, so the list may end up empty or only partly
	 * filled.
	 */
	public final void load(Context context, String path) {
		levels.clear();
		XmlLoader loader =  new XmlLoader();
		loader.registerHandler("scene", new SceneTagHandler(this));
		loader.registerHandler("level", new LevelTagHandler(this));
		 try  {
			 loader.load(context, path);
		 } catch (IOException e)  {
			 Log.logError(e);
		 }
	}

	public final void refreshStars() {
		// Starting at 0 means that with no records, only index 0, the first level, is unlocked
		// below.
		unlockedIndex = 0;
		List list  = GameApp.instance.getLevelRecords().getLevelRecords();
		for (int i = 0; i < list.size() ; i++) {
			LevelRecord record = (LevelRecord) list.get(i);
			// Record level indexes are 1-based, and records past the end of the list are skipped.
			int index = record.levelIndex - 1;
			if (index < levels.size()) {
				LevelInfo info = (LevelInfo) levels.get(index);
				info.setStars(record.stars);
				info.setScore(record.score);
				info.setPercent(record.percent);
				// remember the highest recorded level
				if (record.levelIndex > unlockedIndex)
					unlockedIndex = record.levelIndex;
			}
		}
		// every recorded level and the one after it are open
		for (int j = 0; j < levels.size(); j++) {
			LevelInfo info = (LevelInfo) levels.get(j);
			// With records for levels 1 and 3, unlockedIndex is 3, so indexes 0 to 3 (levels 1 to
			// 4) get state 0 and later levels get state 1.
			if (j < 1 + unlockedIndex)
				info.setState(0);
			else
				info.setState(1);
		}
	}
}
