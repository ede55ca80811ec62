package unnamed;

/**
 * {@link BaseMapper} whose output type is {@link MappedValue}.
 * Fixes the mapped result type to MappedValue, leaving only the input open.
 *
 * @param <T> the type of input
 */
public interface Mapper<T> extends BaseMapper<T, MappedValue> {
}
