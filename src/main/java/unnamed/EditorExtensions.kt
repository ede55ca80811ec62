package unnamed

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.Patterns
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kotlin.Pair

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

/** The item's [ContentItem.selected] flag, under the name the editor reads. */
var ContentItem.isSelected: Boolean
    get() = selected
    set(value) {
        selected = value
    }

// The item accessors and kinds the editor rows (ParagraphHolder) read.
fun ContentItem.getId(): String = id

fun ContentItem.getContent(): CharSequence = content

fun ContentItem.currentText(): CharSequence = content

fun ContentItem.updateText(text: CharSequence) {
    content = text
}

fun ContentItem.getCursorPosition(): Int = cursorPosition

fun ContentItem.setCursorPosition(position: Int) {
    cursorPosition = position
}

/** The item holding the editor's focus is the selected one. */
fun ContentItem.setFocused(focused: Boolean) {
    selected = focused
}

fun ContentItem.horizontalGravity(): Int = alignment and Gravity.HORIZONTAL_GRAVITY_MASK

/** Preformatted text (code). */
fun ContentItem.isCode(): Boolean = itemType == 11

/** An equation's LaTeX. */
fun ContentItem.isLatex(): Boolean = itemType == 7

/** A link to embed. */
fun ContentItem.isEmbed(): Boolean = itemType == 6

/** A caption. */
fun ContentItem.isSmallText(): Boolean = itemType == 10

/** A quote. */
fun ContentItem.isCompactText(): Boolean = itemType == 2

/** Preformatted text. */
fun ContentItem.isCompactBlock(): Boolean = itemType == 11

/** The caption of a media panel. */
fun ContentItem.isMediaText(): Boolean = isComicPanel()

/** Text that keeps typed line breaks instead of splitting into a new item. */
fun ContentItem.allowsLineBreaks(): Boolean = keepsLineBreaks() || isLatex() || isList()

/** A plain paragraph shows the editor's own hint while it is the only, empty, item. */
fun ContentItem.supportsTextHint(): Boolean = itemType == 0

fun ContentItem.usesBoldFont(): Boolean = isHeading()

/** Titles, footers and the title image keep their place. */
fun ContentItem.isDraggable(): Boolean = !isTitle() && !isSubtitle() && !isHeader()

val ContentItem.isAlignable: Boolean
    get() = supportsAlignment()

val ContentItem.isCentered: Boolean
    get() = isEmbedItem()

val ContentItem.isCenteredMedia: Boolean
    get() = isMediaItem()

fun applyToEach(views: List<TextView?>, action: (TextView) -> Unit) = views.filterNotNull().forEach(action)

fun View.performHapticTap(): Boolean = performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

fun View.dpToPx(dp: Int): Float = dp * resources.displayMetrics.density

fun View.dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

/** The text with its first letter in upper case. */
fun capitalizeFirst(text: CharSequence): CharSequence {
    if (text.isEmpty()) return text
    val builder = SpannableStringBuilder(text)
    builder.replace(0, 1, text[0].uppercaseChar().toString())
    return builder
}

/** The text without any [char]. */
fun removeChar(text: CharSequence, char: Char): CharSequence {
    val builder = SpannableStringBuilder(text)
    var index = builder.length - 1
    while (index >= 0) {
        if (builder[index] == char) builder.delete(index, index + 1)
        index--
    }
    return builder
}

/** The start and end of the word around [index] (both [index] when it touches no word). */
fun wordRangeAt(text: CharSequence?, index: Int): Pair<Int, Int> {
    if (text == null || index < 0 || index > text.length) return Pair(index, index)
    var start = index
    var end = index
    while (start > 0 && !text[start - 1].isWhitespace()) start--
    while (end < text.length && !text[end].isWhitespace()) end++
    return Pair(start, end)
}

/** The context of a binding's views. */
val ViewDataBinding.bindingContext: Context
    get() = root.context

fun glideWith(view: View) = com.bumptech.glide.Glide.with(view)

/** A colour resource resolved against the view's context. */
fun View.getColor(colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
