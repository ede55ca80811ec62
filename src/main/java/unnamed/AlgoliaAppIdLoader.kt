/*
 * Returns the Algolia app id by reading the key field of the Firestore document AlgoliaApiKeys/App
 * and storing it in AlgoliaKeyCache, so any later call that finds a non-empty cache skips
 * Firestore.
 */
package unnamed

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

class AlgoliaAppIdLoader {

    suspend fun load(): String {
        //If we have the appId. We return it
        if (AlgoliaKeyCache.key.length > 0) {
            return AlgoliaKeyCache.key
        }
        val db = FirebaseFirestore.getInstance()
        val retrievedKey = db.collection("AlgoliaApiKeys").document("App")
            .get()
            .await()

        if (retrievedKey != null) {
            AlgoliaKeyCache.key = retrievedKey.get("key") as String
            return AlgoliaKeyCache.key
        } else {
            throw Exception("error getting algolia app id")
        }
    }
}
