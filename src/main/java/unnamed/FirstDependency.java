package unnamed;

/**
 * What a feature starts once the feature is known to be on or off (AppUtils.registerFeature).
 */
public interface FirstDependency {
    void onCompleted(boolean enabled);
}
