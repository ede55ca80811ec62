package unnamed;

/**
 * The network a logged event was sent over; {@link NetworkConnectionInfoValue} holds its type and
 * mobile subtype.
 */
public abstract class NetworkConnectionInfo {
    /** The kind of network (NetworkConnectionInfoValue.networkType). */
    public interface NetworkType {
    }

    /** The kind of mobile network (NetworkConnectionInfoValue.mobileSubtype). */
    public interface MobileSubtype {
    }
}
