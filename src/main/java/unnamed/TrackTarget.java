package unnamed;

/**
 * Where a transcoded track's encoded samples are written (a muxer).
 */
public interface TrackTarget {
}
