package unnamed;

/**
 * Playback of media, as its listeners see it.
 */
public final class Playback {
    private Playback() {
    }

    /** Told when playback is switched on or off. */
    public interface PlayerListener {
        void onStateChanged(boolean enabled);
    }
}
