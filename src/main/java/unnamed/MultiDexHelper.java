package unnamed;

import android.content.Context;

/**
 * Multidex set-up. From API 21 (the app's minimum) the runtime loads every dex file of the app
 * itself, so there is nothing to install.
 */
public final class MultiDexHelper {

    public static void install(Context context) {
    }
}
