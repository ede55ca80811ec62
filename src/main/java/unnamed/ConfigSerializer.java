package unnamed;

/**
 * Writes configuration values, with their origins, as fields.
 */
public final class ConfigSerializer {
    private ConfigSerializer() {
    }

    /** The fields a configuration origin is written as. */
    public enum Field {
        ORIGIN_DESCRIPTION,
        ORIGIN_LINE_NUMBER,
        ORIGIN_END_LINE_NUMBER,
        ORIGIN_TYPE,
        ORIGIN_URL,
        ORIGIN_RESOURCE,
        ORIGIN_COMMENTS
    }
}
