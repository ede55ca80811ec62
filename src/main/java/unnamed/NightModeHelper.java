package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Sets the app-wide night mode (AppCompatDelegate modes: 1 off, 2 on).
 */
public final class NightModeHelper {

    public static void apply(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    public static void setDefaultNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
