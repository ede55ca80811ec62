package unnamed;

import android.content.Context;

import com.evrovan.erudirereader.app.Erudire;

import java.util.Calendar;

/**
 * The reader's reading time today, kept per user and day in the app's preferences.
 */
public class ReadingTimeTracker {
    public final Context context;

    public ReadingTimeTracker(Context context) {
        this.context = context;
    }

    public final String todayKey() {
        Calendar today = Calendar.getInstance();
        return Erudire.getCurrentUserId() + "_readingMinutes_" + today.get(Calendar.YEAR) + "_" + today.get(Calendar.DAY_OF_YEAR);
    }

    public long getMinutesRead() {
        return PreferenceStore.getInstance(context).getLong(todayKey(), 0L);
    }
}
