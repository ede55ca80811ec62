// Stand-in for com.algolia.search.dsl.attributes.DSLAttributesToRetrieve
// (algoliasearch-client-kotlin, not served): lists attributes with +"name".
package com.algolia.search.dsl.attributes

import com.algolia.search.model.Attribute

class DSLAttributesToRetrieve {
    internal val attributes = mutableListOf<Attribute>()

    operator fun String.unaryPlus() {
        attributes += Attribute(this)
    }

    operator fun Attribute.unaryPlus() {
        attributes += this
    }
}
