package unnamed;

/**
 * Tells apart constructors that would otherwise have the same parameters; only null is passed.
 */
public final class Marker {
    private Marker() {
    }
}
