package unnamed;

/**
 * App Check for one Firebase app: it hands out tokens that prove the calls come from this app.
 */
public abstract class AppCheck implements AppCheckProviderFactory {
}
