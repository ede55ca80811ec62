package unnamed;

/** The paywall's restore-energy button: runs what the unlock flow handed over, a rewarded ad for energy. */
public class RestoreEnergyClickListener extends UnlockClickListener {
    public RestoreEnergyClickListener(Runnable action) {
        super(action);
    }
}
