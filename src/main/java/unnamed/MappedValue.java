package unnamed;

/**
 * The result of a {@link Mapper}.
 */
public interface MappedValue {
}
