package unnamed;

import android.media.MediaCodec;

import com.linkedin.android.litr.exception.TrackTranscoderException;

/**
 * A MediaCodec decoder that can tell its codec's name.
 */
public class DecoderNameProvider implements DecoderInfo {

    public final MediaCodec mediaCodec;

    public DecoderNameProvider(MediaCodec mediaCodec) {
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
