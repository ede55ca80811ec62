/*
 * Maps each LazyInitMode ordinal to a case number used by switches: SYNCHRONIZED 1, PUBLICATION 2,
 * NONE 3; any other ordinal stays 0.
 */
package unnamed;

public final class SwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$LazyInitMode = new int[LazyInitMode.values().length];

    static {
        $SwitchMap$unnamed$LazyInitMode[LazyInitMode.SYNCHRONIZED.ordinal()] = 1;
        $SwitchMap$unnamed$LazyInitMode[LazyInitMode.PUBLICATION.ordinal()] = 2;
        $SwitchMap$unnamed$LazyInitMode[LazyInitMode.NONE.ordinal()] = 3;
    }
}
