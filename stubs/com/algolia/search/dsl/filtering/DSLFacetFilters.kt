// Stand-in for com.algolia.search.dsl.filtering.DSLFacetFilters (algoliasearch-client-kotlin, not
// served): builds facet filters; each and { } group must match, and within an or { } group one
// facet must match.
package com.algolia.search.dsl.filtering

class DSLFacetFilters {
    internal val groups = mutableListOf<List<String>>()

    fun and(block: DSLGroupFacet.() -> Unit) {
        DSLGroupFacet().apply(block).facets.forEach { groups += listOf(it) }
    }

    fun or(block: DSLGroupFacet.() -> Unit) {
        val facets = DSLGroupFacet().apply(block).facets
        if (facets.isNotEmpty()) groups += facets.toList()
    }
}

class DSLGroupFacet {
    internal val facets = mutableListOf<String>()

    fun facet(attribute: String, value: String, negate: Boolean = false) {
        facets += "$attribute:${if (negate) "-" else ""}$value"
    }

    fun facet(attribute: String, value: Boolean, negate: Boolean = false) = facet(attribute, value.toString(), negate)

    fun facet(attribute: String, value: Number, negate: Boolean = false) = facet(attribute, value.toString(), negate)
}
