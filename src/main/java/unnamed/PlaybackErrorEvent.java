/*
 * Carries one ExoPlaybackException and delivers it to a listener through invokeListener, which
 * calls onPlayerError with the stored error.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

public final class PlaybackErrorEvent implements BasePlayer.b {
    private final ExoPlaybackException error;

    public PlaybackErrorEvent(ExoPlaybackException error) {
        super();
        this.error = error;
    }

    @Override
    public final void invokeListener(Player.PlayerListener playerListener) {
        playerListener.onPlayerError(this.error);
    }
}
