/*
 * Maps each Strategy ordinal to a switch case number: COMMON_SUPER_TYPE to 1, INTERSECTION_TYPE to
 * 2, and any other constant to 0, the array's default value.
 */
package unnamed;

/**
 * Ordinal lookup table for switches over {@link TypeCombiner.Combination.Strategy}.
 */
public final class TypeKindSwitchMap {
    /**
     * The array is sized to values().length, so every constant's ordinal is a valid index.
     */
    public static final int[] $SwitchMap$unnamed$TypeCombiner$Combination$Strategy =
            new int[TypeCombiner.Combination.Strategy.values().length];

    static {
        $SwitchMap$unnamed$TypeCombiner$Combination$Strategy[TypeCombiner.Combination.Strategy.COMMON_SUPER_TYPE.ordinal()] = 1;
        $SwitchMap$unnamed$TypeCombiner$Combination$Strategy[TypeCombiner.Combination.Strategy.INTERSECTION_TYPE.ordinal()] = 2;
    }
}
