/*
 * Runnable that saves one key and string value to UserDataStore's preferences, loading the store
 * first if it is not loaded yet.
 */
package unnamed;

public final class PrefWriteTask implements Runnable {
    public final String key;
    public final String value;

    public PrefWriteTask(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        if (!UserDataStore.loaded.get()) {
            UserDataStore.loadUserData();
        }
        UserDataStore.prefs.edit().putString(this.key, this.value).apply();
    }
}
