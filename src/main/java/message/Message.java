package message;

/**
 * Base of the messages sent between scene nodes.
 */
public class Message {
}
