package unnamed;

import android.view.View;

/** The paywall's fast-pass button: runs the unlock with a free pass that the unlock flow handed over. */
public class FastpassClickListener implements View.OnClickListener {
    public final Runnable action;

    public FastpassClickListener(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.run();
    }
}
