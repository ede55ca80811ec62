/*
 * Runnable that, when run, sets a FlagOwner's flag to true through the static FlagOwner.setFlag.
 */
package unnamed;

public final class SetFlagRunnable implements Runnable {
    public final FlagOwner owner;

    public SetFlagRunnable(FlagOwner flagOwner) {
        this.owner = flagOwner;
    }

    @Override
    public void run() {
        FlagOwner.setFlag(this.owner, true);
    }
}
