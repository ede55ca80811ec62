// Stand-in for com.algolia.search.model.search.Query (algoliasearch-client-kotlin, not served):
// the parameters of a search: its text, the attributes to search and to retrieve, the facet
// filters and filter expression, and the page.
package com.algolia.search.model.search

import com.algolia.search.model.Attribute

data class Query(
    var query: String? = null,
    var attributesToRetrieve: List<Attribute>? = null,
    var restrictSearchableAttributes: List<Attribute>? = null,
    /** Outer list: all must match; inner list: one must match. Each is "attribute:value" or "attribute:-value". */
    var facetFilters: List<List<String>>? = null,
    /** "attribute:value" terms joined by AND / OR, each optionally preceded by NOT. */
    var filters: String? = null,
    var hitsPerPage: Int? = null,
    var page: Int? = null
)
