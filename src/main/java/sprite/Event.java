package sprite;

/**
 * The source of a frame-animation event, handed to {@link Listener#onEvent(Event)}.
 */
public interface Event {
}
