package unnamed;

import java.util.Locale;

/**
 * Play lengths shown as m:ss, or h:mm:ss from an hour on.
 */
public final class DurationFormatter {

    private DurationFormatter() {
    }

    public static String formatDuration(long millis) {
        return format(millis);
    }

    /** Runs the action on each of the views. */
    public static void forEachView(java.util.List<? extends android.widget.TextView> views,
            kotlin.jvm.functions.Function1<? super android.widget.TextView, kotlin.Unit> action) {
        for (android.widget.TextView view : views) action.invoke(view);
    }

    public static String format(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%d:%02d", minutes, secs);
    }

    /** Whether the index points into a list of that size (SelectedItemProvider). */
    public static boolean isValidIndex(int index, int size) {
        return index >= 0 && index < size;
    }
}
