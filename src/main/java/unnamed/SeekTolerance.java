package unnamed;

/**
 * How far before and after a requested seek position the actual seek position may lie.
 */
public final class SeekTolerance {

    /**
     * {@code SeekTolerance} with zero tolerance before and after the seek position.
     */
    public static final SeekTolerance ZERO = new SeekTolerance(0, 0);

    static {
        // Instances with maximum tolerance before and/or after the seek position; they are not kept.
        new SeekTolerance(Long.MAX_VALUE, Long.MAX_VALUE);
        // Each construction still passes the non-negative checks, so these values are valid
        // tolerances.
        new SeekTolerance(Long.MAX_VALUE, 0);
        new SeekTolerance(0, Long.MAX_VALUE);
    }

    /**
     * Default parameters for {@code SeekTolerance}; the same as {@link #ZERO}.
     */
    public static final SeekTolerance DEFAULT = ZERO;

    /**
     * The tolerance before the seek position.
     */
    public final long toleranceBeforeUs;
    /**
     * The tolerance after the seek position.
     */
    public final long toleranceAfterUs;

    /**
     * Creates a seek tolerance.
     *
     * @param toleranceBeforeUs The maximum time that the actual position seeked to may precede the
     *                          requested seek position. Must be non-negative.
     * @param toleranceAfterUs  The maximum time that the actual position seeked to may exceed the
     *                          requested seek position. Must be non-negative.
     */
    public SeekTolerance(long toleranceBeforeUs, long toleranceAfterUs) {
        // A negative tolerance fails here, before either field is assigned.
        ArgumentChecks.checkArgument(toleranceBeforeUs >= 0);
        ArgumentChecks.checkArgument(toleranceAfterUs >= 0);
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Compares exact classes, so a subclass instance is never equal to a SeekTolerance.
        if (other == null || SeekTolerance.class != other.getClass()) {
            return false;
        }
        SeekTolerance otherTolerance = (SeekTolerance) other;
        return this.toleranceBeforeUs == otherTolerance.toleranceBeforeUs
                && this.toleranceAfterUs == otherTolerance.toleranceAfterUs;
    }

    @Override
    public int hashCode() {
        // Each long is truncated to its low 32 bits. For example, before=1 and after=2 give
        // 1*31+2=33, while Long.MAX_VALUE truncates to -1. Equal objects still hash the same.
        return ((int) toleranceBeforeUs) * 31 + (int) toleranceAfterUs;
    }
}
