/*
 * Wraps a JSON object of Remote Config values and its fetch time; the Builder collects both, and
 * build hands out settings that hold their own copy of the values.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * One set of Remote Config values (key to string value) and when it was fetched.
 */
public class ConfigSettings {
    public final JSONObject configs;
    public final Date fetchTime;

    public ConfigSettings(JSONObject configs, Date fetchTime) {
        this.configs = configs;
        this.fetchTime = fetchTime;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getString(String key) {
        // An absent key gives null; a present value that is not a string comes back as its string
        // form through optString.
        return configs.has(key) ? configs.optString(key) : null;
    }

    public static class Builder {
        public JSONObject configs = new JSONObject();
        /**
         * Stays at the epoch unless set.
         */
        public Date fetchTime = new Date(0L);

        public ConfigSettings build() throws JSONException {
            // Round-trips the builder's JSON through its text, so the built settings don't share
            // the builder's object; this parse is what can throw JSONException.
            return new ConfigSettings(new JSONObject(configs.toString()), fetchTime);
        }
    }
}
