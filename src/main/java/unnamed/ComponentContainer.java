/*
 * Resolves components by class: directly, through a Provider or Deferred handle, or as a set or a
 * provider of sets.
 */
package unnamed;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

public interface ComponentContainer {
    <T> T get(Class<T> clazz);

    <T> Provider<T> getProvider(Class<T> cls);

    <T> Deferred<T> getDeferredProvider(Class<T> cls);

    <T> Set<T> getSet(Class<T> cls);

    <T> Provider<Set<T>> getSetProvider(Class<T> cls);
}
