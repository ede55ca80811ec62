package unnamed

/**
 * The base type of a {@link ValueChannel}.
 */
interface ChannelBase
