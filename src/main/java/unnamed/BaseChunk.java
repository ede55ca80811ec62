package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.StatsDataSource;
import com.google.android.exoplayer2.upstream.Loader;

/**
 * Base implementation for chunks that are based on a {@link DataSource}.
 */
public abstract class BaseChunk implements Loader.Loadable {

  /**
   * The {@link DataSpec} that defines the data to be loaded.
   */
  public final DataSpec dataSpec;
  /**
   * The {@link DataSource} from which data should be read.
   */
  public final StatsDataSource dataSource;

  /**
   * The track fields are stored as given and never validated.
   */
  public final int trackType;

  public final Object trackData;

  public final int trackSelectionReason;

  public final Format trackFormat;

  /**
   * Times are in microseconds, and the end time is not checked against the start time.
   */
  public final long startTimeUs;

  public final long endTimeUs;

  /**
   * @param dataSource   The source from which the data should be loaded.
   * @param dataSpec     Defines the data to be loaded.
   * @param trackType    See {@link #trackType}.
   * @param trackFormat  See {@link #trackFormat}.
   * @param trackSelectionReason See {@link #trackSelectionReason}.
   * @param trackData    See {@link #trackData}.
   * @param startTimeUs  The start time of the media contained by the chunk.
   * @param endTimeUs    The end time of the media contained by the chunk.
   */
  public BaseChunk(
      DataSource dataSource,
      DataSpec dataSpec,
      int trackType,
      Format trackFormat,
      int trackSelectionReason,
      Object trackData,
      long startTimeUs,
      long endTimeUs) {
    // All reads must go through this counting wrapper rather than the source passed in. The wrap
    // happens before the dataSpec check, so that check does not stop it.
    this.dataSource = new StatsDataSource(dataSource);
    // A null dataSpec is rejected immediately instead of failing later during the load.
    if (dataSpec == null) {
      throw new NullPointerException();
    }
    this.dataSpec = dataSpec;
    this.trackType = trackType;
    this.trackFormat = trackFormat;
    this.trackSelectionReason = trackSelectionReason;
    this.trackData = trackData;
    this.startTimeUs = startTimeUs;
    this.endTimeUs = endTimeUs;
  }
}
