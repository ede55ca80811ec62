package unnamed;

import java.util.Locale;

/**
 * Implementations decide what the int key means. getPayload returns Object, so callers must cast
 * it.
 */
public interface LocaleProvider {

    Locale get(int i2);

    Object getPayload();

    /** The locale numbers are read and written in. */
    static Locale getLocale() {
        return Locale.getDefault();
    }

    /** Logs a caught exception under the tag (LocalShareUtils.unregisterService). */
    static void logError(String tag, Exception e) {
        android.util.Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
