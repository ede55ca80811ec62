package unnamed

/**
 * The search app id read from Firestore (AlgoliaApiKeys/App), kept for the process; empty until
 * fetched.
 */
object AlgoliaKeyCache {
    var key: String = ""
}
