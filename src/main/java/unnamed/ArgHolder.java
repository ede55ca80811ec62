package unnamed;

/**
 * Holds nothing; constructing it has no effect beyond allocation.
 */
public final class ArgHolder {

    // Both arguments are accepted but not kept.
    public ArgHolder(EventDispatcher eventDispatcher, Object arg) {
    }
}
