package unnamed;

/**
 * The App Check component that the Firebase app hands out; the app's token manager is one.
 */
public interface AppCheckProviderFactory {
}
