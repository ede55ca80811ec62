package unnamed;

/**
 * A descriptor whose types can be substituted, giving a descriptor of type T.
 */
public interface Substitutable<T> {
}
