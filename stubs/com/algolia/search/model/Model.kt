// Stand-in for the value types of com.algolia.search.model (algoliasearch-client-kotlin, not
// served): the application id, API key, index name and attribute name of a search.
package com.algolia.search.model

data class ApplicationID(val raw: String)

data class APIKey(val raw: String)

/** An index; the search stand-in answers it from the Firestore collection of the same name. */
data class IndexName(val raw: String)

data class Attribute(val raw: String)
