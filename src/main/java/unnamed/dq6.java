package unnamed;

/** Provides a T each time a() is called (ZmProviderFactory's component providers). */
public interface dq6<T> {
    T a();
}
