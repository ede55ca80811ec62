package unnamed;

import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.SequenceableLoader;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import java.io.IOException;

/**
 * Declares a period of media that is prepared, reports readiness through Callback.onPrepared,
 * exposes its track groups and accepts track selections, seeks and buffer discards by position.
 * Loading and buffering calls come from SequenceableLoader.
 */
public interface MediaPeriod extends SequenceableLoader {

  /** A callback to be notified of {@link MediaPeriod} events. */
  interface Callback extends SequenceableLoader.Callback<MediaPeriod> {

    void onPrepared(MediaPeriod mediaPeriod);
  }

  void prepare(Callback callback, long positionUs);

  /**
   * Lets a caller surface a preparation failure as an IOException.
   */
  void maybeThrowPrepareError() throws IOException;

  ElementArray getTrackGroups();

  /**
   * Takes the selections with their retain and reset flag arrays and the matching streams, and
   * returns a position as a long.
   */
  long selectTracks(
          TrackSelection[] selections,
          boolean[] mayRetainStreamFlags,
          SampleStream[] streams,
          boolean[] streamResetFlags,
          long positionUs);

  void discardBuffer(long positionUs, boolean toKeyframe);

  long readDiscontinuity();

  @Override
  long getBufferedPositionUs();

  long seekToUs(long positionUs);

  long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters);

  @Override
  long getNextLoadPositionUs();

  @Override
  boolean continueLoading(long positionUs);

  @Override
  void reevaluateBuffer(long positionUs);
}
