package unnamed;

import android.media.MediaFormat;

import com.linkedin.android.litr.exception.TrackTranscoderException;

/**
 * Base class for transcoding one track of a media source.
 */
public abstract class TrackTranscoder {

  public final TrackSource source;
  public MediaFormat targetFormat;
  public final TrackTarget targetMuxer;
  public final FormatChangeListener sink;
  public final TrimRange range;
  public final EncoderInfo encoderInfo;
  public final DecoderInfo decoderInfo;
  public long durationUs = -1L;
  public int sourceTrackIndex;
  public int targetTrackIndex;
  public float progress;
  public boolean isFinished;

  /**
   * @param trackSource      source to transcode
   * @param sourceTrackIndex index of track in source to be used for transcoding
   * @param targetMuxer      target muxer
   * @param targetTrackIndex index of the track in the target media file
   * @param targetFormat     output {@link MediaFormat} representing transcoded track
   * @param formatChangeListener {@link FormatChangeListener} instance
   * @param decoderInfo      {@link DecoderInfo} instance
   * @param encoderInfo      {@link EncoderInfo} instance
   */
  public TrackTranscoder(TrackSource trackSource,
                         int sourceTrackIndex,
                         TrackTarget targetMuxer,
                         int targetTrackIndex,
                         MediaFormat targetFormat,
                         FormatChangeListener formatChangeListener,
                         DecoderInfo decoderInfo,
                         EncoderInfo encoderInfo) {
    source = trackSource;
    this.sourceTrackIndex = sourceTrackIndex;
    this.targetTrackIndex = targetTrackIndex;
    this.targetMuxer = targetMuxer;
    this.targetFormat = targetFormat;
    this.sink = formatChangeListener;
    this.decoderInfo = decoderInfo;
    this.encoderInfo = encoderInfo;

    // trackSource must be an ExtractorTrackSource, or this cast throws ClassCastException.
    range = ((ExtractorTrackSource) trackSource).range;


    MediaFormat sourceMediaFormat = ((ExtractorTrackSource) trackSource).mediaExtractor.getTrackFormat(sourceTrackIndex);
    // If the track reports no duration, durationUs stays -1.
    if (sourceMediaFormat.containsKey(MediaFormat.KEY_DURATION)) {
      durationUs = sourceMediaFormat.getLong(MediaFormat.KEY_DURATION);
      if (targetFormat != null) {
        // The target gets the full source duration, before trimming to the range.
        targetFormat.setLong(MediaFormat.KEY_DURATION, durationUs);
      }
    }

    // Equal start and end are allowed and give a zero-length range.
    if (range.endTime < range.startTime) {
      throw new IllegalArgumentException("Range end should be greater than range start");
    }

    // Example: duration 10,000,000 with range 2,000,000 to 6,000,000 gives min 6,000,000, minus
    // 2,000,000, so 4,000,000. A missing duration (-1) ends up negative.
    durationUs = Math.min(durationUs, range.endTime);
    durationUs -= range.startTime;
  }

  public abstract void setUp() throws TrackTranscoderException;

  public abstract int transcodeStep() throws TrackTranscoderException;

  public abstract void release();

  public void skipToTrack() {
    // Advances past this track's samples. It stops when the next sample belongs to another track
    // or carries flag 4.
    while (((ExtractorTrackSource) source).getSampleTrackIndex() == sourceTrackIndex) {
      ((ExtractorTrackSource) source).mediaExtractor.advance();
      // Stop once the current sample carries flag 4.
      if ((((ExtractorTrackSource) source).getSampleFlags() & 4) != 0) {
        break;
      }
    }
  }

  public String getDecoderName() throws TrackTranscoderException {
    // decoderInfo must implement DecoderNameProvider, or this cast throws ClassCastException.
    return ((DecoderNameProvider) decoderInfo).getName();
  }

  public String getEncoderName() throws TrackTranscoderException {
    // encoderInfo must implement EncoderNameProvider.
    return ((EncoderNameProvider) encoderInfo).getName();
  }
}
