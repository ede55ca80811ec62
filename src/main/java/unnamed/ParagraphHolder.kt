/*
 * Shows one item in a RecyclerView row as an editable EditorLayout or as rendered text, turning
 * edits into item updates, undo records and host callbacks. After the host assigns the lambda
 * fields and initEditorListeners builds the text watcher and input filter, bind and bindPayloads
 * wrap each rewrite between disableEditing and enableEditing, so programmatic text skips the
 * filter and the watcher's recording. The filter settles Enter, multi-line paste and backspace at
 * the start by calling the host, while the watcher syncs the item, capitalizes sentences and
 * tracks mentions. Span and link commands record history before changing spans.
 */
package unnamed

import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.evrovan.erudirereader.R
import com.evrovan.erudirereader.editor.EditorLayout
import com.evrovan.erudirereader.editor.mentioner.Mentioner
import com.evrovan.erudirereader.editor.spans.EditorBoldStyleSpan
import com.evrovan.erudirereader.editor.spans.EditorItalicStyleSpan
import com.evrovan.erudirereader.editor.spans.EditorLinkSpan
import com.evrovan.erudirereader.editor.spans.EditorStrikethroughSpan
import kotlin.Pair

/**
 * Subclasses supply their views by overriding the getters that return null here. Most helpers
 * below return early or skip a view that is null, so a row kind without an editor, hint or tool
 * view can still bind.
 */
abstract class ParagraphHolder<T : ListItem>(view: View) : BaseBindingHolder<T>(view) {

    /**
     * Every lateinit lambda must be assigned before code that reads it runs, since reading an
     * unassigned one throws UninitializedPropertyAccessException. bind reads at least isEditing,
     * isPanelMode and sizeMultiplier, and, when the row has an editor, filter, so the host wires
     * these before the first bind.
     */
    lateinit var titleMaxLength: () -> Int
    lateinit var mentionHint: () -> String
    lateinit var textHint: () -> String
    lateinit var onDeSelected: () -> Unit
    lateinit var onSelected: () -> Unit
    lateinit var onWordChanged: () -> Unit
    lateinit var onCharacterChanged: () -> Unit
    lateinit var hasReachedWordLimit: () -> Boolean
    lateinit var hasReachedCharacterLimit: () -> Boolean
    lateinit var onSelectionChanged: (SpannableStringBuilder) -> Unit
    lateinit var ime: () -> InputMethodManager
    lateinit var onEnter: (CharSequence, CharSequence) -> Unit
    lateinit var onDelete: () -> Unit
    lateinit var canLeaveActivity: (ListItem) -> Boolean
    lateinit var onLinkClicked: (String, View) -> Unit
    lateinit var onFocusLost: () -> Unit
    lateinit var onCursorMoved: (Int) -> Unit
    lateinit var onItemChanged: (ComicPanelItem) -> Unit
    lateinit var onPasteContent: (CharSequence, CharSequence, CharSequence) -> Unit

    /**
     * Set only around the capitalization replace in afterTextChanged, so the watcher callbacks
     * that replace fires synchronously do not try to capitalize again.
     */
    var isReplacingText = false
    /**
     * While true, the watcher neither records history nor syncs the item nor updates counters and
     * mentions. disableEditing sets it during binding, and the input filter sets it before handing
     * Enter, multi-line paste or a start-of-text delete to the host. It stays set until
     * enableEditing or a tap on the editor clears it.
     */
    var isChangesSuppressed = false
    /**
     * While true, the selection listener drops changes. restartImeInput raises it briefly, and
     * disableEditing holds it for a whole bind.
     */
    var isSelectionSuppressed = false
    /**
     * While true, focus changes are ignored: the item's focus flag, label icon and select
     * callbacks stay as they are. suppressFocusChanges and disableEditing set it, and only
     * enableEditing clears it.
     */
    var isFocusSuppressed = false
    lateinit var textWatcher: TextWatcher
    lateinit var filter: InputFilter
    /**
     * The filter raises this when an edit touches whitespace, so afterTextChanged calls
     * onWordChanged once and lowers it again. Edits without whitespace only trigger the character
     * count.
     */
    var pendingWordCheck = false
    /**
     * The first MentionSpan inside the text about to be replaced, captured in beforeTextChanged
     * and handed to Mentioner.onMentionChanged in afterTextChanged. It is null when the edit
     * touches no mention.
     */
    var pendingMention: MentionSpan? = null
    lateinit var sizeMultiplier: () -> Float
    lateinit var itemSize: () -> Int
    lateinit var onEditComplete: () -> Unit

    lateinit var onEmbedUrlChanged: (String) -> Unit
    lateinit var item: () -> ListItem?

    lateinit var hasViewHeader: () -> Boolean
    lateinit var hasTitleHeader: () -> Boolean
    lateinit var hasContentFooter: () -> Boolean
    lateinit var mentioningActive: () -> Boolean
    lateinit var toggleMentioning: (Boolean) -> Unit
    lateinit var onSearchUser: (String) -> Unit
    lateinit var onDrag: () -> Unit
    lateinit var isEditing: () -> Boolean
    lateinit var isPanelMode: () -> Boolean

    lateinit var shareMedia: () -> Boolean
    lateinit var historyManager: () -> EditorUndoRedoManager

    lateinit var placeholderText: () -> String
    lateinit var labelText: () -> String

    /**
     * Resolved on first access and then cached, including a null result. A row whose icon
     * container is absent at that moment never gets the icon later.
     */
    private val paragraphIcon: ImageView? by lazy {
        getIconContainer()?.findViewById(R.id.paragraph_icon)
    }

    // How ContentEditorAdapter wires a row: the callbacks the row calls, and the adapter state it
    // reads. The ones without a field above are kept for the row kinds that call them.
    var insertItemListener: ((ListItem) -> Unit)? = null
    /**
     * Unlike the lateinit lambdas, these default to null, and those read here are called through
     * safe calls. A row still works when the host leaves them unset.
     */
    var removeItemListener: ((Int) -> Unit)? = null
    var changeRecordedListener: ((Bundle, Bundle, String) -> Unit)? = null
    var textChangedListener: (() -> Unit)? = null
    var spanCleaner: ((CharSequence) -> CharSequence)? = null
    var batchRecordedListener: ((List<EditorUndoRedoManager.Change>) -> Unit)? = null
    var itemEditedListener: ((Int, String) -> Unit)? = null
    var positionMapper: ((Int) -> Int)? = null
    var itemFilter: ((ListItem) -> Boolean)? = null
    var mentionerProvider: (() -> Mentioner?)? = null
    var recyclerViewProvider: (() -> RecyclerView)? = null
    var toolsVisibilityListener: ((Boolean) -> Unit)? = null
    var scrollRequestedListener: ((Int) -> Unit)? = null
    var toolsStateListener: (() -> Unit)? = null
    var titleSubmittedListener: ((String) -> Unit)? = null
    var contentTitleProvider: (() -> String)? = null
    var headerImageRemovedListener: (() -> Unit)? = null
    var uploadStartedListener: ((String) -> Unit)? = null
    var uploadFinishedListener: ((String) -> Unit)? = null
    var scrollToCursorListener: (() -> Unit)? = null

    @JvmName("wireOnFocused") fun setOnFocused(listener: () -> Unit) { onSelected = listener }
    @JvmName("wireEditingEnabledProvider") fun setEditingEnabledProvider(provider: () -> Boolean) { isEditing = provider }
    @JvmName("wireOnInsertItem") fun setOnInsertItem(listener: (ListItem) -> Unit) { insertItemListener = listener }
    @JvmName("wireOnRemoveItem") fun setOnRemoveItem(listener: (Int) -> Unit) { removeItemListener = listener }
    @JvmName("wireOnChangeRecorded") fun setOnChangeRecorded(listener: (Bundle, Bundle, String) -> Unit) { changeRecordedListener = listener }
    @JvmName("wireOnLinkTyped") fun setOnLinkTyped(listener: (String) -> Unit) { onEmbedUrlChanged = listener }
    @JvmName("wireOnTextChanged") fun setOnTextChanged(listener: () -> Unit) { textChangedListener = listener }
    @JvmName("wireOnMediaClicked") fun setOnMediaClicked(listener: (ComicPanelItem) -> Unit) { onItemChanged = listener }
    @JvmName("wireOnEmbedChanged") fun setOnEmbedChanged(listener: (String, View) -> Unit) { onLinkClicked = listener }
    @JvmName("wireTextScaleProvider") fun setTextScaleProvider(provider: () -> Float) { sizeMultiplier = provider }
    @JvmName("wireWordLimitProvider") fun setWordLimitProvider(provider: () -> Boolean) { hasReachedWordLimit = provider }
    @JvmName("wireCharacterLimitProvider") fun setCharacterLimitProvider(provider: () -> Boolean) { hasReachedCharacterLimit = provider }
    @JvmName("wireOnWordCountRequested") fun setOnWordCountRequested(listener: () -> Unit) { onWordChanged = listener }
    @JvmName("wireOnBackspaceAtStart") fun setOnBackspaceAtStart(listener: () -> Unit) { onDelete = listener }
    @JvmName("wireSpanCleaner") fun setSpanCleaner(cleaner: (CharSequence) -> CharSequence) { spanCleaner = cleaner }
    @JvmName("wireOnMentioning") fun setOnMentioning(listener: (Boolean) -> Unit) { toggleMentioning = listener }
    @JvmName("wireOnBatchRecorded") fun setOnBatchRecorded(listener: (List<EditorUndoRedoManager.Change>) -> Unit) { batchRecordedListener = listener }
    @JvmName("wireOnItemEdited") fun setOnItemEdited(listener: (Int, String) -> Unit) { itemEditedListener = listener }
    @JvmName("wirePositionMapper") fun setPositionMapper(mapper: (Int) -> Int) { positionMapper = mapper }
    @JvmName("wireItemFilter") fun setItemFilter(filter: (ListItem) -> Boolean) { itemFilter = filter }
    @JvmName("wireOnCharacterCountRequested") fun setOnCharacterCountRequested(listener: () -> Unit) { onCharacterChanged = listener }
    /**
     * The provider is asked on every ime() call. When it returns null, the InputMethodManager is
     * fetched from the row's context instead.
     */
    @JvmName("wireInputManagerProvider") fun setInputManagerProvider(provider: () -> InputMethodManager?) {
        ime = { provider() ?: itemView.context.getSystemService(InputMethodManager::class.java) as InputMethodManager }
    }
    @JvmName("wireOnFocusLost") fun setOnFocusLost(listener: () -> Unit) { onFocusLost = listener }
    @JvmName("wireMentionerProvider") fun setMentionerProvider(provider: () -> Mentioner?) { mentionerProvider = provider }
    @JvmName("wireRecyclerViewProvider") fun setRecyclerViewProvider(provider: () -> RecyclerView) { recyclerViewProvider = provider }
    @JvmName("wireOnToolsVisibility") fun setOnToolsVisibility(listener: (Boolean) -> Unit) { toolsVisibilityListener = listener }
    @JvmName("wireOnScrollRequested") fun setOnScrollRequested(listener: (Int) -> Unit) { scrollRequestedListener = listener }
    @JvmName("wireTitleHintProvider") fun setTitleHintProvider(provider: () -> String) { textHint = provider }
    @JvmName("wireFooterHintProvider") fun setFooterHintProvider(provider: () -> String) { mentionHint = provider }
    @JvmName("wireOnQ") fun setOnQ(listener: () -> Unit) { toolsStateListener = listener }
    @JvmName("wireOnTitleSubmitted") fun setOnTitleSubmitted(listener: (String) -> Unit) { titleSubmittedListener = listener }
    @JvmName("wireContentTitleProvider") fun setContentTitleProvider(provider: () -> String) { contentTitleProvider = provider }
    @JvmName("wireOnHeaderImageRemoved") fun setOnHeaderImageRemoved(listener: () -> Unit) { headerImageRemovedListener = listener }
    @JvmName("wireOnUploadStarted") fun setOnUploadStarted(listener: (String) -> Unit) { uploadStartedListener = listener }
    @JvmName("wireOnUploadFinished") fun setOnUploadFinished(listener: (String) -> Unit) { uploadFinishedListener = listener }
    @JvmName("wireLabelProvider") fun setLabelProvider(provider: () -> String) { labelText = provider }
    @JvmName("wireOnScrollToCursor") fun setOnScrollToCursor(listener: () -> Unit) { scrollToCursorListener = listener }

    // The accessor forms and hooks the media row (MediaItemViewHolder) uses.
    @JvmName("isEditingProvider")
    fun getIsEditing(): () -> Boolean = isEditing

    /**
     * These return the stored lambda itself, not its current value, and they throw if that lambda
     * has not been wired yet.
     */
    @JvmName("isPanelModeProvider")
    fun getIsPanelMode(): () -> Boolean = isPanelMode

    @JvmName("shareMediaProvider")
    fun getShareMedia(): () -> Boolean = shareMedia

    @JvmName("canLeaveActivityProvider")
    fun getCanLeaveActivity(): (ListItem) -> Boolean = canLeaveActivity

    /** Removes a media item from the content; [getOnMediaDeleted] then tells the host. */
    var onDeleteMediaListener: (ComicPanelItem) -> Unit = {}
    /**
     * Both default to no-ops, so a media row can call them before the host wires anything.
     */
    var mediaDeletedListener: () -> Unit = {}

    /**
     * Returns the lambda held at call time; assigning mediaDeletedListener later does not change a
     * lambda already handed out.
     */
    fun getOnMediaDeleted(): () -> Unit = mediaDeletedListener

    /** The title of the content the row belongs to (the video player shows it). */
    var contentOwnerTitle: () -> String = { "" }

    fun resolveTypeface(item: ListItem): Typeface = getTypeface(item)

    fun getTextViewsToBind(): List<TextView> = collectTextViews()

    /** Set-up of a header or footer row the screens make, once, when it is created. */
    open fun setupView(view: View) {}

    open fun bindFooter(parent: View) {}

    /**
     * Runs the two hooks in this order, so bindFooter sees whatever setupView prepared on the
     * view.
     */
    override fun initView(itemView: View) {
        setupView(itemView)
        bindFooter(itemView)
    }

    /** A media row sizes its image again. */
    open fun resetAspectRatio() {}

    open fun getCaptionTextView(): TextView? = null

    /** The item this row shows. */
    @JvmName("currentItem")
    fun getItem(): ListItem? = item()

    /**
     * Casts the holder's activity on every read and throws ClassCastException when it is not a
     * BaseActivity.
     */
    val hostActivity: com.evrovan.erudirereader.base.BaseActivity
        get() = activity as com.evrovan.erudirereader.base.BaseActivity

    /** Asks the host to fetch the preview of the link this row holds. */
    fun requestLinkData() {
        // Does nothing while the row has no item; otherwise the link text from ItemLatexFormatter
        // is passed on as a plain string.
        item()?.let { onEmbedUrlChanged(ItemLatexFormatter.linkText(it).toString()) }
    }

    /** The tool bar's link button: the host opens the link editor for this row ("link"). */
    fun editLink() = onLinkClicked("link", itemView)

    /** Commits the IME's pending composition, so a structural change sees the whole text. */
    fun finishComposing() {
        // Does nothing without an editor. Clearing the composing region and then restarting input
        // make the IME drop its in-progress state for this editor.
        getEditorLayout()?.let { editor ->
            editor.clearComposingText()
            ime().restartInput(editor)
        }
    }

    /** Wires the row's editor: its text watcher, input filter, focus and selection listeners. */
    fun bindEditor(editor: EditorLayout) = initEditorListeners(editor)

    /** Gives the editor the focus again when editing is on (after undo or redo rewrote the row). */
    fun focusIfEditing() = requestEditorFocus()

    /** Centres the row's editor, text and hint. */
    fun centerTextViews() = getAllTextViewsForHint()

    /**
     * Holds until the next enableEditing, which clears it unconditionally.
     */
    fun suppressFocusChanges() {
        isFocusSuppressed = true
    }

    fun getAllTextViewsForHint() {
        applyToEach(listOf(getEditorLayout(), getSecondaryTextView(), getHintTextView()), CenterGravityAction)
    }

    open fun getExtraTextViews(): List<TextView> {
        return emptyList()
    }

    /**
     * The order is editor, secondary text, hint, then the subclass extras; null views are dropped
     * after joining the lists.
     */
    fun collectTextViews(): List<TextView> {
        return listOf(
            getEditorLayout(),
            getSecondaryTextView(),
            getHintTextView()
        ).plus(getExtraTextViews()).filterNotNull()
    }

    /**
     * Acts only in edit mode, and only when the editor exists and lacks focus, so repeated calls
     * leave an already focused editor alone.
     */
    fun requestEditorFocus() {
        if (isEditing()) {
            val editor = getEditorLayout()
            if (editor != null && !editor.hasFocus()) {
                editor.requestFocus()
            }
        }
    }

    /**
     * The width is moveX times 35 dp, passed through dpToPx. A moveX of 2 shows the tool at 70 dp,
     * while 0 or a negative value hides it with GONE and keeps its last width.
     */
    fun updateParagraphTool(moveX: Int) {
        getParagraphToolView()?.let { tool ->
            val v = itemView
            val targetWidth = v.dpToPx(moveX * 35).toInt()

            tool.visibility = if (targetWidth > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (targetWidth > 0) {
                tool.layoutParams.width = targetWidth
            }
        }
    }

    /**
     * The touch listener below consumes every event it handles, so the view's own click detection
     * never runs. The select-all click listener, which acts only while the editor is focused,
     * fires only through the performClick on a short release.
     */
    fun bindParagraphTool(paragraphTool: View, content: EditorLayout) {
        paragraphTool.setOnClickListener(SelectAllClickListener(content))

        // Timestamp of the last ACTION_DOWN, one per bindParagraphTool call, captured by the
        // listener below.
        var lastDown = 0L
        paragraphTool.setOnTouchListener { view, event ->
            val currentItem = item() ?: return@setOnTouchListener false

            // With no item bound, or with an unfocused editor and an item that is not draggable,
            // the listener returns false and the view handles the touch normally.
            if (!content.hasFocus() && !currentItem.isDraggable()) {
                return@setOnTouchListener false
            }

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // A down also starts the drag through onDrag, before any movement happens.
                    lastDown = SystemClock.elapsedRealtime()
                    view.isPressed = true
                    view.performHapticTap()
                    onDrag()
                    true
                }

                // A release or cancel 320 ms after the down performs a click, while one after 600
                // ms does not. ACTION_CANCEL is treated the same as ACTION_UP.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.isPressed = false
                    // A short press counts as a click
                    if (SystemClock.elapsedRealtime() - lastDown < 500) {
                        view.performClick()
                    }
                    true
                }

                else -> true
            }
        }
    }

    /**
     * Bold when the item uses a bold font or is a title; regular for everything else.
     */
    fun getTypeface(item: ListItem): Typeface {
        if (!item.usesBoldFont() && !item.isTitle()) {
            return FontProvider.regular(context)
        }
        return FontProvider.bold(context)
    }

    /**
     * Every rewrite runs between disableEditing and enableEditing, which remove the filters and
     * suppress changes, selection and focus, so setText neither hits the filter nor records
     * history. The editor shows only in edit mode and never for a non-title item in panel mode.
     * The rendered text shows only outside edit mode and not in that panel case, so a non-title
     * item in panel mode shows neither.
     */
    override fun bind(item: T) {
        disableEditing()

        val inEditMode = isEditing()
        val panelMode = isPanelMode()

        updateLabelIcon()

        getEditorLayout()?.let {
            it.isVisible = if (panelMode && !item.isTitle()) false else inEditMode
        }

        getSecondaryTextView()?.let {
            it.isVisible = !((panelMode && !item.isTitle()) || inEditMode)
        }

        // The subclass focus hook runs after visibility is set but before text size and text are
        // applied.
        onBindFocus(item, inEditMode)
        applyTextSize(item)

        applyToEach(listOf(getEditorLayout(), getSecondaryTextView(), getHintTextView()), ItemTextViewAction(item))

        // Setup also reaches the subclass extras, unlike the item action above, which covers only
        // the three shared views.
        applyToEach(collectTextViews(), TextViewSetupAction)

        if (inEditMode) {
            // Edit mode loads the raw content into the editor and restores focus or cursor;
            // otherwise the secondary view gets the formatted rendering.
            getEditorLayout()?.setText(item.getContent())
            showEditorForItem(item)
        } else {
            getSecondaryTextView()?.let {
                ItemLatexFormatter.format(it, item.getContent())
            }
        }

        updatePlaceholder()
        enableEditing()
    }

    open fun onBindFocus(item: T, isEditing: Boolean) {
        // Override in subclasses
    }

    /**
     * Puts back the single input filter built by initEditorListeners and clears all three
     * suppression flags, including one set by suppressFocusChanges. A row with an editor needs
     * initEditorListeners to have run first, or reading filter throws.
     */
    open fun enableEditing() {
        getEditorLayout()?.apply {
            filters = arrayOf(filter)
        }

        isFocusSuppressed = false
        isSelectionSuppressed = false
        isChangesSuppressed = false
    }

    /**
     * With no filters, text set during binding skips every filter rule: no Enter split, no limits
     * and no space collapsing.
     */
    open fun disableEditing() {
        getEditorLayout()?.apply {
            filters = emptyArray()
        }

        isFocusSuppressed = true
        isSelectionSuppressed = true
        isChangesSuppressed = true
    }

    /**
     * Subclasses override these to expose their views; the defaults describe a row that has none
     * of them.
     */
    open fun getEditorLayout(): EditorLayout? = null
    open fun getSecondaryTextView(): TextView? = null
    open fun getHintTextView(): TextView? = null
    open fun getParagraphToolView(): View? = null
    open fun getIconContainer(): View? = null

    /**
     * Each recognised payload string is handled on its own, so one call can resize, reload and
     * realign. A content payload marks the item focused before reloading, which makes
     * showEditorForItem take focus and open the keyboard. onBindPayloads runs only when the
     * updateText payload is absent.
     */
    fun bindPayloads(item: T, payloads: List<Any>) {
        disableEditing()

        if (payloads.contains("size")) {
            applyTextSize(item)
        }

        if (payloads.contains("content")) {
            item.setFocused(true)
            getEditorLayout()?.setText(item.getContent())
            onContentChanged(item.currentText())
            showEditorForItem(item)
        }

        if (payloads.contains("alignment")) {
            // The item's horizontal gravity is combined with TOP, so the text starts at the top of
            // the view.
            getEditorLayout()?.gravity = item.horizontalGravity() or Gravity.TOP
            getHintTextView()?.gravity = item.horizontalGravity() or Gravity.TOP
        }

        if (payloads.contains("updateText")) {
            getSecondaryTextView()?.let {
                ItemLatexFormatter.format(it, item.getContent())
            }
        } else {
            onBindPayloads(item, payloads, isEditing())
        }

        enableEditing()
    }

    open fun onBindPayloads(
        item: T,
        payloads: List<Any>,
        isEditing: Boolean
    ) {
        // Override in subclasses
    }

    open fun onContentChanged(content: CharSequence) {
        // Override in subclasses
    }

    open fun onFocusChanged(isFocused: Boolean) {
        // Override in subclasses
    }

    /**
     * Outside edit mode the container is hidden and the icon is left unchanged. In edit mode a
     * focused item shows the label icon, and any other item, or a missing one, shows the dot.
     */
    fun updateLabelIcon() {
        if (!isEditing()) {
            getIconContainer()?.hide()
            return
        }

        getIconContainer()?.show()
        val currentItem = item()
        val isLabelMarker = currentItem?.isFocused() ?: false

        paragraphIcon?.setImageResource(
            if (isLabelMarker) {
                R.drawable.ic_label_gray_24dp
            } else {
                R.drawable.ic_dot_24dp
            }
        )
    }

    /**
     * The first matching branch wins: a title is 28 whatever else it is, and a media text item
     * without useLargeSize falls through to the final 18. The base is in sp and is multiplied by
     * sizeMultiplier, so 16 at 1.5 gives 24sp, while onTextSizeChanged receives the unmultiplied
     * base. The casts require media block and media text items to be MediaItem.
     */
    fun applyTextSize(item: ListItem) {
        val baseSize = when {
            item.isTitle() -> 28f
            item.isSmallText() -> 14f
            item.isCompactText() || item.isCompactBlock() -> 13f
            item.isMediaBlock() && (item as MediaItem).useDefaultSize -> 18f
            item.isMediaText() && (item as MediaItem).useLargeSize -> 22f
            !item.isMediaText() -> 16f
            else -> 18f
        }

        val multiplier = sizeMultiplier()
        applyToEach(collectTextViews(), TextSizeAction(baseSize, multiplier))

        onTextSizeChanged(baseSize)
    }

    /**
     * Builds the watcher and the filter for one editor. The watcher is attached at once, but the
     * filter only takes effect when enableEditing installs it. Each call adds another watcher and
     * leaves earlier ones attached.
     */
    fun initEditorListeners(editor: EditorLayout) {
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                if (isChangesSuppressed) {
                    return
                }
                // The range covers the longer of the removed and inserted lengths, clamped to the
                // text. In hello, with start 3, count 2 and after 4, it is lo.
                val replaced = s?.subSequence(start, minOf(start + maxOf(count, after), s.length))
                pendingMention = (replaced as? Spanned)?.let { spanned ->
                    spanned.getSpans(0, spanned.length, MentionSpan::class.java).firstOrNull()
                }

                item()?.let {
                    if (!mentioningActive()) {
                        // History gets the text as it was before the change, keyed by item id,
                        // with the far end of the selection as the cursor. Nothing is recorded
                        // while mention mode is on.
                        historyManager().recordUpdate(
                            it.getId(),
                            "content",
                            s,
                            maxOf(editor.selectionStart, editor.selectionEnd)
                        )
                    }
                }
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int, before: Int, count: Int) {
                if (!isChangesSuppressed) {
                    syncItemFromEditor()
                }
                // The placeholder is refreshed even while changes are suppressed, so the hint
                // follows text set during binding.
                updatePlaceholder()
            }

            override fun afterTextChanged(s: Editable?) {
                // Capitalizes the first letter of a sentence once it is closed with a period
                run capitalize@{
                    val currentItem = item() ?: return@capitalize
                    // Code, embed and LaTeX items keep their text exactly as typed, and the nested
                    // callbacks caused by the replace below are skipped.
                    if (isReplacingText ||
                        currentItem.isCode() ||
                        currentItem.isEmbed() ||
                        currentItem.isLatex()
                    ) {
                        return@capitalize
                    }

                    val editorLayout = getEditorLayout() ?: return@capitalize
                    val content = editorLayout.text
                    if (content.isEmpty()) return@capitalize
                    if (content.length == 1 && content[0] == '\u200E') return@capitalize

                    // Trace for hi there. with the cursor after the period: the cursor steps back
                    // from 9 to the period at 8, and the scan runs down to index 0. The range 0 to
                    // 8 is then replaced by capitalizeFirst of itself. A space typed after the
                    // period is stepped over below, so typing that space triggers the same check.
                    var cursor = minOf(editorLayout.selectionStart, editorLayout.selectionEnd)

                    // Step back so content[cursor] is the character just before the cursor.
                    if (cursor > 0) {
                        cursor--
                    }

                    // Needs the character before the cursor to sit at index 2 or later.
                    if (cursor < 2) {
                        return@capitalize
                    }

                    if (content[cursor] == ' ') {
                        cursor--
                    }

                    if (content[cursor] == '.') {
                        var sentenceStart = -1
                        var searchIndex = cursor
                        while (searchIndex >= 0 && (content[searchIndex] != '.' || searchIndex == cursor)) {
                            if (content[searchIndex] == '\u200E') {
                                break
                            }
                            sentenceStart = searchIndex
                            searchIndex--
                        }

                        // For Ok. yes. the scan ends on the space at 3, and skipping spaces moves
                        // to the y at 4. A sentence made only of spaces returns with no change.
                        if (sentenceStart != -1 && content[sentenceStart] == ' ') {
                            // Skip the spaces before the sentence
                            while (++sentenceStart < cursor && content[sentenceStart] == ' ') {
                            }
                            if (sentenceStart == cursor) {
                                return@capitalize
                            }
                        }

                        if (sentenceStart != -1 && !content[sentenceStart].isUpperCase()) {
                            val capitalized = capitalizeFirst(content.subSequence(sentenceStart, cursor))
                            // The nested watcher calls fired by replace still record history and
                            // sync the item; only the capitalization is held off.
                            isReplacingText = true
                            content.replace(sentenceStart, cursor, capitalized)
                            isReplacingText = false
                        }
                    }
                }

                if (!isChangesSuppressed) {
                    if (pendingWordCheck) {
                        onWordChanged()
                        pendingWordCheck = false
                    }
                    onCharacterChanged()

                    // Mentioner repairs a mention span the edit touched. Otherwise mention mode is
                    // switched only when it disagrees with whether Mentioner.findMentionStart
                    // finds a start at the cursor.
                    val mention = pendingMention
                    if (mention != null) {
                        pendingMention = null
                        Mentioner.onMentionChanged(mention, editor.text)
                    } else {
                        val mentionFound = Mentioner.findMentionStart(editor.selectionStart, editor.text) != -1
                        if (mentioningActive() != mentionFound) {
                            toggleMentioning(mentionFound)
                        }
                    }
                }
            }
        }

        // Follows the InputFilter contract: null keeps the source as typed, an empty string drops
        // it, and any other string replaces it. Enter splits and multi-line pastes call the host
        // and then fall through to the empty string at the end, so the editor itself never
        // receives that text.
        filter = InputFilter { source, start, end, dest, destStart, destEnd ->
            val currentItem = item() ?: return@InputFilter ""

            // An IME re-committing exactly the text it replaces is accepted untouched, before the
            // limits or any other rule.
            if (source.isNotEmpty() &&
                source.toString() == dest.subSequence(destStart, destEnd).toString()
            ) {
                return@InputFilter null
            }

            var insertedText: CharSequence = source

            // A single word ending in a newline that replaces the same word, such as word plus a
            // newline typed over word, is treated as a bare Enter.
            if (source.toString().contains("\n") &&
                !source.toString().contains(" ") &&
                dest.subSequence(destStart, destEnd).toString() == source.trim().toString() &&
                source.toString().endsWith("\n")
            ) {
                insertedText = "\n"
            }

            // Whitespace in the insert or in the replaced text, or a dest ending in a space, marks
            // a word boundary for the word count.
            val isReplacement = "\\s".toRegex().containsMatchIn(insertedText) ||
                    "\\s".toRegex().containsMatchIn(dest.subSequence(destStart, destEnd)) ||
                    dest.endsWith(' ')

            this@ParagraphHolder.pendingWordCheck = isReplacement

            // At a word or character limit, or for a title at titleMaxLength, edits reaching this
            // check get an empty string. Deletions still happen because their replacement is empty
            // anyway, but inserts are dropped. A title at its length limit still accepts Enter.
            if (hasReachedWordLimit() ||
                hasReachedCharacterLimit() ||
                (currentItem.isTitle() &&
                        currentItem.currentText().length >= titleMaxLength() &&
                        insertedText != "\n")
            ) {
                return@InputFilter ""
            }

            if (insertedText == "\n" ||
                insertedText.length == 1 && insertedText[0] == '\n' ||
                insertedText.toString() == "\n"
            ) {
                // Items that forbid line breaks, or are empty, always split. Others keep the
                // newline in place unless more than three newlines adjoin the cursor, or the
                // cursor sits at the end right after a newline. Enter at the end of ab adds a
                // line, but a second Enter at the end of ab plus a newline splits the paragraph.
                if (currentItem.allowsLineBreaks() && !currentItem.isEmpty()) {
                    val nextItem = item()
                    // More than three line breaks around the cursor end the paragraph
                    val exceedsLineBreaks = run {
                        if ((nextItem != null && nextItem.isSmallText()) || dest.isEmpty()) {
                            return@run false
                        }
                        var newlineCount = 0
                        // Counts the newlines directly before destStart, then continues with those
                        // from destStart onward. With four newlines before the cursor, the count
                        // passes 3 and the paragraph is split.
                        var index = dest.subSequence(0, destStart).length - 1
                        while (index >= 0 && dest[index] == '\n') {
                            if (++newlineCount > 3) {
                                return@run true
                            }
                            index--
                        }
                        val following = dest.subSequence(destStart, dest.length)
                        var offset = 0
                        while (offset < following.length && following[offset] == '\n') {
                            if (++newlineCount > 3) {
                                return@run true
                            }
                            offset++
                        }
                        false
                    }

                    if (!exceedsLineBreaks &&
                        (!dest.endsWith('\n') || destStart < dest.length)
                    ) return@InputFilter null
                }

                // Suppression is raised before onEnter, so the host's split and rebind are not
                // recorded as typing. The two halves passed to the host exclude the replaced
                // range.
                isChangesSuppressed = true
                onEnter(dest.subSequence(0, destStart), dest.subSequence(destEnd, dest.length))
            } else if (insertedText.contains('\n') && insertedText.length > 1) {
                // A pasted block containing newlines goes to the host together with the text
                // before and after the replaced range, and the filter then drops it.
                isChangesSuppressed = true
                onPasteContent(
                    insertedText,
                    dest.subSequence(0, destStart),
                    dest.subSequence(destEnd, dest.length)
                )
            } else if (insertedText.isEmpty() && destStart == 0 &&
                dest.subSequence(destStart, destEnd).all { it == '\u200E' }
            ) {
                if (currentItem.isTitle()) {
                    return@InputFilter null
                } else {
                    isChangesSuppressed = true
                    onDelete()
                    return@InputFilter "\u200E"
                }
            } else if (insertedText.toString() == " " && currentItem.isEmbed()) {
                return@InputFilter ""
            } else {
                // Outside code items, a space typed after a space is dropped, and an insert that
                // starts with spaces after a space is trimmed, so words keep a single space
                // between them.
                if (dest.subSequence(0, destStart).endsWith(' ') &&
                    insertedText == " "
                ) {
                    if (!currentItem.isCode()) {
                        return@InputFilter ""
                    }
                } else if (dest.subSequence(0, destStart).endsWith(' ') &&
                    insertedText.startsWith(' ')
                ) {
                    if (!currentItem.isCode()) {
                        return@InputFilter insertedText.trimStart()
                    }
                } else {
                    if (insertedText.contains('\u200E') &&
                        dest.contains('\u200E')
                    ) {
                        return@InputFilter if (insertedText.length == 1) {
                            ""
                        } else {
                            removeChar(insertedText, '\u200E')
                        }
                    }

                    // While mention mode is on, @ signs are stripped from the insert.
                    if (insertedText.contains("@") && mentioningActive()) {
                        return@InputFilter removeChar(insertedText, '@')
                    }
                }

                return@InputFilter null
            }

            ""
        }

        editor.addTextChangedListener(textWatcher)

        // Focus events count only in edit mode, with an item bound, and outside suppression. The
        // item's flag, the icon and the subclass hook are updated before the host hears of the
        // select or deselect, and gaining focus also reports the current selection.
        editor.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!isEditing()) {
                return@OnFocusChangeListener
            }

            val currentItem = item() ?: return@OnFocusChangeListener

            if (isFocusSuppressed) {
                return@OnFocusChangeListener
            }

            currentItem.setFocused(hasFocus)
            updateLabelIcon()
            onFocusChanged(hasFocus)

            if (hasFocus) {
                onSelected()
                onSelectionChanged(editor.getSelectedText())
            } else {
                onDeSelected()
            }
        }

        editor.setOnSelectionListener { start, end ->
            if (isSelectionSuppressed || !isEditing()) {
                return@setOnSelectionListener
            }

            // The item keeps the lower end of the selection as its cursor, which showEditorForItem
            // later restores.
            item()?.setCursorPosition(minOf(start, end))

            onSelectionChanged(editor.getSelectedText())
        }

        // A tap in edit mode lifts change suppression, so typing after a filter-triggered split is
        // recorded again even when no rebind followed. The tap also marks the item focused.
        editor.setOnClickListener {
            if (!isEditing()) {
                return@setOnClickListener
            }

            item()?.let { currentItem ->
                isChangesSuppressed = false
                currentItem.setFocused(true)
                onSelected()
            }
        }
    }

    open fun onTextSizeChanged(baseSize: Float) {
        // Override in subclasses
    }

    /**
     * The title hint appears only on an empty item that is the first row after the headers, while
     * the list holds just that row beside headers and footer. With a title header and a footer but
     * no view header, adapterPosition must be 1 and itemSize 3. Other empty non-media items get a
     * hint for their type.
     */
    open fun updatePlaceholder() {
        if (!isEditing()) {
            getHintTextView()?.hide()
            return
        }

        val currentItem = item() ?: return
        if (currentItem.supportsTextHint() && adapterPosition == (if (hasTitleHeader()) 1 else 0) + (if (hasViewHeader()) 1 else 0) &&
                itemSize() == (if (hasContentFooter()) 1 else 0) + (if (hasTitleHeader()) 2 else 1) &&
                currentItem.isEmpty()
        ) {
            getHintTextView()?.show()
            getHintTextView()?.text = textHint()
            return
        }

        if (currentItem.isEmpty() && currentItem !is MediaItem) {
            getHintTextView()?.show()
            getHintTextView()?.text = when {
                currentItem.isCode() -> "Code"
                currentItem.isLatex() -> "Latex"
                currentItem.isEmbed() -> "Paste link to embed"
                else -> "Caption"
            }

        } else {
            getHintTextView()?.hide()
        }
    }

    /**
     * An unfocused item only moves the cursor to the end. A focused one takes focus, returns if
     * refused, opens the keyboard and restores the stored cursor clamped to the text, so a stored
     * 12 in 5 characters gives 5, and -1 means the end. The IME restart waits until the editor is
     * ready.
     */
    fun showEditorForItem(item: ListItem) {
        val editorLayout = getEditorLayout() ?: return
        if (!item.isFocused()) {
            editorLayout.setSelection(editorLayout.length())
            return
        }

        if (!editorLayout.requestFocus()) {
            return
        }

        ime().showSoftInput(editorLayout, InputMethodManager.SHOW_FORCED)

        if (item.getCursorPosition() != -1) {
            editorLayout.setSelection(minOf(editorLayout.length(), item.getCursorPosition()))
        } else {
            editorLayout.setSelection(editorLayout.length())
        }

        editorLayout.runWhenReady { restartImeInput(this) }
    }

    /**
     * Mentioner inserts the mention and calls back with the range, so history records the text
     * under its far end. The IME restarts only on success, and mention mode ends either way.
     */
    fun insertMention(
        uid: String,
        display: String,
        url: String
    ) {
        val targetItem = item() ?: return
        val editor = getEditorLayout() ?: return

        val isInserted = Mentioner.insertMention(
            editor,
            uid,
            display,
            url
        ) { start, end ->
            historyManager().recordUpdate(
                targetItem.getId(),
                "content",
                editor.text,
                maxOf(start, end)
            )
        }

        if (isInserted) {
            restartImeInput(editor)
        }

        toggleMentioning(false)
    }

    /**
     * Side effect: this takes focus and, when a link span lies in the word at the cursor, selects
     * the whole span. It returns null when focus is refused or no link is found.
     */
    fun getLinkSpanAtCursor(): EditorLinkSpan? {
        val editorLayout = getEditorLayout() ?: return null
        if (!editorLayout.requestFocus()) {
            return null
        }

        val selection = wordRangeAt(
            editorLayout.text,
            editorLayout.selectionStart
        )
        val span = editorLayout.text?.getSpans(
            selection.first,
            selection.second,
            EditorLinkSpan::class.java
        )?.firstOrNull()

        if (span != null) {
            editorLayout.setSelection(
                editorLayout.text?.getSpanStart(span) ?: 0,
                editorLayout.text?.getSpanEnd(span) ?: 0
            )
        }

        return span
    }

    /**
     * Empty when there is no editor, focus is refused or the selection is collapsed; min and max
     * put a reversed selection in order.
     */
    fun getSelectedText(): String {
        val editorLayout = getEditorLayout() ?: return ""
        if (!editorLayout.requestFocus()) {
            return ""
        }

        if (editorLayout.selectionStart == editorLayout.selectionEnd) {
            return ""
        }

        return editorLayout.text
            ?.subSequence(
                minOf(editorLayout.selectionStart, editorLayout.selectionEnd),
                maxOf(editorLayout.selectionStart, editorLayout.selectionEnd)
            )
            .toString()
    }

    /**
     * History is recorded before the span goes, so undo brings the link back. The characters stay
     * and only the link span is removed, after getLinkSpanAtCursor has selected it.
     */
    fun removeLinkSpan(): Boolean {
        val currentItem = item() ?: return false
        val editorLayout = getEditorLayout() ?: return false

        if (!editorLayout.requestFocus()) {
            return false
        }

        val span = getLinkSpanAtCursor() ?: return false
        historyManager().recordUpdate(
            currentItem.getId(),
            "content",
            editorLayout.text,
            maxOf(editorLayout.selectionStart, editorLayout.selectionEnd)
        )
        editorLayout.text?.removeSpan(span)
        syncItemFromEditor()
        return true
    }

    /**
     * A collapsed selection gives start equal to end, so the link text is inserted at the cursor;
     * otherwise it replaces the selection.
     */
    fun insertLink(url: String, display: String) {
        val editor = getEditorLayout() ?: return
        val start = minOf(editor.selectionStart, editor.selectionEnd)
        val end = maxOf(editor.selectionStart, editor.selectionEnd)

        replaceWithLink(
            urlInput = url,
            displayInput = display,
            start = start,
            end = end,
            onSpanRemoved = ReplaceLinkAction
        )
    }

    /**
     * The old span's current bounds define the range, and RemoveSpanAction detaches that span
     * before the new link text replaces the range.
     */
    fun editLink(
        url: String,
        display: String,
        oldLinkSpan: EditorLinkSpan
    ) {
        val editor = getEditorLayout() ?: return
        val start = editor.text?.getSpanStart(oldLinkSpan) ?: 0
        val end = editor.text?.getSpanEnd(oldLinkSpan) ?: 0

        replaceWithLink(
            url,
            display,
            start,
            end,
            RemoveSpanAction(editor, oldLinkSpan)
        )
    }

    /**
     * The steps run in order: focus, a history record of the text before the edit, the caller's
     * removal step, then the replace. The link text is the display text, or the URL when the
     * display is empty. The span covers exactly that text with exclusive bounds, so typing at
     * either edge does not extend the link.
     */
    private fun replaceWithLink(
        urlInput: String,
        displayInput: String,
        start: Int,
        end: Int,
        onSpanRemoved: () -> Unit
    ) {
        val currentItem = item() ?: return
        val editor = getEditorLayout() ?: return
        if (!editor.requestFocus()) {
            return
        }

        historyManager().recordUpdate(
            currentItem.getId(),
            "content",
            editor.text,
            maxOf(start, end)
        )

        onSpanRemoved()

        val linkText = displayInput
            .takeIf { it.isNotEmpty() } ?: urlInput
        val span = EditorLinkSpan(linkText, urlInput)
        val spannable = SpannableString(linkText)
        spannable.setSpan(span, 0, linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Any other link spans overlapping a non-empty range are detached before the range is
        // replaced.
        if (start != end) {
            editor.text?.getSpans(
                start,
                end,
                EditorLinkSpan::class.java
            )?.forEach { editor.text?.removeSpan(it) }
        }

        editor.text?.replace(start, end, spannable)
        restartImeInput(editor)
    }

    fun toggleBoldSpan(): SpanResult {
        return applySpan(
            EditorBoldStyleSpan::class.java,
            EditorBoldStyleSpan()
        )
    }

    fun toggleItalicSpan(): SpanResult {
        return applySpan(
            EditorItalicStyleSpan::class.java,
            EditorItalicStyleSpan()
        )
    }

    fun toggleStrikethroughSpan(): SpanResult {
        return applySpan(
            EditorStrikethroughSpan::class.java,
            EditorStrikethroughSpan()
        )
    }

    fun applySpanSuperscript(isSuperscript: Boolean): SpanResult {
        return if (isSuperscript) {
            applySpan(SuperscriptSpan::class.java, SuperscriptSpan())
        } else {
            applySpan(SubscriptSpan::class.java, SubscriptSpan())
        }
    }

    // The editor toolbar's style buttons.
    fun toggleBold(): SpanResult = toggleBoldSpan()

    fun toggleItalic(): SpanResult = toggleItalicSpan()

    fun toggleStrike(): SpanResult = toggleStrikethroughSpan()

    fun toggleSuperscript(): SpanResult = applySpanSuperscript(true)

    fun toggleSubscript(): SpanResult = applySpanSuperscript(false)

    fun toggleUnderline(): SpanResult = applySpan(EditorUnderlineSpan::class.java, EditorUnderlineSpan())

    fun toggleCodeSpan(): SpanResult {
        return applySpan(
            CodeSpan::class.java,
            CodeSpan()
        )
    }

    fun toggleSpecialSpan(): SpanResult {
        return applySpan(
            SpecialSpan::class.java,
            SpecialSpan()
        )
    }

    /**
     * The range is the selection, or the word at the cursor when the selection is collapsed; an
     * empty range returns NONE before history is touched. If no span of spanClass overlaps the
     * range, the new span is added and ADD returned. Otherwise every overlapping span is removed
     * whole, even outside the range, and REMOVE returned. Toggling bold on abc adds it once and
     * removes it the next time.
     */
    private fun <S> applySpan(spanClass: Class<S>, span: S): SpanResult {
        val currentItem = item() ?: return SpanResult.NONE
        // A code item never receives a CodeSpan.
        if (currentItem.isCode() && spanClass == CodeSpan::class.java) {
            return SpanResult.NONE
        }

        val editor = getEditorLayout() ?: return SpanResult.NONE
        if (!editor.hasFocus()) {
            editor.requestFocus()
        }

        val selection = if (editor.selectionEnd != editor.selectionStart) {
            Pair(editor.selectionStart, editor.selectionEnd)
        } else {
            wordRangeAt(
                editor.text,
                editor.selectionStart
            )
        }

        val startPos = selection.first
        val endPos = selection.second
        if (startPos == endPos) {
            return SpanResult.NONE
        }

        historyManager().recordUpdate(
            currentItem.getId(),
            "content",
            editor.text,
            maxOf(startPos, endPos)
        )

        val start = minOf(startPos, endPos)
        val end = maxOf(startPos, endPos)

        val existing = editor.text?.getSpans(
            start,
            end,
            spanClass
        )

        // Subscript and superscript exclude each other. The opposite kind and any RelativeSizeSpan
        // in the range are removed first, and an added one later gets a 0.8 size span over the
        // same range.
        if (span is SubscriptSpan || span is SuperscriptSpan) {
            val conflicting: Class<*> =
                if (span is SubscriptSpan) {
                    SuperscriptSpan::class.java
                } else {
                    SubscriptSpan::class.java
                }

            editor.text?.getSpans(
                start,
                end,
                conflicting
            )?.forEach { editor.text?.removeSpan(it) }

            editor.text?.getSpans(
                start,
                end,
                RelativeSizeSpan::class.java
            )?.forEach { editor.text?.removeSpan(it) }
        }

        if (existing.isNullOrEmpty()) {
            editor.text?.setSpan(
                span,
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            if (span is SubscriptSpan || span is SuperscriptSpan) {
                editor.text?.setSpan(
                    RelativeSizeSpan(0.8f),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // The selection is restored in the original order of startPos and endPos before the
            // item is synced.
            editor.setSelection(startPos, endPos)
            syncItemFromEditor()
            return SpanResult.ADD
        }

        existing.forEach { editor.text?.removeSpan(it) }

        if (span is SubscriptSpan || span is SuperscriptSpan) {
            editor.text?.getSpans(
                start,
                end,
                RelativeSizeSpan::class.java
            )?.forEach { editor.text?.removeSpan(it) }
        }

        editor.setSelection(startPos, endPos)
        syncItemFromEditor()
        return SpanResult.REMOVE
    }

    fun syncItemFromEditor() {
        val editor = getEditorLayout() ?: return
        val currentItem = item() ?: return

        currentItem.updateText(editor.text)
        currentItem.setCursorPosition(editor.selectionStart)

        if (mentioningActive()) {
            val mentionQuery = editor.text.subSequence(
                0,
                editor.selectionStart
            ).toString()
            onSearchUser(mentionQuery.substringAfterLast('@'))
        } else {
            val manager = historyManager()
            val position = if (hasViewHeader()) {
                adapterPosition - 1
            } else {
                adapterPosition
            }

            manager.recordItemUpdate(
                position,
                "content",
                currentItem
            )
        }

        onContentChanged(currentItem.currentText())
        // The adapter keeps the typed title as the content's title, and counts words and characters again.
        if (currentItem.isTitle()) titleSubmittedListener?.invoke(editor.text.toString())
        textChangedListener?.invoke()
    }

    /**
     * Selection callbacks fired during the restart are ignored. The flag is then restored to its
     * previous value rather than cleared, so suppression held by disableEditing survives.
     */
    private fun restartImeInput(editor: EditorLayout) {
        val wasSuppressed = isSelectionSuppressed
        isSelectionSuppressed = true
        ime().restartInput(editor)
        ime().showSoftInput(editor, InputMethodManager.SHOW_FORCED)
        isSelectionSuppressed = wasSuppressed
    }

    /**
     * NONE means nothing changed: no item, no editor, an empty range, or a CodeSpan on a code
     * item.
     */
    enum class SpanResult {
        NONE,
        ADD,
        REMOVE
    }
}
