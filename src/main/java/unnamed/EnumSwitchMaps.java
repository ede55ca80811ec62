/*
 * Holds tables that map enum ordinals to small case numbers, filled once in the static
 * initializer; any constant not listed keeps the default 0.
 */
package unnamed;

import java.net.Proxy;

// Ordinal lookup tables for switches over Proxy.Type and StreamErrorCode.
public final class EnumSwitchMaps {
    public static final int[] $SwitchMap$java$net$Proxy$Type = new int[Proxy.Type.values().length];
    public static final int[] $SwitchMap$unnamed$StreamErrorCode;

    static {
        $SwitchMap$java$net$Proxy$Type[Proxy.Type.DIRECT.ordinal()] = 1;
        $SwitchMap$java$net$Proxy$Type[Proxy.Type.HTTP.ordinal()] = 2;
        // Sized from values() so every ordinal is in range; REFUSED_STREAM maps to 1 and CANCEL to
        // 2.
        $SwitchMap$unnamed$StreamErrorCode = new int[StreamErrorCode.values().length];
        $SwitchMap$unnamed$StreamErrorCode[StreamErrorCode.REFUSED_STREAM.ordinal()] = 1;
        $SwitchMap$unnamed$StreamErrorCode[StreamErrorCode.CANCEL.ordinal()] = 2;
    }
}
