package unnamed;

/**
 * How a lazily computed value guards its first computation against other threads.
 */
public enum LazyInitMode {
    /** One lock: the value is computed once, by one thread. */
    SYNCHRONIZED,
    /** Threads may compute it at the same time; the first value published wins. */
    PUBLICATION,
    /** No guard: for values reached from one thread only. */
    NONE
}
