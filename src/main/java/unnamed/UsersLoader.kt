package unnamed

import com.algolia.search.client.ClientSearch
import com.algolia.search.dsl.attributesToRetrieve
import com.algolia.search.dsl.attributes.DSLAttributesToRetrieve
import com.algolia.search.dsl.facetFilters
import com.algolia.search.dsl.filtering.DSLFacetFilters
import com.algolia.search.dsl.query
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.IndexName
import com.algolia.search.model.response.ResponseSearch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Searches the search service's index [typeSearch] for records the callback turns into models
 * (users for mentions), [hitsPerPage] a page: [load] starts a new query, [loadMore] adds the next
 * page. The callback picks the attributes and facet filters and receives the results.
 */
class UsersLoader(
    private val scope: CoroutineScope,
    typeSearch: String,
    hitsPerPage: Int,
    callback: Callback<*>
) {

    interface Callback<T> {
        fun hitToUser(responseHit: ResponseSearch.Hit): T?

        fun configureFacetFilters(config: DSLFacetFilters)

        fun configureAttributes(config: DSLAttributesToRetrieve)

        fun showUsers(results: List<T>, parseReplies: Boolean)

        fun onFailure(e: Throwable)

        fun showError(e: Throwable) = onFailure(e)
    }

    @Suppress("UNCHECKED_CAST")
    val state = SearchState(
        ClientSearch(
            ApplicationID(RemoteConfig.get().getString("algolia_application_id")),
            APIKey(RemoteConfig.get().getString("algolia_search_key"))
        ).initIndex(IndexName(typeSearch)),
        query {
            this.hitsPerPage = hitsPerPage
            attributesToRetrieve { callback.configureAttributes(this) }
            facetFilters { callback.configureFacetFilters(this) }
        },
        callback as Callback<Any>
    )

    private var job: Job? = null

    /** A new search for [text]; a search still running is dropped. */
    fun load(text: String) {
        job?.cancel()
        job = scope.launch { ModelSearchCoroutine(state, text).search() }
    }

    /** The next page of the current search, added to the results shown. */
    fun loadMore() {
        if (job?.isActive == true || state.page + 1 >= state.nbPages) return
        job = scope.launch {
            try {
                val page = state.page + 1
                val response = withContext(Dispatchers.Default) {
                    state.index.search(state.searchQuery.copy(page = page))
                }
                state.page = page
                state.nbPages = response.nbPages
                state.mentioner.showUsers(response.hits.mapNotNull { state.mentioner.hitToUser(it) }, false)
            } catch (e: Exception) {
                if (e !is kotlinx.coroutines.CancellationException) state.mentioner.showError(e)
            }
        }
    }
}
