package unnamed

/**
 * Combines both parent contracts; Callback does the same for its parents.
 */
interface Binding<D, E, V> : uv8<D, E, V>, mv8<V> {

    public interface Callback<D, E, V> : mv8.a<V>, rs8<D, E, V, Unit>
}
