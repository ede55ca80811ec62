/*
 * Contract for a renderer that can also receive player messages. It sets volume, renders at a
 * position and elapsed realtime in microseconds, and reports readiness, end of stream and the
 * current sample stream.
 */
package unnamed;

import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.ExoPlaybackException;

public interface RendererComponent extends PlayerMessage.Target {

    void setVolume(float volume) throws ExoPlaybackException;

    void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException;

    boolean isEnded();

    SampleStream getStream();

    boolean isReady();

}
