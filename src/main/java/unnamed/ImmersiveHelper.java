package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Keeps an activity in immersive full screen while it is visible: the system bars are hidden
 * (they come back on a swipe and hide again), and shown again when it is not.
 */
public class ImmersiveHelper {
    public static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public Activity activity;
    public boolean visible;

    public ImmersiveHelper(Activity activity, boolean visible) {
        this.activity = activity;
        setVisible(visible);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (activity == null) return;
        activity.getWindow().getDecorView().setSystemUiVisibility(visible ? IMMERSIVE_FLAGS : View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public void release() {
        setVisible(false);
        activity = null;
    }
}
