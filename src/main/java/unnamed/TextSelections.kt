package unnamed

/**
 * The word around [cursor]: the range from the first letter or digit of the word that holds the
 * cursor (or ends at it) to the end of that word. Equal ends when the cursor touches no word.
 */
fun CharSequence.wordSelectionEpsilon(cursor: Int): kotlin.Pair<Int, Int> {
    val position = cursor.coerceIn(0, length)
    var start = position
    while (start > 0 && this[start - 1].isLetterOrDigit()) start--
    var end = position
    while (end < length && this[end].isLetterOrDigit()) end++
    return kotlin.Pair(start, end)
}
