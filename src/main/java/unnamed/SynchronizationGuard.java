/*
 * Holds only CriticalSection, a unit of work that returns a T.
 */
package unnamed;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
