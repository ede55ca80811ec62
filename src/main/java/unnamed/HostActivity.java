package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

/**
 * The base of all the app's activities.
 */
public abstract class HostActivity extends AppCompatActivity {

    /** Whether the device is online (BaseActivity answers the same). */
    public boolean isNetworkAvailable() {
        return NetworkUtil.isConnected(getApplicationContext());
    }

    /** Dialogs are shown only while the screen is resumed (its state is not saved yet). */
    public boolean canShowDialog() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }
}
