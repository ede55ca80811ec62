package unnamed;

/**
 * A source of values of type V.
 */
public class DataSourceBase<V> {
    /** The source that holds no values. */
    public static final DataSourceBase<Object> EMPTY = new DataSourceBase<>();
}
