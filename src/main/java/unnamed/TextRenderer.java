/*
 * Renders subtitle text during playback. It reads encoded samples from the source, feeds them to a
 * subtitle decoder, and emits cue lists to a TextOutput as the playback position passes each
 * event. Each render call works in three stages: fetch the next decoded subtitle, advance through
 * the current subtitle's event times and publish cues, then queue more input. A format change goes
 * through three reinitialization states. The old decoder first receives an end-of-stream buffer,
 * its remaining output is drained, and only then is it replaced. Cues reach the output either
 * through a Handler on the given looper, via handleMessage, or directly on the rendering thread.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.Collections;
import java.util.List;

public final class TextRenderer extends BaseRenderer implements Handler.Callback {

    /**
     * The only message kind; it carries a cue list in msg.obj.
     */
    private static final int MSG_UPDATE_OUTPUT = 0;

    /**
     * No decoder replacement is pending.
     */
    private static final int REINITIALIZATION_STATE_NONE = 0;
    /**
     * The format changed and an end-of-stream buffer must still be queued to the old decoder.
     */
    private static final int REINITIALIZATION_STATE_SIGNAL_END_OF_STREAM = 1;
    /**
     * End of stream has been queued; the old decoder is replaced once its end-of-stream output is
     * reached.
     */
    private static final int REINITIALIZATION_STATE_WAIT_END_OF_STREAM = 2;

    public final Handler outputHandler;
    public final TextOutput output;
    public final SubtitleDecoderFactory decoderFactory;
    public final FormatHolder formatHolder;

    public boolean inputStreamEnded;
    public boolean outputStreamEnded;
    public int decoderReinitializationState;
    public Format format;
    public SubtitleDecoderInterface decoder;
    /**
     * Input buffer kept across render calls when the source had nothing to read, so it is not
     * dequeued twice.
     */
    public InputBufferImpl nextInputBuffer;
    /**
     * Decoded subtitle whose start time has not yet been reached; at most one is held ahead.
     */
    public SubtitleOutputBuffer nextSubtitle;
    /**
     * Subtitle whose cues are currently published.
     */
    public SubtitleOutputBuffer currentSubtitle;
    /**
     * Index into currentSubtitle's event times; -1 means none, which makes getNextEventTime return
     * Long.MAX_VALUE.
     */
    public int nextEventIndex;

    /**
     * @param output A receiver of subtitle output from the decoder.
     * @param outputHandler The looper on which the output will be called, or null to call the output
     *     directly.
     */
    public TextRenderer(TextOutput output, Looper outputHandler) {
        super(3); // text track type
        // An output receiver is required; null is rejected at construction.
        if (output == null) {
            throw new NullPointerException();
        }
        this.output = output;
        // With a looper, cues are delivered on that looper's thread through handleMessage; without
        // one, updateOutput calls the output directly.
        this.outputHandler = outputHandler == null ? null : Util.createHandler(outputHandler, this);
        this.decoderFactory = SubtitleDecoderFactory.DEFAULT;
        formatHolder = new FormatHolder();
    }

    @Override
    public int supportsFormat(Format format) {
        // Formats the decoder factory can decode get one of two results depending on DRM support;
        // other text formats get 1, and everything else gets 0.
        if (decoderFactory.supportsFormat(format)) {
            // handled : unsupported DRM
            return BaseRenderer.supportsFormatDrm(null, format.drmInitData)
                    ? 4
                    : 2;
        }
        // unsupported subtype : unsupported type
        return "text".equals(MimeTypes.getTopLevelType(format.sampleMimeType))
                ? 1
                : 0;
    }

    @Override
    public void onDisabled() {
        // Clears displayed cues and releases buffers before the decoder that owns them. This
        // assumes a decoder exists, as onStreamChanged creates one.
        format = null;
        clearOutput();
        releaseBuffers();
        decoder.release();
        decoder = null;
        decoderReinitializationState = REINITIALIZATION_STATE_NONE;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UPDATE_OUTPUT:
                Object cues = msg.obj;
                // The cast is unchecked; updateOutput only ever posts cue lists with this message.
                output.onCues((List<StaticTextLayout>) cues);
                return true;
            default:
                // Any other message kind is a programming error.
                throw new IllegalStateException();
        }
    }

    // Delivers cues on the output handler's thread when there is one, else directly.
    public final void updateOutput(List<StaticTextLayout> cues) {
        Handler outputHandler = this.outputHandler;
        if (outputHandler != null) {
            outputHandler.obtainMessage(MSG_UPDATE_OUTPUT, cues).sendToTarget();
        } else {
            output.onCues(cues);
        }
    }

    public final void clearOutput() {
        // An empty list clears whatever cues are currently displayed.
        updateOutput(Collections.<StaticTextLayout>emptyList());
    }

    public final long getNextEventTime() {
        // Example: with three event times and nextEventIndex 3, the result is Long.MAX_VALUE,
        // which stops the advance loop in render. currentSubtitle must be non-null whenever the
        // index is not -1.
        return nextEventIndex == -1 || nextEventIndex >= currentSubtitle.getEventTimeCount()
                ? Long.MAX_VALUE
                : currentSubtitle.getEventTime(nextEventIndex);
    }

    public final void releaseBuffers() {
        nextInputBuffer = null;
        // Resetting the index first keeps getNextEventTime from reading a subtitle that is about
        // to be released.
        nextEventIndex = -1;
        if (currentSubtitle != null) {
            currentSubtitle.release();
            currentSubtitle = null;
        }
        if (nextSubtitle != null) {
            nextSubtitle.release();
            nextSubtitle = null;
        }
    }

    /**
     * Finishes a pending reinitialization: frees buffers and the old decoder, resets the state to
     * none, and builds a decoder for the current format.
     */
    public final void replaceDecoder() {
        releaseBuffers();
        decoder.release();
        decoder = null;
        decoderReinitializationState = REINITIALIZATION_STATE_NONE;
        decoder = decoderFactory.createDecoder(format);
    }

    @Override
    public void onStreamChanged(Format[] formats, long offsetUs) throws ExoPlaybackException {
        // Only the first format of the stream is used.
        format = formats[0];
        if (decoder != null) {
            // An existing decoder is not replaced at once. It is marked to receive end of stream,
            // so subtitles it already holds are still shown before render swaps it out.
            decoderReinitializationState = REINITIALIZATION_STATE_SIGNAL_END_OF_STREAM;
        } else {
            decoder = decoderFactory.createDecoder(format);
        }
    }

    @Override
    public void onPositionReset(long positionUs, boolean joining) {
        // Clears cues and both end flags. A pending reinitialization is completed immediately,
        // since draining is pointless after a jump; otherwise buffers are released and the decoder
        // flushed.
        clearOutput();
        inputStreamEnded = false;
        outputStreamEnded = false;
        if (decoderReinitializationState != REINITIALIZATION_STATE_NONE) {
            replaceDecoder();
        } else {
            releaseBuffers();
            decoder.flush();
        }
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        if (outputStreamEnded) {
            return;
        }

        if (nextSubtitle == null) {
            // The decoder is told the position before output is dequeued.
            decoder.setPositionUs(positionUs);
            try {
                nextSubtitle = decoder.dequeueOutputBuffer();
            } catch (SubtitleDecoderException e) {
                throw ExoPlaybackException.createForRenderer(e, getIndex());
            }
        }

        // Only a started renderer updates its output.
        if (getState() != 2) {
            // A renderer that is not started still prefetches a subtitle above, but publishes
            // nothing and reads no input.
            return;
        }

        boolean textRendererNeedsUpdate = false;
        if (currentSubtitle != null) {
            // Move nextEventIndex past every event at or before positionUs.
            long subtitleNextEventTimeUs = getNextEventTime();
            // Example: event times 1 s, 2 s and 3 s, index 0, position 2.5 s; the index moves to
            // 2, the loop stops at 3 s, and an update is flagged.
            while (subtitleNextEventTimeUs <= positionUs) {
                nextEventIndex++;
                subtitleNextEventTimeUs = getNextEventTime();
                textRendererNeedsUpdate = true;
            }
        }

        if (nextSubtitle != null) {
            SubtitleOutputBuffer nextSubtitle = this.nextSubtitle;
            if (nextSubtitle.isEndOfStream()) {
                // End of stream is acted on only once the current subtitle has no events left and
                // nothing changed this call. Then the decoder is swapped if a reinitialization is
                // waiting, or output is marked ended.
                if (!textRendererNeedsUpdate && getNextEventTime() == Long.MAX_VALUE) {
                    if (decoderReinitializationState == REINITIALIZATION_STATE_WAIT_END_OF_STREAM) {
                        replaceDecoder();
                    } else {
                        releaseBuffers();
                        outputStreamEnded = true;
                    }
                }
            } else if (nextSubtitle.timeUs <= positionUs) {
                // Advance to the next subtitle. Sync the next event index and trigger an update.
                if (currentSubtitle != null) {
                    currentSubtitle.release();
                }
                currentSubtitle = nextSubtitle;
                this.nextSubtitle = null;
                // The subtitle may have started before the position, so the index is found from
                // the position rather than starting at 0.
                nextEventIndex = currentSubtitle.getNextEventTimeIndex(positionUs);
                textRendererNeedsUpdate = true;
            }
        }

        if (textRendererNeedsUpdate) {
            // currentSubtitle is non-null here, because the flag is set only after it was advanced
            // or assigned.
            updateOutput(currentSubtitle.getCues(positionUs));
        }

        if (decoderReinitializationState == REINITIALIZATION_STATE_WAIT_END_OF_STREAM) {
            // End of stream was already queued to the existing decoder, so no new input is read
            // until it is replaced.
            return;
        }

        try {
            // Queues as many input buffers as the decoder and source allow in one call.
            while (!inputStreamEnded) {
                if (nextInputBuffer == null) {
                    nextInputBuffer = decoder.dequeueInputBuffer();
                    if (nextInputBuffer == null) {
                        // The decoder has no free input buffer; reading resumes on a later call.
                        return;
                    }
                }
                // In the signal state, an empty buffer flagged as end of stream is queued instead
                // of sample data, and the state moves to waiting.
                if (decoderReinitializationState == REINITIALIZATION_STATE_SIGNAL_END_OF_STREAM) {
                    // end-of-stream flag
                    nextInputBuffer.setFlags(4);
                    decoder.queueInputBuffer(nextInputBuffer);
                    nextInputBuffer = null;
                    decoderReinitializationState = REINITIALIZATION_STATE_WAIT_END_OF_STREAM;
                    return;
                }
                // Reads the next sample into the held buffer without forcing a format read.
                int result =
                        readSource(formatHolder, nextInputBuffer, /* formatRequired= */ false);
                // -4: a buffer was read, -3: nothing was read
                if (result == -4) {
                    if (nextInputBuffer.isEndOfStream()) {
                        // The end-of-stream buffer is still queued so the decoder produces
                        // end-of-stream output, which render later checks.
                        inputStreamEnded = true;
                    } else {
                        nextInputBuffer.subsampleOffsetUs = formatHolder.format.subsampleOffsetUs;
                        // The buffer's data is readied for the decoder to read after filling.
                        nextInputBuffer.flip();
                    }
                    decoder.queueInputBuffer(nextInputBuffer);
                    nextInputBuffer = null;
                } else if (result == -3) {
                    return;
                }
            }
        } catch (SubtitleDecoderException e) {
            // Decoder failures are rethrown as playback errors tagged with this renderer's index.
            throw ExoPlaybackException.createForRenderer(e, getIndex());
        }
    }

    @Override
    public boolean isReady() {
        // Subtitles never hold up playback, so the renderer always reports ready.
        return true;
    }

    @Override
    public boolean isEnded() {
        // Ends only after end-of-stream output is reached with no decoder replacement pending.
        return outputStreamEnded;
    }
}
