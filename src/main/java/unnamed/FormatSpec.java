package unnamed;

/**
 * The format a media track is decoded or encoded in.
 */
public interface FormatSpec {
}
