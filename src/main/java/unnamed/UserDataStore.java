/*
 * Keeps two concurrent string maps that are filled once from the default shared preferences.
 * loadUserData is synchronized and guarded by loaded, so the stored strings are parsed at most
 * once. saveAsync passes each write to the app executor through PrefWriteTask, which loads the
 * store first.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class UserDataStore {
    public static final ConcurrentHashMap<String, String> internalUserData = new ConcurrentHashMap<>();
    public static AtomicBoolean loaded = new AtomicBoolean(false);
    public static SharedPreferences prefs;
    public static final ConcurrentHashMap<String, String> userData = new ConcurrentHashMap<>();

    public static synchronized void loadUserData() {
        if (loaded.get()) {
            return;
        }
        // prefs stays null until this runs, so writers must load before editing.
        prefs = PreferenceManager.getDefaultSharedPreferences(AppDependencies.getContext());
        String storedUserData = prefs.getString("com.facebook.appevents.UserDataStore.userData", "");
        String storedInternalUserData = prefs.getString("com.facebook.appevents.UserDataStore.internalUserData", "");
        userData.putAll(LocaleProvider.parse(storedUserData));
        internalUserData.putAll(LocaleProvider.parse(storedInternalUserData));
        // Set only after both maps are filled, so a reader that checks loaded never sees true
        // while the maps are still empty.
        loaded.set(true);
    }

    public static void saveAsync(String key, String value) {
        AppDependencies.getExecutor().execute(new PrefWriteTask(key, value));
    }
}
