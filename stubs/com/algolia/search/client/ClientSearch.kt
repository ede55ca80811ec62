// Stand-in for com.algolia.search.client.ClientSearch and Index (algoliasearch-client-kotlin, not
// served; the search service cannot be reached). Searches are answered from the documents in
// the Firestore stand-in: the index named X is the collection X, each document a record with its
// id as "objectID". Every word of the query text must match a word (whole or as its start, case
// ignored) of a searchable attribute (all text attributes, or restrictSearchableAttributes);
// whole-word matches rank first. Facet filters and the filter expression then apply, the
// retrieved attributes are cut to attributesToRetrieve, and the hits are paged.
package com.algolia.search.client

import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.Attribute
import com.algolia.search.model.IndexName
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Query
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonLiteral
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import java.util.Date

/**
 * The application id and API key are only stored: no request goes out, so wrong credentials raise
 * no error in this stub, whereas the real client's calls fail when the service rejects them.
 */
class ClientSearch(val applicationID: ApplicationID, val apiKey: APIKey) {
    fun initIndex(indexName: IndexName): Index = Index(indexName)
}

class Index internal constructor(val indexName: IndexName) {

    suspend fun search(query: Query = Query()): ResponseSearch = searchRecords(query)

    private fun searchRecords(query: Query): ResponseSearch {
        val records = FirebaseFirestore.getInstance().listDocuments(indexName.raw).map { snapshot ->
            LinkedHashMap<String, Any?>(snapshot.data ?: emptyMap<String, Any?>()).apply { put("objectID", snapshot.id) }
        }
        val words = query.query.orEmpty().lowercase().split(WORD_SEPARATOR).filter { it.isNotEmpty() }
        val searchable = query.restrictSearchableAttributes?.map { it.raw }
        val matched = records
            .mapNotNull { record -> textScore(record, words, searchable)?.let { record to it } }
            .filter { (record, _) -> facetFiltersMatch(record, query.facetFilters) && filtersMatch(record, query.filters) }
            .sortedByDescending { it.second }
            .map { it.first }
        // A hitsPerPage of 0 or less becomes 1 in this stub, while Algolia accepts 0 and then
        // returns no hits.
        val hitsPerPage = (query.hitsPerPage ?: DEFAULT_HITS_PER_PAGE).coerceAtLeast(1)
        val page = (query.page ?: 0).coerceAtLeast(0)
        val hits = matched.drop(page * hitsPerPage).take(hitsPerPage).map { toHit(it, query.attributesToRetrieve) }
        val nbPages = (matched.size + hitsPerPage - 1) / hitsPerPage
        return ResponseSearch(hits, matched.size, page, nbPages, hitsPerPage, query.query.orEmpty())
    }

    /** 2 points a word for a whole-word match, 1 for a prefix match; null when a word matches nothing. */
    private fun textScore(record: Map<String, Any?>, words: List<String>, searchable: List<String>?): Int? {
        if (words.isEmpty()) return 0
        val texts = mutableListOf<String>()
        if (searchable == null) {
            record.forEach { (key, value) -> if (key != "objectID") collectTexts(value, texts) }
        } else {
            searchable.forEach { collectTexts(valueAt(record, it), texts) }
        }
        val tokens = texts.flatMap { it.lowercase().split(WORD_SEPARATOR) }.filter { it.isNotEmpty() }
        var score = 0
        // Every query word may match as a prefix here, and no typo is forgiven; Algolia by default
        // (queryType prefixLast) treats only the last word as a prefix and tolerates typos.
        for (word in words) {
            score += when {
                tokens.any { it == word } -> 2
                tokens.any { it.startsWith(word) } -> 1
                else -> return null
            }
        }
        return score
    }

    private fun collectTexts(value: Any?, into: MutableList<String>) {
        when (value) {
            is String -> into += value
            is Collection<*> -> value.forEach { collectTexts(it, into) }
            is Map<*, *> -> value.values.forEach { collectTexts(it, into) }
        }
    }

    private fun facetFiltersMatch(record: Map<String, Any?>, facetFilters: List<List<String>>?): Boolean =
        facetFilters.orEmpty().all { group -> group.isEmpty() || group.any { facetMatches(record, it) } }

    private fun facetMatches(record: Map<String, Any?>, facet: String): Boolean {
        val colon = facet.indexOf(':')
        if (colon < 0) return false
        val attribute = facet.substring(0, colon).trim()
        var value = facet.substring(colon + 1).trim()
        val negate = value.startsWith("-")
        if (negate) value = value.substring(1)
        return valueEquals(valueAt(record, attribute), unquote(value)) != negate
    }

    /** AND between clauses, OR inside a clause; terms "attr:value", "attr:low TO high", "attr<op>number", optionally NOT. */
    private fun filtersMatch(record: Map<String, Any?>, filters: String?): Boolean {
        if (filters.isNullOrBlank()) return true
        return filters.split(AND).all { clause ->
            clause.trim().removePrefix("(").removeSuffix(")").split(OR).any { termMatches(record, it.trim()) }
        }
    }

    private fun termMatches(record: Map<String, Any?>, rawTerm: String): Boolean {
        var term = rawTerm.removePrefix("(").removeSuffix(")").trim()
        val negate = term.startsWith("NOT ")
        if (negate) term = term.removePrefix("NOT ").trim()
        val comparison = COMPARISON.find(term)
        val result = if (comparison != null) {
            val (attribute, operator, number) = comparison.destructured
            val actual = (valueAt(record, attribute.trim()) as? Number)?.toDouble()
            val expected = unquote(number.trim()).toDoubleOrNull()
            actual != null && expected != null && when (operator) {
                "<" -> actual < expected
                "<=" -> actual <= expected
                ">" -> actual > expected
                ">=" -> actual >= expected
                "!=" -> actual != expected
                else -> actual == expected
            }
        } else {
            val colon = term.indexOf(':')
            if (colon < 0) return false
            val attribute = term.substring(0, colon).trim()
            val value = term.substring(colon + 1).trim()
            val range = RANGE.matchEntire(value)
            if (range != null) {
                val actual = (valueAt(record, attribute) as? Number)?.toDouble()
                val low = range.groupValues[1].toDoubleOrNull()
                val high = range.groupValues[2].toDoubleOrNull()
                actual != null && low != null && high != null && actual in low..high
            } else {
                valueEquals(valueAt(record, attribute), unquote(value))
            }
        }
        return result != negate
    }

    private fun valueEquals(actual: Any?, expected: String): Boolean = when (actual) {
        null -> false
        is Collection<*> -> actual.any { valueEquals(it, expected) }
        is Number -> expected.toDoubleOrNull()?.let { it == actual.toDouble() } ?: false
        is Boolean -> expected.equals(actual.toString(), ignoreCase = true)
        else -> actual.toString() == expected
    }

    private fun valueAt(record: Map<String, Any?>, path: String): Any? {
        var current: Any? = record
        for (part in path.split('.')) {
            current = (current as? Map<*, *>)?.get(part) ?: return null
        }
        return current
    }

    private fun unquote(value: String): String =
        if (value.length >= 2 && (value.startsWith("\"") && value.endsWith("\"") || value.startsWith("'") && value.endsWith("'")))
            value.substring(1, value.length - 1) else value

    private fun toHit(record: Map<String, Any?>, attributesToRetrieve: List<Attribute>?): ResponseSearch.Hit {
        val names = attributesToRetrieve?.map { it.raw }
        val kept = if (names == null || "*" in names) record
        else record.filterKeys { it == "objectID" || it in names }
        // Hits carry only the record's attributes, without the _highlightResult that Algolia adds
        // to each hit by default.
        return ResponseSearch.Hit(JsonObject(kept.mapValues { toJson(it.value) }))
    }

    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is String -> JsonLiteral(value)
        is Number -> JsonLiteral(value)
        is Boolean -> JsonLiteral(value)
        is Date -> JsonLiteral(value.time / 1000)
        is Collection<*> -> JsonArray(value.map { toJson(it) })
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
        else -> JsonLiteral(value.toString())
    }

    private companion object {
        const val DEFAULT_HITS_PER_PAGE = 20
        val WORD_SEPARATOR = Regex("[^\\p{L}\\p{N}]+")
        val AND = Regex("\\s+AND\\s+")
        val OR = Regex("\\s+OR\\s+")
        val COMPARISON = Regex("^([\\w.]+)\\s*(<=|>=|!=|<|>|=)\\s*(.+)$")
        val RANGE = Regex("^(-?[\\d.]+)\\s+TO\\s+(-?[\\d.]+)$")
    }
}
