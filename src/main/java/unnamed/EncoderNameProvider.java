package unnamed;

import android.media.MediaCodec;

import com.linkedin.android.litr.exception.TrackTranscoderException;

/**
 * A MediaCodec encoder that can tell its codec's name.
 */
public class EncoderNameProvider implements EncoderInfo {

    public final MediaCodec mediaCodec;

    public EncoderNameProvider(MediaCodec mediaCodec) {
        this.mediaCodec = mediaCodec;
    }

    /** The codec's name; fails once the codec is released. */
    public String getName() throws TrackTranscoderException {
        try {
            return mediaCodec.getName();
        } catch (IllegalStateException e) {
            throw new TrackTranscoderException(TrackTranscoderException.Error.CODEC_IN_RELEASED_STATE, e);
        }
    }
}
