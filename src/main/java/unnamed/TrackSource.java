package unnamed;

/**
 * Where a transcoded track's encoded samples come from.
 */
public interface TrackSource {
}
