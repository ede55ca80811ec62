/*
 * Builds two lookup arrays indexed by Variance ordinal. VARIANCE_CASES maps INVARIANT to 1,
 * IN_VARIANCE to 2 and OUT_VARIANCE to 3; PROJECTION_CASES maps IN_VARIANCE to 1 and OUT_VARIANCE
 * to 2, and INVARIANT stays 0.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.Variance;

// Maps Variance constants to switch case numbers
public final class VarianceSwitchMap2 {
    public static final int[] VARIANCE_CASES = new int[Variance.values().length];
    public static final int[] PROJECTION_CASES;

    static {
        VARIANCE_CASES[Variance.INVARIANT.ordinal()] = 1;
        VARIANCE_CASES[Variance.IN_VARIANCE.ordinal()] = 2;
        VARIANCE_CASES[Variance.OUT_VARIANCE.ordinal()] = 3;
        PROJECTION_CASES = new int[Variance.values().length];
        PROJECTION_CASES[Variance.IN_VARIANCE.ordinal()] = 1;
        PROJECTION_CASES[Variance.OUT_VARIANCE.ordinal()] = 2;
    }
}
