/*
 * Combines a value sink and a container, and adds reads by position.
 */
package unnamed;

public interface IndexedSource<V> extends ValueSink<V>, ValueContainer {
    @Override
    void accept(V state);

    V get(int index);
}
