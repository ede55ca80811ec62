/*
 * Resolves config values from three ConfigCache sets and loads new values over HTTP. getValue
 * looks in the activated set, then in the defaults. The typed getters parse that string and give
 * false, 0 or "" when it is missing or cannot be parsed. fetchConfig stores a fetched set stamped
 * with its fetch time. activate copies that set into the activated one only when it is newer, so
 * fetched values are seen only after fetch and then activate. getInstance keeps one shared
 * instance per application context.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

/**
 * The app's Remote Config: values come from the active set (fetched, then activated), else from
 * the defaults set (R.xml.remote_config_defaults), else false / 0 / "".
 * fetchConfig reads a JSON object of key/values from the address in the system property
 * {@code erudire.remoteConfigUrl}; without that setting nothing is fetched.
 */
public class RemoteConfig {
    public static final String FETCH_URL_PROPERTY = "erudire.remoteConfigUrl";
    private static RemoteConfig instance;

    public final Context context;
    public final ConfigCache defaultsCache = new ConfigCache();
    public final ConfigCache fetchedCache = new ConfigCache();
    public final ConfigCache activatedCache = new ConfigCache();

    public RemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized RemoteConfig getInstance() {
        // A changed application context gets a new instance, and the new instance starts with all
        // three sets empty.
        if (instance == null || instance.context != AppHandle.getDefaultInstance().applicationContext) {
            instance = new RemoteConfig(AppHandle.getDefaultInstance().applicationContext);
        }
        return instance;
    }

    public static RemoteConfig get() {
        return getInstance();
    }

    public static Task<Void> toVoidTask(ConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** The string value of key, or null when no set holds it. */
    public String getValue(String key) {
        String value = activatedCache.getString(key);
        // fetchedCache is not read here: fetched values count only once activate has copied them.
        return value != null ? value : defaultsCache.getString(key);
    }

    public String get(String key) {
        String value = getValue(key);
        // A missing key gives an empty string, never null.
        return value == null ? "" : value;
    }

    public String getString(String key) {
        return get(key);
    }

    public boolean getBoolean(String key) {
        String value = getValue(key);
        // Accepts true, yes and on in any case, and the exact string 1. Anything else is false,
        // e.g. "TRUE " with a trailing space.
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1")
                || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("on"));
    }

    public long getLong(String key) {
        String value = getValue(key);
        if (value == null) return 0L;
        try {
            // The value is trimmed first, so " 42 " gives 42; "4.2" or a number past the long
            // range throws and gives 0.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        String value = getValue(key);
        if (value == null) return 0D;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0D;
        }
    }

    /** Fetches the values from the configured address into the fetched set. */
    public Task<Void> fetchConfig() {
        String address = System.getProperty(FETCH_URL_PROPERTY);
        // Without the property, the task succeeds with nothing fetched and the fetched set stays
        // as it was.
        if (address == null || address.isEmpty()) return Tasks.forResult(null);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            // Limits of 5000 ms for connecting and for each read, so a stalled server makes the
            // task fail rather than wait on.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reads the whole body in 4096-byte chunks before parsing; read returns -1 at the
                // end of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                ConfigSettings.Builder builder = ConfigSettings.newBuilder();
                // The body must be a single JSON object; an array or invalid JSON throws
                // JSONException and the task fails.
                builder.configs = new JSONObject(out.toString("UTF-8"));
                // activate compares this fetch time with the active set's to decide whether to
                // switch.
                builder.fetchTime = new Date();
                fetchedCache.put(builder.build());
            } finally {
                // Runs whether the read succeeded or threw; try-with-resources has already closed
                // the stream by then.
                connection.disconnect();
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            // Every failure, whether a bad URL, a network error, an HTTP error status or a parse
            // error, comes back as a failed task instead of a thrown exception.
            return Tasks.forException(e);
        }
    }

    /** Makes the fetched set the active one; true when there was a newer fetched set. */
    public Task<Boolean> activate() {
        ConfigSettings fetched = fetchedCache.settings;
        ConfigSettings active = activatedCache.settings;
        // No fetched set, or one that is not strictly newer than the active set, leaves the active
        // set unchanged and gives false. For example, equal fetch times make after() false, so the
        // same fetch is never activated twice.
        if (fetched == null || (active != null && !fetched.fetchTime.after(active.fetchTime))) {
            return Tasks.forResult(false);
        }
        // put stores the reference, so after activation both caches hold the same ConfigSettings
        // object.
        activatedCache.put(fetched);
        return Tasks.forResult(true);
    }

    /** Holds one set of values. */
    public static class ConfigCache {
        /**
         * volatile, so a set stored by fetchConfig or activate on one thread is seen by the
         * getters on another.
         */
        public volatile ConfigSettings settings;

        public Task<ConfigSettings> put(ConfigSettings settings) {
            this.settings = settings;
            return Tasks.forResult(settings);
        }

        public String getString(String key) {
            // The field is read once into a local, so a concurrent put cannot swap the set between
            // the null check and the lookup.
            ConfigSettings current = settings;
            return current == null ? null : current.getString(key);
        }
    }
}
