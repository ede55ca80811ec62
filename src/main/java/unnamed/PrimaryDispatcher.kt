package unnamed

/** The dispatcher that runs coroutines on the main thread (CoroutineDispatchers.emptyContext). */
typealias PrimaryDispatcher = kotlinx.coroutines.MainCoroutineDispatcher
