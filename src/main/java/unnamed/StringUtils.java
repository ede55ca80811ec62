package unnamed;

import java.util.Locale;

/**
 * String helpers that stay independent of the device locale.
 */
public final class StringUtils {

  /**
   * Formats a string with {@link Locale#ROOT}, independent of the device locale.
   */
  public static String format(String format, Object... args) {
    // With ROOT, digits and separators stay ASCII, so "%.1f" of 1.5 always gives "1.5".
    return String.format(Locale.ROOT, format, args);
  }

  /** Posts message as a new event to target (from any thread). */
  public static void postMessage(String message, androidx.lifecycle.MutableLiveData<Event<String>> target) {
    target.postValue(new Event<>(message));
  }

}
