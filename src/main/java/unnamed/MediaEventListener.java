/*
 * Callbacks for a media decoder's lifecycle: enabled, initialized, input format changed, dropped
 * frames, released and audio session id. EventDispatcher wraps an optional listener and handler.
 * Each dispatch method does nothing when there is no listener. Only the release event is posted
 * through the handler; every other event reaches the listener on the calling thread.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import android.os.Handler;

public interface MediaEventListener {
    public static final class EventDispatcher {
        public final MediaEventListener listener;
        public final Handler handler;

        public EventDispatcher(Handler handler, MediaEventListener eventListener) {
            // The handler is null exactly when the listener is null: a listener without a handler
            // throws NullPointerException, and a missing listener discards any handler given.
            if (eventListener != null) {
                if (handler == null) {
                    throw new NullPointerException();
                }
            } else {
                handler = null;
            }
            this.handler = handler;
            this.listener = eventListener;
        }

        public void dispatchDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            if (listener == null) return;
            listener.onDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
        }

        public void dispatchDecoderEnabled(DecoderCounters decoderCounters) {
            if (listener == null) return;
            listener.onDecoderEnabled(decoderCounters);
        }

        public void dispatchInputFormatChanged(Format inputFormat) {
            if (listener == null) return;
            listener.onDecoderInputFormatChanged(inputFormat);
        }

        public void dispatchDroppedFrames(int droppedFrameCount, long elapsedMs, long elapsedRealtimeMs) {
            if (listener == null) return;
            listener.onDroppedFrames(droppedFrameCount, elapsedMs, elapsedRealtimeMs);
        }

        public void dispatchDecoderReleased(DecoderCounters decoderCounters) {
            // Counters are brought up to date right away and again inside the posted task, so the
            // listener sees their state as of when it runs.
            decoderCounters.ensureUpdated();
            // A null handler means there is no listener, so the posted task never calls a null
            // listener.
            if(handler == null) return;
            handler.post(() -> {
                decoderCounters.ensureUpdated();
                listener.onDecoderReleased(decoderCounters);
            });
        }

        public void dispatchAudioSessionId(int audioSessionId) {
            if (listener == null) return;
            listener.onAudioSessionId(audioSessionId);
        }
    }

    void onDecoderEnabled(DecoderCounters decoderCounters);

    void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onDecoderInputFormatChanged(Format format);

    void onDroppedFrames(int count, long elapsedMs, long elapsedMsRealtime);

    void onDecoderReleased(DecoderCounters decoderCounters);

    void onAudioSessionId(int audioSessionId);
}
