package unnamed;

import android.view.View;

/** The paywall's unlock button: runs the unlock (with ecoins) that the unlock flow handed over. */
public class UnlockClickListener implements View.OnClickListener {
    public final Runnable action;

    public UnlockClickListener(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.run();
    }
}
