package unnamed

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Small view, text and list helpers of the content editor (ContentEditorAdapter, Mentioner), and
 * the item-kind checks that decide which tools apply to an item. Item types are ContentItem's.
 */

val ViewDataBinding.context: Context
    get() = root.context

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun ViewGroup.inflater(): LayoutInflater = LayoutInflater.from(context)

fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean): View = inflater().inflate(layoutRes, this, attachToRoot)

/** Visits every view below this one, depth first. */
fun ViewGroup.forEachDescendant(action: (View) -> Unit) {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        action(child)
        if (child is ViewGroup) child.forEachDescendant(action)
    }
}

fun List<View>.forEachView(action: (View) -> Unit) = forEach(action)

fun ImageView.setTintRes(colorRes: Int) = setColorFilter(ContextCompat.getColor(context, colorRes))

/** Runs [action] now when the list is laid out, else once it is. */
fun RecyclerView.doOnReady(action: (RecyclerView) -> Unit) {
    if (isLaidOut && !isLayoutRequested) action(this) else post { action(this) }
}

fun Int.isIndexIn(size: Int): Boolean = this in 0 until size

fun String.isUrl(): Boolean = Patterns.WEB_URL.matcher(trim()).matches()

/** The number of words: runs of characters between white space. */
fun CharSequence.countOfWords(): Int = trim().split(Regex("\\s+")).count { it.isNotEmpty() }

fun pluralize(word: String, count: Int): String = if (count == 1) word else word + "s"

/** The text with every [old] character changed to [new]; the styles stay where they were. */
fun CharSequence.replaceChar(old: Char, new: Char): CharSequence {
    val text = SpannableStringBuilder(this)
    for (i in text.indices) {
        if (text[i] == old) text.replace(i, i + 1, new.toString())
    }
    return text
}

/** Puts [item] in place of the first element that [predicate] matches. */
fun <T> MutableList<T>.replaceMatching(item: T, predicate: (T) -> Boolean) {
    val index = indexOfFirst(predicate)
    if (index != -1) set(index, item)
}

/** Text items that carry an alignment (the parser reads align on p, li, quote, h, caption). */
fun ContentItem.canAlign(): Boolean = itemType in 0..3 || itemType == 10

/** Paragraphs, list entries, equations and preformatted text can be indented. */
fun ContentItem.isIndentable(): Boolean = itemType == 0 || itemType == 1 || itemType == 7 || itemType == 11

fun ContentItem.isHeaderType(): Boolean = itemType == 3

fun ContentItem.isQuoteType(): Boolean = itemType == 2

fun ContentItem.isContentEmpty(): Boolean = isEmpty()

/** Preformatted text keeps its line breaks when joined to another item. */
fun ContentItem.keepsLineBreaks(): Boolean = itemType == 11
