package unnamed;

/** Watches the bytes the player transfers; its listeners are told of what it measures. */
public final class TransferMonitor {

    private TransferMonitor() {}

    /** A listener of the monitor; the analytics collector is one. */
    public interface EventListener {
    }
}
