/*
 * Lists four duration modes: default, fixed, minimum, and minimum plus maximum.
 */
package unnamed;

public enum DurationMode {
    DEFAULT,
    FIXED_DURATION,
    MIN_DURATION,
    MIN_MAX_DURATION;

    DurationMode() {
    }
}
