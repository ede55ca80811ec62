/*
 * Wraps a DataSourceBase in a final field; EMPTY wraps DataSourceBase.EMPTY.
 */
package unnamed;

public final class ValueBox<V> {

  public static final ValueBox<Object> EMPTY = new ValueBox<>(DataSourceBase.EMPTY);

  public final DataSourceBase<V> source;

  public ValueBox(DataSourceBase<V> source) {
    this.source = source;
  }

}
