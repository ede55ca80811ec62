package unnamed;

/**
 * Maps a value of one type to a value of another.
 */
public interface BaseMapper<T, R> {
}
