package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Implementations decide what the int key means. getPayload returns Object, so callers must cast
 * it.
 */
public interface LocaleProvider {

    Locale get(int index);

    Object getPayload();

    /** The locale numbers are read and written in. */
    static Locale getLocale() {
        return Locale.getDefault();
    }

    /**
     * The string entries of a JSON object held as text (UserDataStore's saved user data); text
     * that is no JSON object, such as the empty default, gives no entries.
     */
    static Map<String, String> parse(String json) {
        Map<String, String> entries = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                entries.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            return new HashMap<>();
        }
        return entries;
    }

    /** Logs a caught exception under the tag (LocalShareUtils.unregisterService). */
    static void logError(String tag, Exception e) {
        android.util.Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
