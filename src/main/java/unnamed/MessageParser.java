/*
 * Generic marker interface, parameterized by a message type, that declares no methods.
 */
package unnamed;

public interface MessageParser<MessageType> {
}
