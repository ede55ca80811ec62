package unnamed;

/**
 * The log of the channel a transport belongs to.
 */
public interface ChannelLog {
}
