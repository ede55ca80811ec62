package unnamed;

import java.util.Set;

public interface ComponentContainer {
    <T> T get(Class<T> clazz);

    <T> Provider5<T> getProvider(Class<T> cls);

    <T> ResultCallback6<T> getDeferredProvider(Class<T> cls);

    <T> Set<T> getSet(Class<T> cls);

    <T> Provider5<Set<T>> getSetProvider(Class<T> cls);
}
