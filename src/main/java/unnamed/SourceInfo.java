package unnamed;

/**
 * Where a media track's samples come from.
 */
public interface SourceInfo {
}
