package unnamed;

/**
 * The decoder a track transcoder decodes its source samples with.
 */
public interface DecoderInfo {
}
