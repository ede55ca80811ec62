package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object DispatcherFactory {
    /**
     * The dispatcher that runs coroutines on the main (UI) thread.
     */
    val main: MainCoroutineDispatcher
        get() = Dispatchers.Main
}
