package unnamed;

/**
 * A transport that a TransportFactory makes to talk to one server address.
 */
public interface ClientConnection {
}
