package unnamed;

/**
 * Fixes the mapped result type to MappedValue, leaving only the input open.
 */
public interface Mapper<T> extends BaseMapper<T, MappedValue> {
}
