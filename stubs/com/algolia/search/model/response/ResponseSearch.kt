// Stand-in for com.algolia.search.model.response.ResponseSearch (algoliasearch-client-kotlin, not
// served): one page of the records that matched a search.
package com.algolia.search.model.response

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

data class ResponseSearch(
    val hits: List<Hit>,
    val nbHits: Int,
    val page: Int,
    val nbPages: Int,
    val hitsPerPage: Int,
    val query: String
) {
    /** A matched record: its attributes, with its id under "objectID". */
    data class Hit(val json: JsonObject) : Map<String, JsonElement> by json
}
