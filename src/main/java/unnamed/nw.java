package unnamed;

/** A model handed to a loader (ModelLoaderFactory2). */
public interface nw<T> {
}
