/*
 * Base for configuration records that keep their values in a string-to-string properties map and
 * expose typed getters that fall back to defaults. Every instance must be a ConfigData, since each
 * getter and toBuilder cast this to it. Builders are created as ConfigData.Builder and filled
 * through setters or putProperty.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class ConfigBase {

    public final String getString(final String _key) {
        String value = ((ConfigData) this).properties.get(_key);
        return value == null ? "" : value;
    }

    public final int getInt(final String prop) {
        String value = ((ConfigData) this).properties.get(prop);
        // A missing key gives 0, and a non-numeric value throws NumberFormatException.
        return value == null ? 0 : Integer.valueOf(value);
    }

    public Builder toBuilder() {
        ConfigData.Builder builder = new ConfigData.Builder();
        ConfigData data = (ConfigData) this;
        builder.setKey(data.key);
        builder.name = data.name;
        builder.setType(data.type);
        builder.setTimestamp(data.timestamp);
        builder.setExpiry(data.expiry);
        // Copies the map, so edits made through the builder leave this instance unchanged.
        builder.properties = new HashMap<>(data.properties);
        return builder;
    }

    public static Builder builder() {
        ConfigData.Builder builder = new ConfigData.Builder();
        // Starts with an empty map, which putProperty needs because it writes through
        // getProperties.
        builder.properties = new HashMap<>();
        return builder;
    }

    public static abstract class Builder {

        public abstract Builder setKey(String key);

        public abstract Builder setType(ConfigType type);

        public abstract Builder setTimestamp(long timestamp);

        public abstract Builder setExpiry(long expiry);

        public abstract Map<String, String> getProperties();

        public final Builder putProperty(String name, String value) {
            getProperties().put(name, value);
            return this;
        }

        public abstract ConfigBase build();
    }

}
