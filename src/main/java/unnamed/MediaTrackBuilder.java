package unnamed;

/**
 * Builds the configuration of a media track.
 */
public interface MediaTrackBuilder {
}
