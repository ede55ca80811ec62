package unnamed;

import kotlin.reflect.jvm.internal.impl.types.Variance;

/**
 * Maps each {@link Variance} constant to its case index in a switch.
 */
public final class VarianceSwitchMap {
    /**
     * One slot per Variance ordinal. A constant left unset keeps 0, which matches no case label.
     */
    public static final int[] $SwitchMap$unnamed$Variance = new int[Variance.values().length];

    static {
        $SwitchMap$unnamed$Variance[Variance.INVARIANT.ordinal()] = 1;
        $SwitchMap$unnamed$Variance[Variance.IN_VARIANCE.ordinal()] = 2;
        $SwitchMap$unnamed$Variance[Variance.OUT_VARIANCE.ordinal()] = 3;
    }
}
