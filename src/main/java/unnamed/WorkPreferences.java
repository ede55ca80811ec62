/*
 * Opens a named SharedPreferences file on the first getPreferences call and reuses that instance
 * on every later call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class WorkPreferences {

    public Context context;
    public SharedPreferences preferences;

    public WorkPreferences(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences() {
        // The lock is on the class, so all instances share it; the null check inside it loads the
        // file once per instance.
        synchronized (WorkPreferences.class) {
            if (this.preferences == null) {
                this.preferences = this.context.getSharedPreferences("androidx.work.util.preferences", 0);
            }
            return this.preferences;
        }
    }
}
