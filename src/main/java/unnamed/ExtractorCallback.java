/*
 * Callback interface with hooks for start, buffer updates, track selection, sample format and
 * finish; only onSampleFormat declares ParserException.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;

public interface ExtractorCallback {
    /**
     *  ()V
     */
    void onStart();

    /**
     *  (JI)V
     */
    void onBufferUpdate(long duration, int flags);

    void onTrackSelected(RewardSource avail, PayloadReader.IdGenerator trackGroups);

    void onSampleFormat(ByteSource sampleFormat)
            throws ParserException;

    /**
     *  ()V
     */
    void onFinish();
}
