/*
 * Keeps lifetime play statistics in static fields and persists them to Android SharedPreferences.
 * loadStats must run first, since it sets the prefs handle that saveStats writes through. init and
 * addPlayTime only forward to those two methods.
 */
package app.assets;

import android.content.Context;
import android.content.SharedPreferences;

public final class GameStats {
   private static int totalTimeInSeconds = 0;
   private static int longestChain = 0;
   private static int longestCombo = 0;
   private static int bubblesPoped = 0;
   private static int matchesMade = 0;
   /**
    * Stays null until loadStats runs, so saveStats called earlier would fail on prefs.edit().
    */
   private static SharedPreferences prefs = null;

   public static void saveStats(long updateTime) {
      SharedPreferences.Editor editor = prefs.edit();
      // A time of zero or less leaves the stored running time as it was and only rewrites the
      // other counters.
      if (updateTime > 0) {
         // Converts nanoseconds to whole seconds: 90,500,000,000 gives 90.5, truncated to 90, then
         // added to the total read at load time.
         int timeElapse = (int)((float)updateTime / 1.0E9F);
         editor.putInt("TotalRunningTime", timeElapse + totalTimeInSeconds);
      }

      editor.putInt("LongestChain", longestChain);
      editor.putInt("LongestCombo", longestCombo);
      editor.putInt("OrbsPopped", bubblesPoped);
      editor.putInt("MatchesMade", matchesMade);
      // commit writes the values synchronously before returning.
      editor.commit();
   }

   /**
    * Same as loadStats.
    */
   public static void init(Context context, String prefsName) {
      loadStats(context, prefsName);
   }

   /**
    * Same as saveStats: adds the play time, in nanoseconds, to the stored total.
    */
   public static void addPlayTime(long nanos) {
      saveStats(nanos);
   }

   public static void loadStats(Context context, String prefsName) {
      // Mode 0 is Context.MODE_PRIVATE.
      prefs = context.getSharedPreferences(prefsName, 0);
      if (prefs != null) {
         totalTimeInSeconds = prefs.getInt("TotalRunningTime", 0);
         longestChain = prefs.getInt("LongestChain", 0);
         longestCombo = prefs.getInt("LongestCombo", 0);
         bubblesPoped = prefs.getInt("OrbsPopped", 0);
         matchesMade = prefs.getInt("MatchesMade", 0);
      }
   }
}
