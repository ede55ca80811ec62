package unnamed;

import com.facebook.datasource.DataSource;

public interface ObserverRegistry<T> {
  /**
   * Listeners and callbacks are kept as two separate groups of value listeners.
   */
  void addListener(DataSource<T> listener);

  void removeListener(DataSource<T> listener);

  void addCallback(DataSource<T> callback);

  void removeCallback(DataSource<T> callback);
}
