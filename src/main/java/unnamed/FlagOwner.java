package unnamed;

/** Holds a flag that a posted task sets (SetFlagRunnable). */
public class FlagOwner {
    public boolean flag;

    public static void setFlag(FlagOwner owner, boolean flag) {
        owner.flag = flag;
    }
}
