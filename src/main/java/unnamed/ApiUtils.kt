package unnamed

/**
 * The search admin key read from Firestore (AlgoliaApiKeys/Admin), kept for the process; empty
 * until fetched.
 */
object ApiUtils {
    var algoliaApiKey: String = ""
}
