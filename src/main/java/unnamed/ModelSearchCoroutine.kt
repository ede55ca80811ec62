/*
 * Runs one mention search. It sets the query text and searches the state's index on the default
 * dispatcher. It then stores the page count, resets to page 0 and shows the hits mapped to users.
 * Any failure other than cancellation goes to the mentioner's error display.
 */
package unnamed

import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

class ModelSearchCoroutine(private val state: SearchState, private val reason: String) {
    suspend fun search() {
        try {
            val response = withContext(CoroutineDispatchers.defaultDispatcher) {
                val index = state.index
                state.searchQuery.apply { query = reason }.let { query ->
                    index.search(query)
                }
            }

            // Returns without touching state if the coroutine was cancelled during the search.
            coroutineContext.apply {
                when {
                    !isActive -> return
                }
            }

            state.nbPages = response.nbPages
            state.page = 0

            // Any hit for which hitToUser returns null is left out.
            val users = response.hits.mapNotNull { hit -> state.mentioner.hitToUser(hit) }
            state.mentioner.showUsers(users, true)
        } catch (e: Exception) {
            when (e) {
                is CancellationException -> Unit
                else -> state.mentioner.showError(e)
            }
        }
    }
}
