package unnamed;

/**
 * The network a logged event was sent over; {@link NetworkConnectionInfoValue} holds its type and
 * mobile subtype.
 */
public abstract class NetworkConnectionInfo {
}
