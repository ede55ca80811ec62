package unnamed;

import net.minidev.json.JSONAwareEx;
import net.minidev.json.JSONValue;

/**
 * Parse settings.
 */
public final class JsonConfig {
    private JsonConfig() {
    }

    /** What a parse builds. */
    public static final class Mode {
        private Mode() {
        }

        /** json-smart's default: JSONObject for objects, JSONArray for arrays. */
        public static final ParseSpec<JSONAwareEx> DEFAULT = new ParseSpec<>(JSONValue.defaultReader.DEFAULT);
    }
}
