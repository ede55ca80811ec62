package unnamed;

/**
 * The store a {@link StateHolder} keeps.
 */
public class StateStore {
}
