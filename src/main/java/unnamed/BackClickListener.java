package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * A toolbar back button: the click goes back as the system back key would.
 */
public class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
