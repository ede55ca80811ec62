/*
 * Job exposing a value that can be awaited by suspending or read at once.
 */
package unnamed

import kotlinx.coroutines.Job

public interface AwaitableValue<T> : Job {
    public suspend fun awaitValue(): T

    public fun currentValue(): T
}
