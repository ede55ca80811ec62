package unnamed;

/**
 * The SDK features that the app switches on by gatekeeper. A code holds its parent chain in bytes:
 * clearing the lowest non-zero byte gives the parent (AppUtils.isFeatureEnabled).
 */
public enum SecondDependency {
    Unknown(-1),
    Core(0x00000000),
    AppEvents(0x00010000),
    SuggestedEvents(0x00010100),
    PIIFiltering(0x00010200);

    public final int code;

    SecondDependency(int code) {
        this.code = code;
    }

    public static SecondDependency fromCode(int code) {
        for (SecondDependency feature : values()) {
            if (feature.code == code) return feature;
        }
        return Unknown;
    }
}
