package unnamed;

/**
 * Ways a duration can be constrained; each constant name states its bounds.
 */
public enum DurationMode {
    DEFAULT,

    FIXED_DURATION,

    MIN_DURATION,

    MIN_MAX_DURATION
}
