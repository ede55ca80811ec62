/*
 * Base listener whose callbacks do nothing; lastPresentationTimeUs starts at -1 until something
 * sets it.
 */
package unnamed;

import android.media.MediaFormat;

public class MediaFormatListener {
    public long lastPresentationTimeUs = -1L;

    public void onOutputFormatChanged(MediaFormat mediaFormat) {

    }

    public void onCodecNameKnown(String codecName) {

    }
}
