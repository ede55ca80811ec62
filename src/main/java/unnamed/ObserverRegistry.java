package unnamed;

import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;

public interface ObserverRegistry<T> extends DataSubscriber<T> {
  /**
   * Listeners and callbacks are kept as two separate groups of value listeners.
   */
  void addListener(DataSource<T> listener);

  void removeListener(DataSource<T> listener);

  void addCallback(DataSource<T> callback);

  void removeCallback(DataSource<T> callback);

  /** A data source that it subscribes to calls these; each hands on to the member above that handles it. */
  @Override
  default void onNewResult(DataSource<T> dataSource) {
    addCallback(dataSource);
  }

  @Override
  default void onFailure(DataSource<T> dataSource) {
    removeListener(dataSource);
  }

  @Override
  default void onCancellation(DataSource<T> dataSource) {
    addListener(dataSource);
  }

  @Override
  default void onProgressUpdate(DataSource<T> dataSource) {
    removeCallback(dataSource);
  }
}
