/*
 * Maps each InstanceLoader.Source ordinal to a switch case number from 1 to 3. An ordinal not set
 * here keeps 0.
 */
package unnamed;

/**
 * Case numbers used when switching over {@link InstanceLoader.Source}.
 */
public final class LoadSourceSwitchMap {
    public static final int[] SOURCE_SWITCH_MAP = new int[InstanceLoader.Source.values().length];

    static {
        SOURCE_SWITCH_MAP[InstanceLoader.Source.FROM_DEPENDENCIES.ordinal()] = 1;
        SOURCE_SWITCH_MAP[InstanceLoader.Source.FROM_CLASS_LOADER.ordinal()] = 2;
        SOURCE_SWITCH_MAP[InstanceLoader.Source.FALLBACK.ordinal()] = 3;
    }
}
