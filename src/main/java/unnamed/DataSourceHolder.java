package unnamed;

/**
 * Holds the data source a list is drawn from.
 */
public interface DataSourceHolder {
}
