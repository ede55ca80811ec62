/*
 * Declares callbacks for video renderer lifecycle and playback events, plus a dispatcher that
 * forwards them to one optional listener. Enable, decoder-initialized, input-format and
 * dropped-frame events reach the listener synchronously on the caller's thread, while
 * size-changed, first-frame and disabled events are posted to the handler. A null listener turns
 * every notify call into a no-op, except that notifyVideoDisabled still updates the counters
 * first.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import android.os.Handler;
import android.view.Surface;

import java.util.Objects;

/**
 * Listener of video renderer events.
 */
public interface VideoRendererEventListener {

    void onVideoEnabled(DecoderCounters counters);

    void onVideoDecoderInitialized(
            String decoderName,
            long initializedTimestampMs,
            long initializationDurationMs);

    void onVideoInputFormatChanged(Format format);

    void onDroppedFrames(int count, long elapsedMs);

    void onVideoSizeChanged(
            int width,
            int height,
            int unappliedRotationDegrees,
            float pixelWidthHeightRatio);

    void onRenderedFirstFrame(Surface surface);

    void onVideoDisabled(DecoderCounters counters);

    /**
     * A helper class to forward events to a {@link VideoRendererEventListener}.
     */
    final class EventDispatcher {

        public final Handler handler;
        public final VideoRendererEventListener listener;

        public EventDispatcher(
                Handler handler, VideoRendererEventListener listener) {
            // A handler is required only when a listener exists; with no listener it is stored as
            // null, and every use of it is guarded by a listener check.
            this.handler = listener != null ? Objects.requireNonNull(handler) : null;
            this.listener = listener;
        }
        /**
         * Unlike the posting methods, these call the listener directly on the calling thread, and
         * do nothing if the listener is null.
         */
        public void notifyVideoEnabled(DecoderCounters decoderCounters) {
            if (listener == null) return;
            listener.onVideoEnabled(decoderCounters);
        }

        public void notifyVideoDecoderInitialized(
                String decoderName,
                long initializedTimestampMs,
                long initializationDurationMs) {
            if (listener == null) return;
            listener.onVideoDecoderInitialized(
                    decoderName, initializedTimestampMs, initializationDurationMs);
        }

        public void notifyInputFormatChanged(Format format) {
            if (listener == null) return;
            listener.onVideoInputFormatChanged(format);
        }

        public void notifyDroppedFrames(int count, long elapsedMs) {
            if (listener == null) return;
            listener.onDroppedFrames(count, elapsedMs);
        }

        public void notifyVideoSizeChanged(
                final int width,
                final int height,
                final int unappliedRotationDegrees,
                final float pixelWidthHeightRatio) {
            if (listener != null) {
                // The listener runs later on the handler's thread, with the arguments captured
                // when the event was posted.
                handler.post(
                        () -> {
                    listener.onVideoSizeChanged(
                            width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
                });


            }
        }

        public void notifyRenderedFirstFrame(final Surface surface) {
            if (listener != null) {
                handler.post(
                        () -> {
                    // dispatchRenderedFirstFrame has no listener check of its own; this path calls
                    // it only after the listener test above.
                    dispatchRenderedFirstFrame(surface);
                });

            }
        }

        public void dispatchRenderedFirstFrame(Surface surface) {
            listener.onRenderedFirstFrame(surface);
        }

        public void notifyVideoDisabled(DecoderCounters decoderCounters) {
            // The counters are updated before the listener check and again inside the posted task,
            // so the listener sees values current at delivery time rather than at posting time.
            decoderCounters.ensureUpdated();
            if (listener != null) {
                handler.post(
                        () -> {
                    decoderCounters.ensureUpdated();
                    listener.onVideoDisabled(decoderCounters);
                });

            }
        }
    }
}
