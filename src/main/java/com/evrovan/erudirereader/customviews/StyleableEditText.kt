/*
 * An EditText that toggles character styles on the selection or on the word at the caret, tracks
 * mentions, and can shrink its text to fit its box. Edits pass through the inner watcher, which
 * forwards them to callbacks set by the caller, drops a mention span that an edit touched, and
 * reports when mention mode starts or ends. setText turns the watcher's work off while it runs.
 * Auto sizing keeps a ladder of candidate sizes from a minimum up to the requested size; size,
 * line-limit, text and text-size changes call applyAutoSize, which binary-searches that ladder
 * using StaticLayout measurements.
 */
package com.evrovan.erudirereader.customviews

import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.Layout
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.widget.EditText
import android.widget.TextView

import com.evrovan.erudirereader.editor.mentioner.Mentioner
import com.evrovan.erudirereader.editor.spans.EditorBoldStyleSpan
import com.evrovan.erudirereader.editor.spans.EditorItalicStyleSpan

import kotlin.math.roundToInt

import unnamed.EditorMentionStyleSpan
import unnamed.EditorUnderlineStyleSpan
import unnamed.MentionInputFilter
import unnamed.MentionSpan
import unnamed.MentionStyle
import com.evrovan.erudirereader.R
import unnamed.StyleActionModeCallback
import unnamed.wordSelectionEpsilon

class StyleableEditText : EditText {
    /**
     * Read from attribute index 4 in the constructor; public so other code can read or change it.
     */
    var textStyleable = false
    private var mentionsEnabled = false

    // Callbacks
    private var beforeTextChangedCallback: ((CharSequence?) -> Unit)? = null
    private var afterTextChangedCallback: ((Editable?) -> Unit)? = null
    private var onTextChangedCallback: ((CharSequence?) -> Unit)? = null
    private var onMentionSearchCallback: ((String) -> Unit)? = null
    private var isMentioningCallback: (() -> Boolean)? = null
    private var mentionStateChangedCallback: ((Boolean) -> Unit)? = null

    fun setBeforeTextChangedCallback(callback: (CharSequence?) -> Unit) {
        beforeTextChangedCallback = callback
    }

    fun setAfterTextChangedCallback(callback: (Editable?) -> Unit) {
        afterTextChangedCallback = callback
    }

    fun setOnTextChangedCallback(callback: (CharSequence?) -> Unit) {
        onTextChangedCallback = callback
    }

    fun setOnMentionSearchCallback(callback: (String) -> Unit) {
        onMentionSearchCallback = callback
    }

    fun setIsMentioningCallback(callback: () -> Boolean) {
        isMentioningCallback = callback
    }

    fun setMentionStateChangedCallback(callback: (Boolean) -> Unit) {
        mentionStateChangedCallback = callback
    }

    /**
     * Disabled while setText runs, so the text watcher callbacks skip that change.
     * The callbacks are re-enabled right after the set text method is called.
     */
    private var callbacksEnabled = true

    // Mentions
    private var pendingMentionSpan: MentionSpan? = null

    // Textwatcher
    private val textWatcher = MentionTextWatcher()

    // Auto sizing
    private var autoSizeEnabled: Boolean = false

    fun setAutoSizeEnabled(enabled: Boolean) {
        autoSizeEnabled = enabled
    }

    private var minTextSize: Float = 11.0f
    private var autoSizeStep: Float = 0.5f
    /**
     * Ladder of candidate sizes in pixels, indexed from 0 upward in ascending order; rebuilt by
     * buildTextSizes.
     */
    private var textSizes = SparseArray<Float>()
    /**
     * -1 means no line limit, both here and in findBestTextSize.
     */
    private var maxLines: Int = 0
    private var lineSpacingMultiplier = 1.0f
    private var lineSpacingExtra = 0.0f
    private var measurePaint: TextPaint? = null
    /**
     * Requested text size in pixels, the top of the ladder; also the fallback when the ladder is
     * empty.
     */
    private var currentTextSize = 0f

    /**
     * applyAutoSize does nothing until this is set at the end of the constructor, so overridden
     * setters that run during construction make no size changes.
     */
    private var initialized = false


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addTextChangedListener(textWatcher)
        measurePaint = TextPaint(paint)

        // Attributes are read by position: 0 auto size, 1 mentions, 2 minimum size, 3 step, 4
        // styleable; getDimension returns pixels, so the default of 12 is 12 pixels.
        val array = context.obtainStyledAttributes(attrs, R.styleable.StyleableEditText)
        textStyleable = array.getBoolean(4, false)
        mentionsEnabled = array.getBoolean(1, false)
        autoSizeEnabled = array.getBoolean(0, false)
        minTextSize = array.getDimension(2, 12f)
        autoSizeStep = array.getDimension(3, 0.5f)
        array.recycle()

        // The size from XML becomes the top of the ladder, so auto sizing only ever shrinks the
        // text.
        currentTextSize = textSize
        buildTextSizes()

        maxLines = super.getMaxLines()
        // A 0 would block every size in findBestTextSize, so it is mapped to -1 for no limit.
        if (maxLines == 0) {
            maxLines = -1 // Default to infinite lines
        }

        customSelectionActionModeCallback = StyleActionModeCallback(this)

        if (mentionsEnabled) {
            // The mention filter is put ahead of any filters already set, so it sees input first.
            filters = buildList<InputFilter> {
                add(MentionInputFilter(this@StyleableEditText))
                addAll(filters)
            }.toTypedArray()
        }

        initialized = true
    }

    override fun getMaxLines() = maxLines

    override fun setMaxLines(maxlines: Int) {
        super.setMaxLines(maxlines)
        maxLines = maxlines
        applyAutoSize()
    }

    override fun setSingleLine() {
        super.setSingleLine()
        maxLines = 1
        applyAutoSize()
    }

    override fun setSingleLine(singleLine: Boolean) {
        super.setSingleLine(singleLine)
        maxLines = if (singleLine) 1 else -1
        applyAutoSize()
    }

    override fun setLines(lines: Int) {
        super.setLines(lines)
        maxLines = lines
        applyAutoSize()
    }

    /**
     * Refits only when a dimension really changed.
     */
    override fun onSizeChanged(width: Int, height: Int, oldwidth: Int, oldheight: Int) {
        super.onSizeChanged(width, height, oldwidth, oldheight)
        if (width != oldwidth || height != oldheight) {
            applyAutoSize()
        }
    }

    /**
     * Runs on each edit besides the watcher, so every change to the text refits its size.
     */
    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        applyAutoSize()
    }

    /**
     * Stored so the measuring layout uses the same spacing as the view; no refit happens here.
     */
    override fun setLineSpacing(add: Float, mult: Float) {
        super.setLineSpacing(add, mult)
        lineSpacingMultiplier = mult
        lineSpacingExtra = add
    }

    /**
     * With callbacks off, the watcher neither forwards this text nor touches mentions. The caret
     * goes to the end of the new text, clamped to the buffer: 10 characters passed in but 8 kept
     * gives a caret at 8.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        callbacksEnabled = false
        super.setText(text, type)

        val to = text?.length ?: 0
        setSelection(if (getText().length <= to) getText().length else to)
        callbacksEnabled = true
    }


    // Resizing
    override fun setTextSize(size: Float) {
        // The size is taken as sp and converted to pixels; the ladder is rebuilt to top out there,
        // and the shown size is set only through applyAutoSize.
        currentTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics)
        buildTextSizes()
        applyAutoSize()
    }

    override fun setTypeface(tf: Typeface?) {
        // setTypeface can run from the superclass constructor, before measurePaint is assigned in
        // this class's constructor, so the paint is made here when missing.
        if (measurePaint == null) {
            measurePaint = TextPaint(paint)
        }
        measurePaint!!.typeface = tf
        super.setTypeface(tf)
    }

    override fun setTextSize(unit: Int, size: Float) {
        val c = context
        // Falls back to system resources when there is no context.
        val r = if (c == null) Resources.getSystem() else c.resources
        currentTextSize = TypedValue.applyDimension(unit, size, r.displayMetrics)
        buildTextSizes()
        applyAutoSize()
    }

    // Mentions

    fun insertMention(uid: String, display: String, url: String) {
        // After the helper inserts the mention, the caller is told mention mode has ended.
        Mentioner.helper.insertMention(this, uid, display, url, MentionStyle.DEFAULT)
        mentionStateChangedCallback?.invoke(false)
    }

    /** A user picked in the mention list (id, name, link): [insertMention]. */
    fun addMention(uid: String, display: String, url: String) = insertMention(uid, display, url)

    /**
     * False when no callback is set.
     */
    private fun isMentioning() = isMentioningCallback?.invoke() == true

    /**
     * With minimum 12, step 0.5 and current 14 the ladder is 12, 12.5, 13, 13.5, 14 at indices 0
     * to 4; if the current size is below the minimum it stays empty.
     */
    private fun buildTextSizes() {
        textSizes.clear()

        var index = 0
        var textSize = minTextSize
        while (textSize <= currentTextSize) {
            textSizes.put(index, textSize)

            index++
            textSize += autoSizeStep
        }
    }

    /**
     * Each toggle returns false when there is no selection and no word at the caret to style.
     */
    fun toggleBold(): Boolean = toggleSpan(EditorBoldStyleSpan::class.java, EditorBoldStyleSpan())
    fun toggleUnderline(): Boolean = toggleSpan(EditorUnderlineStyleSpan::class.java, EditorUnderlineStyleSpan())
    fun toggleItalic(): Boolean = toggleSpan(EditorItalicStyleSpan::class.java, EditorItalicStyleSpan())
    fun toggleSubscript(): Boolean = toggleSpan(SubscriptSpan::class.java, SubscriptSpan())
    fun toggleSuperscript(): Boolean = toggleSpan(SuperscriptSpan::class.java, SuperscriptSpan())
    fun toggleMention(): Boolean = toggleSpan(EditorMentionStyleSpan::class.java, EditorMentionStyleSpan())


    /**
     * Uses the selection, or the range wordSelectionEpsilon returns for the caret. An empty range
     * changes nothing and returns false. Otherwise the ends are ordered, then the span is added or
     * any existing spans of that class are removed.
     */
    fun <T> toggleSpan(spanClass: Class<T>, toSpan: T): Boolean {
        val range = if (selectionEnd != selectionStart) {
            Pair(selectionStart, selectionEnd)
        } else {
            getText().wordSelectionEpsilon(selectionStart)
        }

        var didExecute = false
        if (range.first != range.second) {
            didExecute = true

            val first = minOf(range.first, range.second)
            val second = maxOf(range.first, range.second)

            // getSpans returns every span overlapping the range, so removal drops whole spans,
            // including parts outside it.
            val spans = getText().getSpans(first, second, spanClass)

            if (spans.isEmpty()) {
                // Exclusive bounds keep text typed at either edge from taking the style.
                getText().setSpan(toSpan, first, second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (toSpan is SuperscriptSpan || toSpan is SubscriptSpan) {
                    // Sub- and superscript also shrink the text to 0.45 of its size; removing them
                    // drops every RelativeSizeSpan overlapping the range.
                    getText().setSpan(RelativeSizeSpan(0.45f), first, second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                for (span in spans)
                    getText().removeSpan(span)

                if (toSpan is SuperscriptSpan || toSpan is SubscriptSpan) {
                    val spans2 = getText().getSpans(first, second, RelativeSizeSpan::class.java)
                    for (span2 in spans2)
                        text?.removeSpan(span2)
                }
            }

            // Selects the styled range, so a word picked from a caret ends up selected, and sends
            // its text to the change callback.
            setSelection(range.first, range.second)
            onTextChangedCallback?.invoke(getText().subSequence(range.first, range.second))
        }
        return didExecute
    }

    /**
     * Skips until the view is measured and the content area is positive. The width limit excludes
     * total padding, the height limit extended padding.
     */
    private fun applyAutoSize() {
        if (initialized && autoSizeEnabled) {
            if (measuredWidth <= 0 || measuredHeight <= 0) {
                return
            }
            val widthLimit = measuredWidth - totalPaddingLeft - totalPaddingRight
            val heightLimit = measuredHeight - extendedPaddingBottom - extendedPaddingTop

            if (widthLimit <= 0 || heightLimit <= 0) {
                return
            }

            // measureRect is one object shared by every instance, so access is locked.
            synchronized(measureRect) {
                measureRect.setEmpty()
                measureRect.right = widthLimit.toFloat()
                measureRect.bottom = heightLimit.toFloat()
                val optimalTextSize = findBestTextSize(measureRect)

                if (optimalTextSize != textSize) {
                    // Calling super skips this class's override, which would reset the requested
                    // size and the ladder to the fitted size.
                    super.setTextSize(TypedValue.COMPLEX_UNIT_PX, optimalTextSize)
                }
            }
        }
    }


    /**
     * Binary search over indices 1 to the last, with index 0 as the fallback. If 12 to 13 fit in
     * the ladder above: mid 2 fits, start 3; mid 3 fails, end 2 and bestIndex 2, so 13 is
     * returned. A one-entry ladder returns the minimum; an empty one returns currentTextSize.
     */
    private fun findBestTextSize(f: RectF): Float {
        var start = 1
        var end = textSizes.size() - 1
        var bestIndex = 0
        while (start <= end) {
            val midIndex = (start + end) / 2
            val midValue = textSizes[midIndex]
            val text = getText()
            if (measurePaint == null) {
                measurePaint = TextPaint()
            } else {
                measurePaint!!.reset()
            }
            // Copies the view's paint so only the size differs between trials.
            measurePaint!!.set(paint)
            measurePaint!!.textSize = midValue
            val layout = StaticLayout(text, measurePaint!!, f.right.roundToInt(), Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true)
            // A size fits when it keeps within the line limit, or there is none, and the layout
            // height is within the box.
            if ((maxLines == -1 || layout.lineCount <= maxLines) && layout.height <= f.bottom) {
                bestIndex = start
                start = midIndex + 1
            } else {
                end = midIndex - 1
                bestIndex = end
            }
        }

        return textSizes.get(bestIndex, currentTextSize)
    }


    /**
     * Ties edits to mention handling and the caller's callbacks.
     */
    private inner class MentionTextWatcher : TextWatcher {

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            if (callbacksEnabled) {
                if (mentionsEnabled) {
                    pendingMentionSpan = null
                    // Looks at the stretch about to be replaced, from start to start plus the
                    // larger of removed and inserted counts, clamped to the text. The last mention
                    // span there is kept so afterTextChanged can remove it.
                    sequence?.subSequence(start, minOf(start + maxOf(count, after), sequence.length))?.let { s ->
                        if (s is Spanned) {
                            s.getSpans(0, s.length, MentionSpan::class.java).let { spans ->
                                pendingMentionSpan = spans.lastOrNull()
                            }
                        }
                    }
                }

                beforeTextChangedCallback?.invoke(sequence)
            }
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            if (callbacksEnabled) {
                onTextChangedCallback?.invoke(sequence)
                if (isMentioning())
                    // The search query is the text between the last '@' and the caret: "hi @jo"
                    // gives "jo"; with no '@' it is all the text before the caret.
                    onMentionSearchCallback?.invoke(text.subSequence(0, getSelectionStart()).toString().substringAfterLast('@'))
            }
        }

        /**
         * Forwards the edit first. A mention touched by the edit is then removed. Otherwise
         * mention state is found from the caret and reported only when it differs from the
         * caller's state.
         */
        override fun afterTextChanged(editable: Editable?) {
            if (callbacksEnabled) {
                afterTextChangedCallback?.invoke(editable)
                pendingMentionSpan?.let { span ->
                    pendingMentionSpan = null
                    Mentioner.helper.removeMentionSpan(span, getText())
                    // Because let is inline, this return leaves afterTextChanged, so the
                    // mention-state check is skipped on this pass.
                    return
                }

                val isMentioning = Mentioner.helper.findMentionStart(getSelectionStart(), getText()) != -1
                if (isMentioning == this@StyleableEditText.isMentioning()) {
                    return
                }

                mentionStateChangedCallback?.invoke(isMentioning)
            }
        }
    }

    /**
     * Holds the RectF that applyAutoSize fills with the content width and height before each
     * search.
     */
    companion object {
        /**
         * Recycled RectF used during auto-size layout logic, to avoid constantly allocating new objects.
         */
        private val measureRect = RectF()
    }

}
