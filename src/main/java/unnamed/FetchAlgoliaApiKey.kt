/*
 * Returns the Algolia API key. The first call reads it from the "key" field of the Admin document
 * in Firestore and caches it in ApiUtils.algoliaApiKey for later calls.
 */
package unnamed

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

suspend fun fetchAlgoliaApiKey(): String {
    if (ApiUtils.algoliaApiKey.isNotEmpty()) {
        return ApiUtils.algoliaApiKey
    }

    val snapshot = FirebaseFirestore.getInstance()
        .collection("AlgoliaApiKeys")
        .document("Admin")
        .get()
        .await() ?: throw Exception("error getting algolia api key")

    val key = snapshot["key"] as String
    ApiUtils.algoliaApiKey = key
    return key
}
