/*
 * Pairs a listener with a sequence number as a fixed callback for FileStorage.
 */
package unnamed;

public class TimedEntry implements FileStorage.Callback {
    public final Listener callback;
    public final long sequence;

    public TimedEntry(Listener callback, long sequence) {
        this.sequence = sequence;
        this.callback = callback;
    }

    public interface Listener {}
}
