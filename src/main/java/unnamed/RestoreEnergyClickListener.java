package unnamed;

/** The paywall's restore-energy button: runs the energy refill that the unlock flow handed over. */
public class RestoreEnergyClickListener extends UnlockClickListener {
    public RestoreEnergyClickListener(Runnable action) {
        super(action);
    }
}
