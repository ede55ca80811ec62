package unnamed;

/** The player's transfer monitor; only its listener type is used (the collector implements it). */
public final class TransferMonitor {

    private TransferMonitor() {}

    /** A listener of the monitor; the analytics collector is one. */
    public interface EventListener {
    }
}
