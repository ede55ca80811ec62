package unnamed;

/**
 * A type description that can be rebuilt through its builder.
 */
public interface TypeBase {
    Builder<? extends TypeBase> newBuilder();

    /** Builds a type description of type T. */
    interface Builder<T extends TypeBase> {
    }
}
