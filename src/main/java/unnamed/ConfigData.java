/*
 * Holds one configuration entry in public final fields and makes it through a Builder whose
 * setters return the builder for chaining. The builder checks the key in setKey, and build checks
 * both key and properties again, so an entry only leaves build with both set; name, type,
 * timestamp and expiry may stay null or zero.
 */
package unnamed;

import java.util.Map;

/**
 * The {@link ConfigBase} that its builder makes: key, name, type, timestamp, expiry and the
 * string properties.
 */
public final class ConfigData extends ConfigBase {
    public final String key;
    public final String name;
    public final ConfigType type;
    public final long timestamp;
    public final long expiry;
    public final Map<String, String> properties;

    public ConfigData(String key, String name, ConfigType type, long timestamp, long expiry, Map<String, String> properties) {
        this.key = key;
        this.name = name;
        this.type = type;
        this.timestamp = timestamp;
        this.expiry = expiry;
        // The map is kept by reference, not copied, so later changes to it show through this
        // entry.
        this.properties = properties;
    }

    /** Builds a {@link ConfigData}; key and properties are required. */
    public static final class Builder extends ConfigBase.Builder {
        public String key;
        public String name;
        public ConfigType type;
        public long timestamp;
        public long expiry;
        public Map<String, String> properties;

        @Override
        public ConfigBase.Builder setKey(String key) {
            // A null key fails here at once rather than later in build.
            if (key == null) {
                throw new NullPointerException("Null key");
            }
            this.key = key;
            return this;
        }

        @Override
        public ConfigBase.Builder setType(ConfigType type) {
            this.type = type;
            return this;
        }

        @Override
        public ConfigBase.Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public ConfigBase.Builder setExpiry(long expiry) {
            this.expiry = expiry;
            return this;
        }

        @Override
        public Map<String, String> getProperties() {
            // Reading the properties before they are set fails instead of returning null.
            if (properties == null) {
                throw new IllegalStateException("Property \"properties\" has not been set");
            }
            return properties;
        }

        @Override
        public ConfigBase build() {
            // The message names every missing field: with neither set it reads "Missing required
            // properties: key properties".
            if (key == null || properties == null) {
                throw new IllegalStateException("Missing required properties:" + (key == null ? " key" : "")
                        + (properties == null ? " properties" : ""));
            }
            return new ConfigData(key, name, type, timestamp, expiry, properties);
        }
    }
}
