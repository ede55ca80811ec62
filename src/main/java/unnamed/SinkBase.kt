package unnamed

/**
 * The base type of a {@link Sink}.
 */
interface SinkBase
