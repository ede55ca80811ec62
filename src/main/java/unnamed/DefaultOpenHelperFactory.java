package unnamed;

/**
 * Builds a DefaultOpenHelper from the configuration's context, name and callback; other
 * configuration fields are ignored.
 */
public final class DefaultOpenHelperFactory implements OpenHelper.Factory {
    public OpenHelper create(OpenHelper.Configuration config) {
        return new DefaultOpenHelper(config.context, config.name, config.callback);
    }
}
