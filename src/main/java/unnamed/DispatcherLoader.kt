package unnamed

import kotlinx.coroutines.Dispatchers

/** Finds the main-thread dispatcher (Android's main looper, through kotlinx-coroutines-android). */
object DispatcherLoader {
    val dispatcher: PrimaryDispatcher
        get() = Dispatchers.Main
}
