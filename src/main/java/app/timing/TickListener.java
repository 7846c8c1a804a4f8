/*
 * Callback that a FrameTimer invokes, passing itself, when its interval has elapsed.
 */
package app.timing;

public interface TickListener {
	void onInterval(FrameTimer frameTimer);
}
