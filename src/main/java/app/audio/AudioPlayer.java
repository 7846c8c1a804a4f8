package app.audio;

/**
 * Marker for the audio side of a game host; it declares no members.
 */
public interface AudioPlayer {
}
