/*
 * Mutable live value that relays changes from registered LiveData sources to their observers. Each
 * source is passed to a(...) while this value has active observers, and to b(...) on each source
 * when it goes inactive.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.Map;

public class MediatorValue<T> extends MutableLiveData<T> {
  public SafeIterableMap<LiveData<?>, Source<?>> sources = new SafeIterableMap<>();


  public <S> void addSource(LiveData<S> source, Observer<? super S> onChanged) {
    Source<S> e = new Source<>(source, onChanged);
    // Re-adding a source with the same observer is a no-op; a different observer throws, and the
    // first registration stays.
    Source<?> existing = sources.putIfAbsent(source, e);
    if (existing != null && existing.observer != onChanged) {
      throw new IllegalArgumentException("This source was already added with the different observer");
    }
    if (existing != null) {
      return;
    }
    if (hasActiveObservers()) {
      e.source.a(e);
    }
  }

  @Override
  public void onActive() {
    for (Map.Entry<LiveData<?>, Source<?>> source : sources) {
      Source value = source.getValue();
      value.source.a(value);
    }
  }

  @Override
  public void onInactive() {
    for (Map.Entry<LiveData<?>, Source<?>> source : sources) {
      Source value = source.getValue();
      value.source.b(value);
    }
  }

  public static class Source<V> implements Observer<V> {
    public final LiveData<V> source;
    public final Observer<? super V> observer;
    public int lastVersion = -1;

    public Source(LiveData<V> source, final Observer<? super V> observer) {
      this.source = source;
      this.observer = observer;
    }

    @Override
    public void onChanged(V v) {
      // Forwards only when source.g differs from the last value seen (initially -1), so repeats of
      // the same g are dropped.
      if (lastVersion != source.g) {
        lastVersion = source.g;
        observer.onChanged(v);
      }
    }
  }
}
