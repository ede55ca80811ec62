package unnamed;

/** The paywall's fast-pass button: runs the unlock with a free pass that the unlock flow handed over. */
public class FastpassClickListener extends UnlockClickListener {
    public FastpassClickListener(Runnable action) {
        super(action);
    }
}
