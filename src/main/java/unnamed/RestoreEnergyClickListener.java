package unnamed;

import android.view.View;

/** The paywall's restore-energy button: runs the energy refill that the unlock flow handed over. */
public class RestoreEnergyClickListener implements View.OnClickListener {
    public final Runnable action;

    public RestoreEnergyClickListener(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.run();
    }
}
