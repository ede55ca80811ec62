package unnamed;

/**
 * The variance of a type argument or parameter.
 */
public enum TypeVariance {
    INVARIANT,
    IN_VARIANCE,
    OUT_VARIANCE
}
