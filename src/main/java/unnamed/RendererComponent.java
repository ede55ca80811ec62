package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * Renderer contract; rendering calls may fail with ExoPlaybackException.
 */
public interface RendererComponent extends PlaybackMessage.Target {

    void setVolume(float volume) throws ExoPlaybackException;

    void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException;

    boolean isEnded();

    MediaSampleStream getStream();

    boolean isReady();

}
