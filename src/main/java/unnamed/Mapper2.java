package unnamed;

/**
 * {@link BaseMapper} whose output type is {@link MappedValue}.
 *
 * @param <T> the type of input
 */
public interface Mapper2<T> extends BaseMapper<T, MappedValue> {

}
