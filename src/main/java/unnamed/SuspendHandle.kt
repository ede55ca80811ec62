package unnamed

/**
 * The base type of a {@link Suspender}.
 */
interface SuspendHandle
