package unnamed

import com.algolia.search.client.Index
import com.algolia.search.model.search.Query

/** A running search of [UsersLoader]: the index, the query, the pages known and who hears of it. */
class SearchState(
    val index: Index,
    val searchQuery: Query,
    val mentioner: UsersLoader.Callback<Any>
) {
    var page = 0
    var nbPages = 0
}
