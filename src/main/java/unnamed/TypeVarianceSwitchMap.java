/*
 * Maps TypeVariance ordinals to switch case numbers: IN_VARIANCE to 1 and INVARIANT to 2. Every
 * other constant keeps the default 0.
 */
package unnamed;

/**
 * Maps variance constants to switch case indices
 */
public final class TypeVarianceSwitchMap {

   public static final int[] $SwitchMap$unnamed$TypeVariance = new int[TypeVariance.values().length];

   static {
      $SwitchMap$unnamed$TypeVariance[TypeVariance.IN_VARIANCE.ordinal()] = 1;
      $SwitchMap$unnamed$TypeVariance[TypeVariance.INVARIANT.ordinal()] = 2;
   }
}
