/*
 * Task continuation that logs a failed settings fetch with its exception, when the logger allows
 * that level, and returns null either way.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class SettingsFetchLogger implements Continuation<Void, Object> {

    @Override
    public Object then(Task<Void> task) throws Exception {
        if (!task.isSuccessful()) {
            CrashlyticsLogger logger = CrashlyticsLogger.logger;
            Exception exception = task.getException();
            // 6 equals android.util.Log.ERROR, the level of the Log.e call.
            if (logger.isLoggable(6)) {
                Log.e(logger.tag, "Error fetching settings.", exception);
            }
        }
        return null;
    }
}
