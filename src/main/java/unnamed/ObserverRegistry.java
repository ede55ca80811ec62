package unnamed;

public interface ObserverRegistry<T> {
  /**
   * Listeners and callbacks are kept as two separate groups of value listeners.
   */
  void addListener(ValueListener<T> listener);

  void removeListener(ValueListener<T> listener);

  void addCallback(ValueListener<T> callback);

  void removeCallback(ValueListener<T> callback);
}
