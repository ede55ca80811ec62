// Stand-in for the query builders of com.algolia.search.dsl (algoliasearch-client-kotlin, not
// served): query("text") { attributesToRetrieve { +"name" }; facetFilters { and { facet(...) } } }.
package com.algolia.search.dsl

import com.algolia.search.dsl.attributes.DSLAttributesToRetrieve
import com.algolia.search.dsl.filtering.DSLFacetFilters
import com.algolia.search.model.search.Query

fun query(query: String? = null, block: Query.() -> Unit = {}): Query = Query(query = query).apply(block)

fun Query.attributesToRetrieve(block: DSLAttributesToRetrieve.() -> Unit) {
    attributesToRetrieve = DSLAttributesToRetrieve().apply(block).attributes.toList()
}

fun Query.facetFilters(block: DSLFacetFilters.() -> Unit) {
    facetFilters = DSLFacetFilters().apply(block).groups.toList()
}
