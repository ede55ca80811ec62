/*
 * Wraps one private SharedPreferences file in a process-wide singleton: getInstance creates it on
 * the first call from the application context, and of, from and get make the same call. Reads go
 * to preferences with fixed defaults, and every write goes through the one shared editor and is
 * applied asynchronously. Other classes also open FILE_NAME directly, so their keys share this
 * file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value settings, kept in one SharedPreferences file. preferences reads, editor
 * writes (the put methods apply at once).
 */
public class PreferenceStore {
    public static final String FILE_NAME = "com.evrovan.erudirereader.persist";

    private static PreferenceStore instance;

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    /**
     * The application context is used so the singleton does not keep the first caller's Activity
     * alive.
     */
    private PreferenceStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * synchronized so that two first calls cannot build two instances; later calls ignore the
     * context they pass.
     */
    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) instance = new PreferenceStore(context);
        return instance;
    }

    public static PreferenceStore of(Context context) {
        return getInstance(context);
    }

    public static PreferenceStore from(Context context) {
        return getInstance(context);
    }

    public static PreferenceStore get(Context context) {
        return getInstance(context);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * A missing key reads as false, and getLong(String) likewise reads 0.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public void setFlag(String key, boolean value) {
        putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public void remove(String key) {
        editor.remove(key).apply();
    }
}
