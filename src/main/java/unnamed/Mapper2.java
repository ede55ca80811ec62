package unnamed;

/**
 * {@link Mapper} whose output type is {@link MappingResult}.
 *
 * @param <T> the type of input
 */
public interface Mapper2<T> extends Mapper<T, MappingResult> {

}
