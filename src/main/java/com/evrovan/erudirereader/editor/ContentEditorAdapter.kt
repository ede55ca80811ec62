/*
 * Drives an Android RecyclerView that shows and edits a document as a flat list of ListItem rows,
 * with an optional header row before the items and an optional footer row after them, both
 * supplied by ViewCreator objects and kept outside the items list. Adapter positions and item
 * indices differ by one when headerOnly is set, and toPosition and toItemIndex convert between
 * them. Most formatting and structure edits follow the same path: change the focused item, record
 * before and after Bundles (or item snapshots) in EditorUndoRedoManager, renumber ordered lists
 * with indentStep, notify the row with a payload, then refresh the tool strip through
 * updateToolsState. Each ParagraphHolder receives callbacks in onCreateViewHolder that route its
 * typing, focus, Enter, paste and backspace events back into these methods. Loading parses markup
 * into items and rebuilds the list through setContents, and countWords and countCharacters update
 * the tool strip's counter after text changes.
 */
package com.evrovan.erudirereader.editor

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.MetricAffectingSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrovan.erudirereader.R
import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util
import com.evrovan.erudirereader.editor.editoritems.CollageEditorItem
import com.evrovan.erudirereader.editor.mentioner.Mentioner
import com.evrovan.erudirereader.model.miscellaneous.RespondData
import com.evrovan.erudirereader.utilities.HelperMethodUtil
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import unnamed.AnimatorBuilder
import unnamed.AppLinkItem
import unnamed.CollageViewHolder
import unnamed.ComicPanelItem
import unnamed.ContentTagParser
import unnamed.DisplayUtils
import unnamed.EditorCollageItemBinding
import unnamed.EditorEmbedItemBinding
import unnamed.EditorEquationItemBinding
import unnamed.EditorImageTitleBinding
import unnamed.EditorMediaItemBinding
import unnamed.EditorTextItemBinding
import unnamed.EditorTitleFooterItemBinding
import unnamed.EditorToolsBinding
import unnamed.EditorUndoRedoManager
import unnamed.EditorUndoRedoManager.Change
import unnamed.EditorUndoRedoManager.ChangeType
import unnamed.EditorUndoRedoManager.ItemChange
import unnamed.EditorUndoRedoManager.MoveChange
import unnamed.EditorUndoRedoManager.UpdateChange
import unnamed.EmbedApplinkHolder
import unnamed.EmbedApplinkLayoutBinding
import unnamed.EmbedRespondHolder
import unnamed.EmbedRespondLayoutBinding
import unnamed.EmptyHolder
import unnamed.EquationHolder
import unnamed.ImageTitleHolder
import unnamed.ImageTitleItem
import unnamed.IndentedItem
import unnamed.ItemTouchCallback
import unnamed.LinkHeaderHolder
import unnamed.LinkItem
import unnamed.LinkPreviewViewHolder
import unnamed.AdapterListener
import unnamed.ListEventListener
import unnamed.ListItem
import unnamed.LoaderHolder
import unnamed.UploadResult as MediaItem
import unnamed.MediaItemViewHolder
import unnamed.ParagraphHolder
import unnamed.ParagraphItem
import unnamed.PremiumChecker
import unnamed.RemoteConfig
import unnamed.RespondItem
import unnamed.TextItemHolder
import unnamed.TitleFooterItem
import unnamed.ViewCompatHelper
import unnamed.canAlign
import unnamed.context
import unnamed.countOfWords
import unnamed.doOnReady
import unnamed.forEachDescendant
import unnamed.forEachView
import unnamed.hide
import unnamed.inflate
import unnamed.inflater
import unnamed.isSelected
import unnamed.isContentEmpty
import unnamed.isHeaderType
import unnamed.isIndentable
import unnamed.isIndexIn
import unnamed.isQuoteType
import unnamed.isUrl
import unnamed.keepsLineBreaks
import unnamed.pluralize
import unnamed.replaceChar
import unnamed.replaceMatching
import unnamed.setTintRes
import unnamed.show
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The three constructor flags shape the row layout. headerOnly adds a header row at position 0.
 * footerOnly adds a footer row after the last item. panelOnly puts the editor in comic panel mode,
 * where a trailing placeholder item with the id "panelPlaceholder" stays at the end of the list
 * while editing. As the ItemTouchCallback listener, the adapter also receives drag moves and drag
 * start and end events.
 */
class ContentEditorAdapter(
    owner: Fragment,
    var headerOnly: Boolean,
    var footerOnly: Boolean,
    var panelOnly: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItemTouchCallback.Listener {

    /**
     * Set only by bindEditorTools. Until then it is null, and every tool strip update (icons,
     * counter, visibility) returns without doing anything.
     */
    var tools: (() -> EditorToolsBinding?)? = null
        private set
    /**
     * When true, clearContent and setContents append a TitleFooterItem(9) as the last item, and
     * indentAt's backspace on that footer only moves the selection to the row above.
     */
    var isPanelEnabled = false
    /**
     * Written by countWords. When wordLimit is set, the value is clamped to 0..wordLimit, so it
     * never shows more than the limit.
     */
    @JvmField var wordCount = 0
    var characterCount = 0
    // Java's setEditingEnabled is the whole mode switch, setCountEnabled (the flag's own setter is renamed).
    @set:JvmName("assignEditingEnabled")
    var isEditingEnabled = false
    /**
     * Created in onAttachedToRecyclerView. Holders start drags through it via onDrag.
     */
    var touchHelper: ItemTouchHelper? = null
    var isToolsOpen = false
    /**
     * While true, getItemCount reports 1 and getItemViewType returns 10, so the list shows only
     * the loader row.
     */
    var isLoading = false
    /**
     * Item index (not adapter position) of the row with focus, or -1 for none. Insertion in
     * addItem, the toolbar toggles, the mention callback and scrollTo's default all read it.
     */
    var focusedIndex = 0
    lateinit var recyclerView: RecyclerView
    /**
     * Number of ComicPanelItems that are not the placeholder. The placeholder text shows it
     * against defaultComicPanel.
     */
    @JvmField var panelCount = 0
    var headerCreator: ViewCreator<*>? = null
    var footerCreator: ViewCreator<*>? = null
    /**
     * Called with the undo and redo availability flags. onUndoRedoStateChanged exposes this same
     * value.
     */
    var onCountChanged: ((Boolean, Boolean) -> Unit)? = null
    var onWordLimit: ((Int) -> Unit)? = null
    var onCharacterCount: ((Int) -> Unit)? = null
    var onMediaClicked: ((ComicPanelItem) -> Unit)? = null
    var onAddEmbed: ((Int) -> Unit)? = null
    var onEmbedChange: ((String, View) -> Unit)? = null
    var onAddEquation: ((Int) -> Unit)? = null

    /**
     * Lazy and read through recyclerView, so the first access must come after
     * onAttachedToRecyclerView; before that, the lateinit property throws.
     */
    val sharedPrefs: SharedPreferences by lazy {
        recyclerView.context.getSharedPreferences("com.evrovan.erudirereader.persist", 0)
    }

    val currentUserId: String by lazy {
        // Empty when no user is signed in. New panels and collages store it as their owner id.
        FirebaseAuth.getInstance().uid ?: ""
    }

    /**
     * Created on first use with this adapter as its owner. The destroy observer, setEditingEnabled
     * and every recording method share this single instance.
     */
    val history: EditorUndoRedoManager by lazy {
        EditorUndoRedoManager(this)
    }

    var allowScreenshots = true
    @JvmField val items: MutableList<ListItem> = ArrayList()
    var itemSize = "Title"
    var titleMaxLength = 150
    var mentionHint: String = "Footnote"
    var labelText: String = ""

    /**
     * Evaluated once per adapter. Premium users get the default size plus the additional size; for
     * example, 10 and 5 from remote config give 15. Other users get only the default.
     */
    val defaultComicPanel: Long by lazy {
        if (PremiumChecker.from(recyclerView.context).isPremium()) {
            val defaultSize = RemoteConfig.get().getLong("default_comic_panel_size")
            RemoteConfig.get().getLong("additional_comic_panel_size") + defaultSize
        } else {
            RemoteConfig.get().getLong("default_comic_panel_size")
        }
    }

    /**
     * Needed to hide the soft keyboard when a row loses focus. Like sharedPrefs, it needs the
     * attached RecyclerView on first access.
     */
    val inputManager: InputMethodManager? by lazy {
        recyclerView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Each ParagraphHolder queries this predicate through setItemFilter. The default accepts every
     * item.
     */
    var filter: (ListItem) -> Boolean = { true }
    var isDividerEnabled: Boolean = true
    var contentTitle: String = ""
    /**
     * -1 means no word limit. characterLimit below uses the same rule.
     */
    var wordLimit: Int = -1
    var characterLimit: Int = -1
    var spanIndex: Int = -1

    /**
     * Lazy, so it is evaluated once. If tools is still null at that first access, the cached value
     * stays null for the adapter's life. A picked mention is inserted into the editor of the
     * focused row.
     */
    val mentioner: Mentioner? by lazy {
        tools?.invoke()?.let { binding ->
            Mentioner(owner.viewLifecycleOwner, binding.mentionerBinding) { id, name, link ->
                getEditorAt(toPosition(focusedIndex))?.insertMention(id, name, link)
            }
        }
    }

    /**
     * getPages reads this provider and returns its fragment only once that fragment has at least
     * reached CREATED.
     */
    var fragmentProvider: (() -> Fragment)? = { owner }

    // Link previews are fetched only after typing has paused for a short while, row by row.
    var linkDataRunner: LifecycleDelayedActionRunner<Pair<String, String>>? =
        LifecycleDelayedActionRunner(owner.lifecycle, 400L, { it.first }) { tryGetLinkData(it) }

    /**
     * Told when holders are created, bound and recycled.
     */
    var listener: ListEventListener? = null

    init {
        // When the owning fragment is destroyed, this observer removes itself, cancels any pending
        // history task and its scope, empties the change stack (index -1), tells history
        // listeners, and cancels the link preview job, so no queued history work or link fetch
        // runs after destroy.
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                val history = history
                history.pendingTask?.let { task ->
                    task.job?.cancel()
                    task.scope.cancel(null)
                }
                history.pendingTask = null
                history.changeStack.apply {
                    index = -1
                    changes.clear()
                }
                history.notifyStateChanged()
                linkDataRunner?.job?.cancel()
            }
        })
        // An owner that implements ListEventListener becomes the listener by default.
        // registerListener and setHolderListener can replace it later.
        if (listener == null && owner is ListEventListener) {
            listener = owner
        }
    }

    val panelOffset: Int by lazy {
        // Height of the open tool strip: 55 dp converted to pixels.
        DisplayUtils.dpToPx(recyclerView.context, 55).toInt()
    }

    val textScale: Float
        get() = sharedPrefs.getFloat("editorTextSize", 1.0f)

    val isWordLimitReached: Boolean
        get() = wordLimit != -1 && wordCount >= wordLimit

    val isCharacterLimitReached: Boolean
        get() = characterLimit != -1 && characterCount >= characterLimit

    /**
     * Loader mode shows a single row. Otherwise it is the item count plus one for each of the
     * header and footer; for example, 5 items with both give 7.
     */
    override fun getItemCount(): Int {
        if (isLoading) return 1
        var count = items.size
        if (headerOnly) count++
        if (footerOnly) count++
        return count
    }

    /**
     * Types: 8 is the header, 9 the footer, 10 the loader, and the rest come from the item. The
     * footer is checked at items.size plus the header offset. For example, with both rows and 3
     * items, position 0 is 8, positions 1 to 3 map to items 0 to 2, and position 4 is 9. Item
     * checks run in this order, so isHeader wins over isTitle. An unmatched item gives -1, which
     * produces a zero-height empty row.
     */
    override fun getItemViewType(position: Int): Int = when {
        isLoading -> 10
        headerOnly && position == 0 -> 8
        footerOnly && position == items.size + (if (headerOnly) 1 else 0) -> 9
        else -> {
            val idx = if (headerOnly) position - 1 else position
            val item = items[idx]
            when {
                item.isHeader() -> 11
                item.isTitle() -> 1
                item.isSubtitle() -> 2
                item.isCheckable() -> 12
                item.isDivider() -> 13
                item is ParagraphItem -> 6
                item is IndentedItem -> 4
                item is LinkItem -> 3
                item is ComicPanelItem -> 5
                item is CollageEditorItem -> 7
                else -> -1
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // recyclerView is first set here. Every lazy value that reads it (preferences, input
        // manager, panel offset, default panel size) must wait until this call.
        this.recyclerView = recyclerView
        this.recyclerView.setHasFixedSize(true)
        // Up to 100 off-screen rows keep their views. The pool holds one recycled header, footer
        // and title holder, 20 paragraph holders and 10 embed holders.
        this.recyclerView.setItemViewCacheSize(100)
        // Without an item animator, notifyItemChanged and moves apply immediately with no change
        // animation.
        this.recyclerView.itemAnimator = null
        this.recyclerView.recycledViewPool.setMaxRecycledViews(8, 1)
        this.recyclerView.recycledViewPool.setMaxRecycledViews(9, 1)
        this.recyclerView.recycledViewPool.setMaxRecycledViews(1, 1)
        this.recyclerView.recycledViewPool.setMaxRecycledViews(6, 20)
        this.recyclerView.recycledViewPool.setMaxRecycledViews(3, 10)

        touchHelper = ItemTouchHelper(ItemTouchCallback(this))
        touchHelper?.attachToRecyclerView(recyclerView)

        // Fails at once unless a LinearLayoutManager is already set on the RecyclerView.
        recyclerView.layoutManager as LinearLayoutManager

        mentioner?.let { m ->
            val bottomPadding = this.recyclerView.paddingBottom
            // The mention panel fills the list's bottom padding less 16 dp. For example, 200 px of
            // padding with 16 dp at density 2 (32 px) gives 168 px.
            val mentionerHeight = bottomPadding - DisplayUtils.dpToPxInt(this.recyclerView.context, 16)
            m.binding.mentioningLayout.layoutParams.height = mentionerHeight
        }
        mentioner?.showClose()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Delegates with an empty payload list, which means a full bind.
        onBindViewHolder(holder, position, ArrayList())
        listener?.onBound(holder)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Bindings are inflated through their static inflate method, looked up by name.
        val holder: RecyclerView.ViewHolder = when (viewType) {
            // Each binding class exposes a static method named "inflate" taking an inflater, a parent
            // and an attach flag. Renaming that method breaks inflation at runtime.
            1, 2 -> {
                val binding = EditorTitleFooterItemBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, parent.inflater(), parent, false) as EditorTitleFooterItemBinding
                LinkHeaderHolder(binding)
            }

            3 -> {
                val binding = EditorEmbedItemBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, parent.inflater(), parent, false) as EditorEmbedItemBinding
                LinkPreviewViewHolder(binding)
            }

            4 -> {
                val binding = EditorEquationItemBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, parent.inflater(), parent, false) as EditorEquationItemBinding
                EquationHolder(binding)
            }

            5 -> {
                val binding = EditorMediaItemBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, parent.inflater(), parent, false) as EditorMediaItemBinding
                // Picture rows use panel mode both in a panel-only editor and in a comic chapter
                // (isComic).
                MediaItemViewHolder(binding, panelOnly || isComic)
            }

            6 -> {
                val binding = EditorTextItemBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, parent.inflater(), parent, false) as EditorTextItemBinding
                TextItemHolder(binding, panelOnly)
            }

            7 -> {
                val binding = EditorCollageItemBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, parent.inflater(), parent, false) as EditorCollageItemBinding
                CollageViewHolder(binding)
            }

            8 -> {
                // A header row is created only when headerOnly is set, so a header creator must be
                // registered before the list is shown with that flag. Otherwise this throws.
                headerCreator?.createView(parent)
                    ?: throw RuntimeException(
                        "Header creator not set:: ${ContentEditorAdapter::class.java.name}"
                    )
            }

            9 -> {
                // The same rule holds for the footer: footerOnly needs a registered footer
                // creator.
                footerCreator?.createView(parent)
                    ?: throw RuntimeException(
                        "Footer creator not set:: ${ContentEditorAdapter::class.java.name}"
                    )
            }

            10 -> {
                val view = parent.inflate(R.layout.content_loader_layout, false)
                val layout = view as FrameLayout
                layout.show()
                ViewCompatHelper.setElevation(layout, 0.0f)
                // -1 is MATCH_PARENT, so the loader fills the list in both directions.
                layout.layoutParams.width = -1
                layout.layoutParams.height = -1
                LoaderHolder(parent, view)
            }

            11 -> {
                val binding = EditorImageTitleBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, parent.inflater(), parent, false) as EditorImageTitleBinding
                ImageTitleHolder(binding)
            }

            12 -> {
                val binding = EmbedApplinkLayoutBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, parent.inflater(), parent, false) as EmbedApplinkLayoutBinding
                EmbedApplinkHolder(binding)
            }

            13 -> {
                val binding = EmbedRespondLayoutBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, parent.inflater(), parent, false) as EmbedRespondLayoutBinding
                EmbedRespondHolder(binding)
            }

            else -> {
                // Items with no known type (view type -1) get a full-width row of zero height.
                val emptyView = View(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(-1, 0)
                }
                EmptyHolder(parent, emptyView)
            }
        }

        // The listener sees every new holder before its callbacks are attached.
        listener?.onCreated(holder)

        (holder as? ParagraphHolder<*>)?.let { editor ->
            editor.setOnFocused {
                // The holder reports an adapter position, which is converted to an item index
                // before it becomes the focused index.
                focusedIndex = toItemIndex(editor.adapterPosition)
                updateToolsState()
                focusListener?.invoke()
            }
            // Each of these lambdas reads adapter state when called, not when it is set. This lets
            // one holder serve any row it is later bound to.
            editor.setEditingEnabledProvider { isEditingEnabled }
            editor.setOnInsertItem { item -> addItem(item) }
            editor.setOnRemoveItem { index -> indentAt(index) }
            editor.setOnChangeRecorded { before, after, key ->
                recordChange(toItemIndex(editor.adapterPosition), before, after, key)
            }
            // The item id sent with the URL lets tryGetLinkData find the row again even if it has
            // moved by the time the preview arrives.
            editor.setOnLinkTyped { url ->
                linkDataRunner?.submit(items[toItemIndex(editor.adapterPosition)].id to url)
            }
            // Every text change recounts both words and characters. Each count returns early when
            // its limit or mode does not apply.
            editor.setOnTextChanged {
                countWords()
                countCharacters()
            }
            editor.setOnMediaClicked { item -> onMediaClicked?.invoke(item) }
            editor.setOnEmbedChanged { id, view -> onEmbedChange?.invoke(id, view) }
            editor.setTextScaleProvider { textScale }
            editor.setWordLimitProvider { isWordLimitReached }
            editor.setCharacterLimitProvider { isCharacterLimitReached }
            editor.setOnWordCountRequested { countWords() }
            // Backspace at the start of a row runs indentAt, which steps the row back one level,
            // merges it into its neighbour, or removes a panel.
            editor.setOnBackspaceAtStart { indentAt(toItemIndex(editor.adapterPosition)) }
            editor.setSpanCleaner { text -> removeStyleSpans(text) }
            editor.setOnMentioning { active -> setMentioning(active) }
            editor.setOnBatchRecorded { changes -> history.recordBatch(changes) }
            editor.setOnItemEdited { position, payload -> notifyItemEdited(position, payload) }
            editor.setPositionMapper { position -> toItemIndex(position) }
            editor.setItemFilter { item -> filter(item) }
            editor.setOnCharacterCountRequested { countCharacters() }
            editor.setInputManagerProvider { inputManager }
            editor.setOnFocusLost { clearFocus(editor) }
            editor.setMentionerProvider { mentioner }
            editor.setRecyclerViewProvider { recyclerView }
            editor.setOnToolsVisibility { visible -> setToolsVisible(visible, true) }
            editor.setOnScrollRequested { position -> scrollTo(position) }
            editor.setTitleHintProvider { itemSize }
            editor.setFooterHintProvider { mentionHint }
            editor.setOnQ { updateToolsState() }
            editor.setOnTitleSubmitted { title -> updateTitle(title) }
            editor.setContentTitleProvider { contentTitle }
            editor.setOnHeaderImageRemoved { handleIndent() }
            editor.setOnUploadStarted { id -> markUploading(id) }
            editor.setOnUploadFinished { id -> markUploadFinished(id) }
            editor.setLabelProvider { labelText }
            editor.setOnScrollToCursor { scrollTo(editor.adapterPosition) }
            // getOrNull returns null for a holder that has no valid position (toItemIndex of -1 is
            // -2 or -1), so no exception is thrown.
            editor.item = { items.getOrNull(toItemIndex(editor.adapterPosition)) }
            editor.historyManager = { history }
            editor.isPanelMode = { panelOnly }
            editor.titleMaxLength = { titleMaxLength }
            editor.itemSize = { items.size }
            editor.hasViewHeader = { headerOnly }
            editor.hasTitleHeader = { isDividerEnabled }
            editor.hasContentFooter = { isPanelEnabled }
            editor.mentioningActive = { mentioner?.isVisible() ?: false }
            editor.onSearchUser = { query -> mentioner?.queueSearch(query) }
            editor.onDrag = { touchHelper?.startDrag(editor) }
            editor.shareMedia = { allowScreenshots }
            editor.placeholderText = { placeholder }
            // With no itemClickListener, a tap is allowed to leave the editor (true).
            editor.canLeaveActivity = { item -> itemClickListener?.invoke(item) ?: true }
            editor.onDeSelected = { updateToolsState() }
            editor.onSelectionChanged = { updateToolsState() }
            editor.onEditComplete = { countWords() }
            // Enter splits the row at the cursor: the text after it goes to a new paragraph below.
            editor.onEnter = { before, after ->
                val index = toItemIndex(editor.adapterPosition)
                items.getOrNull(index)?.let { current ->
                    current.content = before
                    // The current row keeps only the text before the cursor. addItem then places
                    // the new paragraph right after focusedIndex, which is set to this row first.
                    notifyItemChanged(toPosition(index))
                    focusedIndex = index
                    addItem(ParagraphItem(0).apply { content = TextUtils.concat("\u200e", after) })
                }
                editor.isChangesSuppressed = false
            }
            // Pasted lines stay in the row, between the text before and after the cursor.
            editor.onPasteContent = { pasted, before, after ->
                val index = toItemIndex(editor.adapterPosition)
                items.getOrNull(index)?.let { current ->
                    current.content = TextUtils.concat(before, pasted, after)
                    // Only this row is rebound. The pasted lines become part of its content rather
                    // than new items.
                    notifyItemChanged(toPosition(index))
                }
                editor.isChangesSuppressed = false
            }
            editor.onCursorMoved = { position -> scrollTo(position) }
        }
        // A long press on a picture or video row runs the host's long-click action.
        mediaLongClickAction?.let { action -> (holder as? MediaItemViewHolder)?.setItemListener(action) }

        return holder
    }

    override fun onMove(fromIndex: Int, toIndex: Int) {
        // A row can't be dropped on the header row or on the footer row. The indices are converted
        // to item indices by removing the header offset.
        if ((headerOnly && toIndex == 0) || (footerOnly && toIndex >= items.size + (if (headerOnly) 1 else 0))) return
        val from = if (headerOnly) fromIndex - 1 else fromIndex
        val to = if (headerOnly) toIndex - 1 else toIndex
        val itemA = items[from]
        val target = items[to]
        // Moves onto a title, subtitle or header item are ignored, so those items stay in place.
        if (!target.isTitle() && !target.isSubtitle() && !target.isHeader()) {
            items.removeAt(from)
            items.add(to, itemA)
            notifyItemMoved(fromIndex, toIndex)

            // Renumbers from the lower index. If the move spans more than one row and that pass
            // stopped before the higher index, the higher index is renumbered too. For example, a
            // move from 2 to 6 whose first pass returns 4 also runs indentStep(6).
            val end = indentStep(min(from, to))
            if (abs(from - to) > 1 && end < max(from, to)) {
                indentStep(max(from, to))
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // A row leaving the window gives up focus, and the keyboard is hidden if that row held an
        // EditText with focus.
        clearFocus(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Focus is cleared before unbind so a recycled holder carries no focus or keyboard to its
        // next row.
        clearFocus(holder)
        if (holder is ParagraphHolder<*>) {
            holder.unbind()
        }
        listener?.onRecycled(holder)
    }

    /**
     * Searches every descendant of the row for the focused view. The keyboard is hidden only when
     * that view is an EditText, using that view's window token.
     */
    fun clearFocus(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        if (view is ViewGroup) {
            view.forEachDescendant { child ->
                if (child.hasFocus()) {
                    child.clearFocus()
                    if (child is EditText) {
                        inputManager?.hideSoftInputFromWindow(child.windowToken, 0)
                    }
                }
            }
        } else if (view.hasFocus()) {
            holder.itemView.clearFocus()
            if (holder.itemView is EditText) {
                inputManager?.hideSoftInputFromWindow(holder.itemView.windowToken, 0)
            }
        }
    }

    /**
     * In panel mode this recounts real panels. While editing, it makes sure a placeholder ends the
     * list; when not editing, it drops a trailing placeholder. For example, three panels and a
     * placeholder give panelCount 3.
     */
    fun refreshPanelPlaceholder() {
        if (panelOnly) {
            panelCount = 0
            for (item in items) {
                if (item is ComicPanelItem && item.id != "panelPlaceholder") {
                    panelCount++
                }
            }
            if (isEditingEnabled) {
                if (items.isEmpty()) {
                    items.add(createPanelPlaceholder())
                } else if (items[items.size - 1].id != "panelPlaceholder") {
                    items.add(createPanelPlaceholder())
                }
            } else if (items.isNotEmpty() && items[items.size - 1].id == "panelPlaceholder") {
                items.removeAt(items.size - 1)
            }
        }
    }

    fun toggleParagraphBreak() {
        // Only top-level paragraphs that are not list items can toggle a paragraph break. The
        // row's holder must be on screen: getEditorAt returns null for off-screen rows, and then
        // nothing changes.
        withFocusedParagraph { position, item ->
            if (item.indentLevel == 0 && !item.isList()) {
                val editor = getEditorAt(if (headerOnly) position + 1 else position)
                if (editor != null) {
                    editor.finishComposing()
                    // The before and after Bundles hold the item id and the changed field, which
                    // lets undo find the item and restore that one value.
                    val before = bundleOf("id" to item.id, "hasParagraphBreak" to item.hasParagraphBreak)
                    item.hasParagraphBreak = !item.hasParagraphBreak
                    val after = bundleOf("id" to item.id, "hasParagraphBreak" to item.hasParagraphBreak)
                    recordChange(position, before, after, "paragraphBreak")
                    notifyItemEdited(position, "paragraphBreak")
                }
            }
        }
    }

    fun toggleQuote() {
        // Quote has three states that cycle: plain, then quote (itemType 2), then block quote,
        // then plain (itemType 0). Only top-level paragraphs take part.
        withFocusedParagraph { position, item ->
            if (item.indentLevel == 0) {
                val editor = getEditorAt(if (headerOnly) position + 1 else position)
                if (editor != null) {
                    editor.finishComposing()
                    val before = bundleOf(
                        "id" to item.id,
                        "itemType" to item.itemType,
                        "blockQuote" to item.blockQuote
                    )
                    if (item.isQuoteType()) {
                        if (!item.blockQuote) {
                            item.blockQuote = true
                        } else {
                            item.itemType = 0
                            item.blockQuote = false
                        }
                    } else {
                        item.itemType = 2
                        item.blockQuote = false
                        // Turning a row into a quote can end a numbered run, so the numbers from
                        // this row onward are recomputed.
                        indentStep(position)
                    }
                    val after = bundleOf(
                        "id" to item.id,
                        "itemType" to item.itemType,
                        "blockQuote" to item.blockQuote
                    )
                    recordChange(position, before, after, "quote")
                    notifyItemEdited(position, "quote")
                }
            }
        }
    }

    fun notifyPanelChanged() {
        // Rebinds every row, header and footer included, with a payload string rather than a full
        // rebind.
        notifyItemRangeChanged(0, itemCount, "com.evrovan.erudirereader.selectedReadFont")
    }

    fun handleMediaResult(mediaItem: MediaItem, requestCode: Int): Boolean {
        // Only request code 330 with a media type of 1 becomes a panel. Anything else returns
        // false and changes nothing.
        if (requestCode == 330 && mediaItem.type == 1) {
            val panelItem = ComicPanelItem(4)
            panelItem.setUri(mediaItem.uri)
            panelItem.width = mediaItem.width
            panelItem.height = mediaItem.height
            panelItem.setMimeType(mediaItem.mimeType)
            panelItem.setOwnerId(currentUserId)
            addItem(panelItem)
            // addItem removed the trailing placeholder before inserting the panel, so panel mode
            // adds a new placeholder after it.
            if (panelOnly) {
                addItem(createPanelPlaceholder())
            }
            return true
        }
        return false
    }

    fun setTextSize(level: Int) {
        // Levels 0, 1 and 2 map to 0.85, 1.0 and 1.2. Any other level, negative ones included,
        // gives 1.5. For example, level 2 stores 1.2.
        val scale = when (level) {
            0 -> 0.85f
            1 -> 1.0f
            2 -> 1.2f
            else -> 1.5f
        }
        // commit = true writes the value before the rebind below reads it back through textScale.
        sharedPrefs.edit(commit = true) {
            putFloat("editorTextSize", scale)
        }
        notifyDataSetChanged()
    }

    fun getLastTitle(): String =
        items.firstOrNull { it.isTitle() }?.getTitleText()?.toString().orEmpty()

    fun createPanelPlaceholder(): ComicPanelItem {
        val item = ComicPanelItem(4)
        item.id = "panelPlaceholder"
        // Shows how many panels exist against the allowed count, for example "Add Panel 3/15".
        item.content = "Add Panel $panelCount/$defaultComicPanel"
        return item
    }

    fun updateToolsState() {
        // In panel mode, the placeholder's text is refreshed first so its count matches
        // panelCount. This runs even when no tool strip is bound.
        if (panelOnly && items[items.size - 1].id == "panelPlaceholder") {
            items[items.size - 1].content = createPanelPlaceholder().content
            notifyItemChanged(toPosition(items.size - 1))
        }
        val binding = tools?.invoke() ?: return
        // With no focused row, the tool icons keep their last state.
        if (focusedIndex == -1) return

        val item = items[focusedIndex]
        if (item.alignment == Gravity.START) {
            binding.alignment.setImageResource(R.drawable.ic_format_align_left_black_24dp)
        } else if (item.alignment == Gravity.CENTER) {
            binding.alignment.setImageResource(R.drawable.ic_format_align_center_black_24dp)
        } else {
            binding.alignment.setImageResource(R.drawable.ic_format_align_right_black_24dp)
        }

        updateAddPanel(binding)

        // This second pass overrides the alignment icon set above whenever the item supports
        // alignment. Otherwise the icon stays and is tinted as disabled.
        if (item.supportsAlignment()) {
            binding.alignment.setTintRes(R.color.black)
            when (item.alignment) {
                Gravity.CENTER -> binding.alignment.setImageResource(R.drawable.ic_format_align_center_24)
                Gravity.START -> binding.alignment.setImageResource(R.drawable.ic_format_align_left_24dp)
                else -> binding.alignment.setImageResource(R.drawable.ic_format_align_right_24)
            }
        } else {
            binding.alignment.setTintRes(R.color.whiteDark)
        }

        // The list icon shows numbered or bulleted for list rows, and a dark bullet icon when the
        // row is not a list.
        if (item is ParagraphItem && item.isList()) {
            if (item.orderedList) {
                binding.list.setImageResource(R.drawable.ic_format_list_numbered_black_24dp)
            } else {
                binding.list.setImageResource(R.drawable.ic_format_list_bulleted_black_24dp)
            }
        } else {
            binding.list.setImageResource(R.drawable.ic_format_list_bulleted_dark_24dp)
        }

        if (item is ParagraphItem && item.isQuote()) {
            if (item.blockQuote) {
                binding.quote.setImageResource(R.drawable.ic_format_quote_left_24dp)
            } else {
                binding.quote.setImageResource(R.drawable.ic_format_quote_block_24dp)
            }
        } else {
            binding.quote.setImageResource(R.drawable.ic_format_quote_grey_500_24dp)
        }

        // Header colours: main header, plain heading, or disabled when the row is not a heading.
        if (item is ParagraphItem && item.isHeading()) {
            if (item.mainHeader) {
                binding.header.setTextColor(HelperMethodUtil.getAttrColor(binding.context, R.attr.vectorColor))
            } else {
                binding.header.setTextColor(HelperMethodUtil.getAttrColor(binding.context, R.attr.textColor))
            }
        } else {
            binding.header.setTextColor(HelperMethodUtil.getAttrColor(binding.context, R.attr.disabledTextColor))
        }

        if (item is ParagraphItem && (item.isHeading() || item.isEditable())) {
            if (item.hasParagraphBreak) {
                binding.indentIncrease.setColorFilter(HelperMethodUtil.getAttrColor(binding.context, R.attr.vectorColor))
            } else {
                binding.indentIncrease.setColorFilter(HelperMethodUtil.getAttrColor(binding.context, R.attr.disabledIconColor))
            }
        }

        if (item.canIndent()) {
            // Lists allow two nested levels, other text three.
            if (item.indentLevel < (if (!item.isList()) 3 else 2)) {
                binding.indentIncrease.setColorFilter(HelperMethodUtil.getAttrColor(binding.context, R.attr.vectorColor))
            } else {
                binding.indentIncrease.setColorFilter(HelperMethodUtil.getAttrColor(binding.context, R.attr.disabledIconColor))
            }
            // Decrease is enabled only when the row is indented.
            if (item.indentLevel > 0) {
                binding.indentDecrease.setColorFilter(HelperMethodUtil.getAttrColor(binding.context, R.attr.vectorColor))
            } else {
                binding.indentDecrease.setColorFilter(HelperMethodUtil.getAttrColor(binding.context, R.attr.disabledIconColor))
            }
        }
    }

    fun handleIndent() {
        // Removes the first item only when it is a header item. The focused index moves up by one
        // so it still points at the same row, and the removal is recorded for undo.
        items.getOrNull(0)?.takeIf { it.isHeader() }?.let { first ->
            items.removeAt(0)
            if (focusedIndex > 0) focusedIndex--
            notifyItemRemoved(toPosition(0))
            history.recordRemoval(0, first)
        }
    }

    fun getPages(): Fragment? {
        // Returns null when there is no provider or its fragment has not reached CREATED.
        // countWords and load then do nothing.
        val frag = fragmentProvider?.invoke() ?: return null
        return if (frag.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) frag else null
    }

    fun toggleAlignment() {
        // Only items that canAlign take part, and the row's holder must be on screen.
        withFocusedParagraph { position, item ->
            if (item.canAlign()) {
                val editor = getEditorAt(if (headerOnly) position + 1 else position)
                if (editor != null) {
                    editor.finishComposing()
                    val changes = ArrayList<Change>()
                    // An indented row is reset to level 0 before its alignment changes. Both
                    // changes go into one batch, so a single undo restores both.
                    if (item.isIndentable()) {
                        val level = item.indentLevel
                        if (level != 0) {
                            item.indentLevel = 0
                            val before = bundleOf("id" to item.id, "indentLevel" to level)
                            val after = bundleOf("id" to item.id, "indentLevel" to 0)
                            changes.add(UpdateChange(position, before, after, "indent"))
                        }
                    }
                    val before = bundleOf("id" to item.id, "alignment" to item.alignment)
                    // Cycles start -> center -> end -> start.
                    val current = item.alignment
                    var next = Gravity.START
                    if (current != Gravity.CENTER) {
                        if (current == Gravity.START) {
                            next = Gravity.CENTER
                        }
                    } else {
                        next = Gravity.END
                    }
                    item.alignment = next
                    val after = bundleOf("id" to item.id, "alignment" to item.alignment)
                    changes.add(UpdateChange(position, before, after, "alignment"))
                    history.recordBatch(changes)
                    notifyItemEdited(position, "alignment")
                    // The indent payload is sent only when the batch holds the indent change as
                    // well as the alignment change.
                    if (changes.size > 1) {
                        notifyItemEdited(position, "indent")
                    }
                }
            }
        }
    }

    fun toggleHeader() {
        // Header has three states that cycle: plain, then heading (itemType 3, mainHeader false),
        // then main header, then plain (itemType 0). Only top-level paragraphs take part.
        withFocusedParagraph { position, item ->
            if (item.indentLevel == 0) {
                val editor = getEditorAt(if (headerOnly) position + 1 else position)
                if (editor != null) {
                    editor.finishComposing()
                    val before = bundleOf(
                        "id" to item.id,
                        "itemType" to item.itemType,
                        "mainHeader" to item.mainHeader
                    )
                    if (item.isHeaderType()) {
                        if (!item.mainHeader) {
                            item.mainHeader = true
                        } else {
                            item.itemType = 0
                        }
                    } else {
                        item.itemType = 3
                        item.mainHeader = false
                        // Turning a row into a heading can end a numbered run below it, so numbers
                        // are recomputed from here.
                        indentStep(position)
                    }
                    val after = bundleOf(
                        "id" to item.id,
                        "itemType" to item.itemType,
                        "mainHeader" to item.mainHeader
                    )
                    recordChange(position, before, after, "header")
                    notifyItemEdited(position, "header")
                }
            }
        }
    }

    fun toggleList() {
        // Lists cycle: not a list, then bulleted (itemType 1), then numbered, then plain (itemType
        // 0). Unlike header and quote, indented rows may toggle too.
        withFocusedParagraph { position, item ->
            val editor = getEditorAt(if (headerOnly) position + 1 else position)
            if (editor != null) {
                editor.finishComposing()
                val before = bundleOf(
                    "id" to item.id,
                    "itemType" to item.itemType,
                    "orderedList" to item.orderedList,
                    "indentLevel" to item.indentLevel,
                    "number" to item.number
                )
                if (item.isList()) {
                    if (!item.orderedList) {
                        item.orderedList = true
                    } else {
                        item.itemType = 0
                    }
                } else {
                    item.itemType = 1
                    item.orderedList = false
                    // Lists allow at most indent level 2, so a deeper row is clamped when it
                    // becomes a list. For example, level 3 becomes 2.
                    if (item.indentLevel > 2) {
                        item.indentLevel = 2
                        notifyItemEdited(position, "indent")
                    }
                }
                // Every list toggle renumbers from this row, so the "number" stored in the after
                // Bundle is the recomputed one.
                indentStep(position)
                val after = bundleOf(
                    "id" to item.id,
                    "itemType" to item.itemType,
                    "orderedList" to item.orderedList,
                    "indentLevel" to item.indentLevel,
                    "number" to item.number
                )
                recordChange(position, before, after, "list")
                notifyItemEdited(position, "list")
            }
        }
    }

    fun setOnAddEquationListener(listener: (Int) -> Unit) {
        onAddEquation = listener
    }

    fun updateTitle(title: String) {
        // The typed title is the content's title that saving reads (contentTitle).
        contentTitle = title
        // Only the first title item is updated, and only its row is rebound.
        val entry = items.withIndex().firstOrNull { it.value.isTitle() }
        if (entry != null) {
            entry.value.content = title
            notifyItemChanged(toPosition(entry.index))
        }
    }

    fun countCharacters() {
        // Counts only when a character limit is set and editing is on. Trimmed contents of
        // non-empty items are joined with single spaces. For example, "Hi " and " there" give "Hi
        // there", which is 8. The result is clamped to the limit, so a 600-character text with a
        // limit of 500 shows "500 / 500".
        if (characterLimit != -1 && isEditingEnabled) {
            characterCount = items
                .filter { !it.isEmpty() }
                .map { it.content.toString() }
                .joinToString(" ") { it.trim() }
                .length
            characterCount = characterCount.coerceIn(0, characterLimit)
            tools?.invoke()?.textCounter?.let { label ->
                label.text = "$characterCount / $characterLimit"
            }
            onCharacterCount?.invoke(characterCount)
        }
    }

    /**
     * Item index to adapter position. For example, with a header, item 0 is position 1.
     */
    fun toPosition(adapterIdx: Int): Int =
        if (headerOnly) adapterIdx + 1 else adapterIdx

    fun getContentJson(): String {
        // The trailing placeholder is dropped from a copy, so the markup never includes it and
        // items stays unchanged.
        val list = ArrayList(items)
        if (list.isNotEmpty() && list[list.size - 1].id == "panelPlaceholder") {
            list.removeAt(items.size - 1)
        }
        return ContentTagParser.buildMarkup(list)
    }

    /** The draft check's names for the title and the content's markup. */
    fun getTitle(): String = contentTitle

    fun getContent(): String = getContentJson()

    /**
     * Returns a copy of the items without a trailing placeholder. Changes to the returned list
     * don't reach the adapter.
     */
    fun getContentItems(): List<ListItem> {
        val list = ArrayList(items)
        if (list.isNotEmpty() && list[list.size - 1].id == "panelPlaceholder") {
            list.removeAt(items.size - 1)
        }
        return list
    }

    fun <VH : RecyclerView.ViewHolder> registerHeaderCreator(creatorBinder: ViewCreator<VH>) {
        headerCreator = creatorBinder
    }

    // The topic page's names (TopicDetailFragment): its header row, its access, and its footer's
    // comment count.
    /** The topic's header row (the list's header). */
    fun setTopicListener(creator: ViewCreator<*>) {
        headerCreator = creator
    }

    /** Content the viewer may not have in full (or offline) may not be captured either. */
    fun attach(activity: Activity, allowed: Boolean) = setScreenshotsAllowed(activity, allowed)

    /** The content items by index (the same list as [items]); a page's index maps to its row through it. */
    @JvmField val paragraphs: MutableList<ListItem> = items

    /** The content's comment count, which the footer shows. */
    var commentCount = 0

    /** The comment count changed: the footer row is bound again. */
    fun setCount(count: Int?) {
        commentCount = count ?: 0
        // The footer is the last adapter position, so it is rebound with a "commentCount" payload.
        if (footerOnly) notifyItemChanged(itemCount - 1, "commentCount")
    }

    /** A comment was sent on the content: the footer row (its comments) is bound again. */
    fun onCommented() {
        if (footerOnly) notifyItemChanged(itemCount - 1)
    }

    fun applyContentTitle(contentTitle: String) {
        this.contentTitle = contentTitle
    }

    fun setOnWordCountListener(listener: (Int) -> Unit) {
        onWordLimit = listener
    }

    fun scrollTo(position: Int = toPosition(focusedIndex)) {
        // Waits for the RecyclerView to be ready before scrolling. Any exception, including a
        // RecyclerView that was never attached (lateinit), is caught and the scroll is skipped.
        try {
            recyclerView.doOnReady { it.scrollToPosition(position) }
        } catch (e: Exception) {
        }
    }

    fun countWords() {
        // Runs in the fragment's lifecycleScope once it is created. The texts are read on the
        // calling coroutine, and only the counting moves to Dispatchers.Default.
        val fragment = getPages() ?: return
        fragment.lifecycleScope.launchWhenCreated {
            // Nothing is counted when there is neither a limit nor a listener, or when editing is
            // off.
            if (wordLimit == -1 && onWordLimit == null) return@launchWhenCreated
            if (!isEditingEnabled) return@launchWhenCreated
            // Only non-empty body items count, so titles, footers and media rows add no words.
            val texts = items
                .filter { it.isBody() && !it.isEmpty() }
                .map { it.content.toString() }
            wordCount = withContext(Dispatchers.Default) {
                texts
                    .joinToString(" ") { it.trim() }
                    .countOfWords()
            }
            // With a limit, the count is clamped. For example, 520 words with a limit of 500
            // becomes 500 and shows "500 / 500 Words".
            wordCount = if (wordLimit == -1) wordCount else wordCount.coerceIn(0, wordLimit)
            tools?.invoke()?.textCounter?.let { label ->
                label.text = if (wordLimit == -1) {
                    if (wordCount == 0) "None"
                    else " $wordCount ${pluralize("Word", wordCount)}"
                } else {
                    "$wordCount / $wordLimit Words"
                }
            }
            onWordLimit?.invoke(wordCount)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Nothing is bound in loader mode. Only the listener hears about the row.
        if (!isLoading) {
            if (headerOnly && position == 0) {
                // The creators are stored with a wildcard type and cast here, so each one must
                // accept the holder it created.
                val creator = headerCreator as ViewCreator<RecyclerView.ViewHolder>?
                creator?.bindView(holder, payloads)
            } else if (footerOnly && position == items.size + (if (headerOnly) 1 else 0)) {
                val creator = footerCreator as ViewCreator<RecyclerView.ViewHolder>?
                creator?.bindView(holder, payloads)
            } else if (payloads.isEmpty()) {
                (holder as? ParagraphHolder<ListItem>)?.bind(items[if (headerOnly) position - 1 else position])
            } else {
                (holder as? ParagraphHolder<ListItem>)?.bindPayloads(items[if (headerOnly) position - 1 else position], payloads)
            }
        }
        listener?.onBound(holder)
    }

    fun currentRecyclerView(): RecyclerView? = recyclerView

    @JvmName("setEditingEnabled")
    fun setCountEnabled(enabled: Boolean) {
        // Switching modes empties the undo stack, so no change made in one mode can be undone in
        // the other.
        isEditingEnabled = enabled
        val history = history
        history.changeStack.apply {
            index = -1
            changes.clear()
        }
        history.notifyStateChanged()
        // Adds the trailing panel placeholder when editing starts and removes it when editing
        // stops.
        refreshPanelPlaceholder()

        val binding = tools?.invoke()
        if (binding != null) {
            binding.root.visibility = if (enabled) View.VISIBLE else View.GONE
            setToolsVisible(enabled, false)

            // Counter choice: words when a word limit or a word listener exists, otherwise
            // characters when a character limit is above 0, otherwise no counter is shown.
            if (!enabled) {
                binding.textCounter.hide()
            } else if (wordLimit <= 0 && onWordLimit == null) {
                if (characterLimit > 0) {
                    countCharacters()
                    binding.textCounter.show()
                }
            } else {
                countWords()
                binding.textCounter.show()
            }
        }

        // The list is rebound only when there is something to show: items, or a header or footer
        // row.
        if (items.isNotEmpty() || headerOnly || footerOnly) {
            notifyDataSetChanged()
        }
    }

    fun getEditorAt(position: Int): ParagraphHolder<*>? {
        // Takes an adapter position, not an item index. Returns null for rows that are off screen
        // or are not ParagraphHolders.
        return recyclerView.findViewHolderForAdapterPosition(position) as? ParagraphHolder<*>
    }

    /**
     * Handles backspace at the start of the row at an item index, and tries three cases in order:
     * a footer subtitle only moves the selection up, panel mode removes the panel, and a top-level
     * plain paragraph merges into its neighbour. Any other row steps back one formatting level.
     */
    fun indentAt(position: Int) {
        val item = items[position]

        // Backspace in the footer subtitle never deletes it. The selection and focus move to the
        // row above instead.
        if (item.isSubtitle() && position != 0 && isPanelEnabled) {
            item.isSelected = false
            notifyItemChanged(if (headerOnly) position + 1 else position)

            val prevIdx = position - 1
            items[prevIdx].isSelected = true
            notifyItemChanged(toPosition(prevIdx))
            focusedIndex = prevIdx
            updateToolsState()
            return
        }

        if (panelOnly) {
            val batchChanges = ArrayList<Change>()
            // The first row merges into the row after it. After the removal that row sits at index
            // 0, so neighborIdx is reset below.
            var neighborIdx = if (position == 0) position + 1 else position - 1
            val neighbor = items[neighborIdx]

            batchChanges.add(ItemChange(ChangeType.REMOVE, position, item.toBundle()))
            items.removeAt(position)
            if (position == 0) neighborIdx = 0
            notifyItemRemoved(if (headerOnly) position + 1 else position)
            // Removing the placeholder doesn't change the panel count.
            if (item.id != "panelPlaceholder") {
                panelCount--
            }

            val prevState = bundleOf(
                "id" to neighbor.id,
                "selected" to neighbor.isSelected,
                "cursorPosition" to neighbor.cursorPosition,
                "content" to neighbor.content
            )
            // The after state wraps the content in a new SpannableString, so later edits to the
            // neighbour don't change the recorded state.
            val newState = bundleOf(
                "id" to neighbor.id,
                "selected" to neighbor.isSelected,
                "cursorPosition" to neighbor.cursorPosition,
                "content" to SpannableString(neighbor.content)
            )
            // The removal and the neighbour's update go into one batch, so a single undo restores
            // both.
            batchChanges.add(UpdateChange(neighborIdx, prevState, newState, ""))
            history.recordBatch(batchChanges)
            indentStep(neighborIdx)
            focusedIndex = neighborIdx
            updateToolsState()
            return
        }

        // Merging needs more rows than the title row (when the divider is on) plus one paragraph.
        // For example, with the divider on, a list of title and one paragraph (size 2) never
        // merges, and the last body row stays.
        if (item is ParagraphItem && item.isEditable() &&
            !item.hasParagraphBreak && item.indentLevel == 0 &&
            items.size > (if (isDividerEnabled) 2 else 1)
        ) {
            // A non-empty first row is not merged into the row after it.
            if (position == 0 && !item.isEmpty()) return
            // Merges the removed paragraph into its neighbour.
            val batchChanges = ArrayList<Change>()
            var neighborIdx = if (position == 0) position + 1 else position - 1
            val neighbor = items[neighborIdx]

            batchChanges.add(ItemChange(ChangeType.REMOVE, position, item.toBundle()))
            items.removeAt(position)
            if (position == 0) neighborIdx = 0
            notifyItemRemoved(if (headerOnly) position + 1 else position)

            val prevState = bundleOf(
                "id" to neighbor.id,
                "selected" to neighbor.isSelected,
                "cursorPosition" to neighbor.cursorPosition,
                "content" to neighbor.content
            )

            // When the neighbour is single-line, the moved text's line breaks become spaces. For
            // example, "a\nb" is appended as "a b".
            val removedText: CharSequence = if (item.isEmpty()) "" else item.getDisplayText()
            val textToAppend: CharSequence =
                if (!neighbor.isMultiline() && removedText.isNotEmpty()) {
                    removedText.replaceChar('\n', ' ')
                } else removedText

            neighbor.isSelected = true
            // The cursor goes to the join point. For example, a neighbour "Hello" gets cursor 5,
            // and the moved text follows it.
            neighbor.cursorPosition = neighbor.content.length
            neighbor.content = TextUtils.concat(neighbor.content, textToAppend)
            notifyItemChanged(toPosition(neighborIdx))

            val newState = bundleOf(
                "id" to neighbor.id,
                "selected" to neighbor.isSelected,
                "cursorPosition" to neighbor.cursorPosition,
                "content" to SpannableString(neighbor.content)
            )
            batchChanges.add(UpdateChange(neighborIdx, prevState, newState, ""))
            history.recordBatch(batchChanges)
            indentStep(neighborIdx)
            // When the row right after the title was merged away, the row now at index 2 is
            // rebound if it is empty.
            if (isDividerEnabled && position == 1 && items.size > 2) {
                val nextIdx = position + 1
                if (items[nextIdx].isEmpty()) {
                    notifyItemChanged(toPosition(nextIdx))
                }
            }
            focusedIndex = neighborIdx
            updateToolsState()
        } else {
            // The only remaining paragraph, already plain and top-level, has nothing to step back,
            // so nothing changes.
            if (item is ParagraphItem && item.isEditable() &&
                !item.hasParagraphBreak && item.indentLevel == 0 &&
                items.size == (if (isDividerEnabled) 2 else 1)
            ) return

            var current: ListItem = item
            val hasBreak = (item as? ParagraphItem)?.hasParagraphBreak == true
            val indentLevel = item.indentLevel
            // The before state records only the level that will change: the indent level, the
            // paragraph break, or the full type, cursor and content when the row is converted to a
            // paragraph.
            val prevState = bundleOf()
            prevState.putString("id", item.id)
            if (indentLevel > 0) {
                prevState.putInt("indentLevel", item.indentLevel)
            } else if (hasBreak) {
                prevState.putBoolean("hasParagraphBreak", true)
            } else {
                prevState.putInt("itemType", item.itemType)
                prevState.putInt("cursorPosition", item.cursorPosition)
                prevState.putCharSequence("content", item.content)
                item.saveToBundle(prevState)
            }

            // Steps back one level: indent, then paragraph break, then plain paragraph.
            if (item.indentLevel > 0) {
                item.indentLevel = item.indentLevel - 1
            } else {
                val paragraph = item as? ParagraphItem
                if (paragraph != null && paragraph.hasParagraphBreak) {
                    paragraph.hasParagraphBreak = false
                } else {
                    // toParagraph may swap in a new ParagraphItem with the same id, so the after
                    // state reads from current rather than from item.
                    val converted = toParagraph(item)
                    current = converted
                    var body: CharSequence = converted.getDisplayText()
                    // An empty item gets an empty body. A row that doesn't keep line breaks has
                    // them turned into spaces.
                    if (!current.isContentEmpty()) {
                        if (!current.keepsLineBreaks()) {
                            body = body.replaceChar('\n', ' ')
                        }
                    } else {
                        body = ""
                    }
                    converted.content = TextUtils.concat("\u200e", body)
                }
            }
            notifyItemChanged(if (headerOnly) position + 1 else position)
            // Renumbers from the changed row, since leaving a list or losing an indent changes the
            // numbered run around it.
            indentStep(position)

            val newState = bundleOf()
            newState.putString("id", current.id)
            if (indentLevel > 0) {
                newState.putInt("indentLevel", current.indentLevel)
            } else if (hasBreak) {
                newState.putBoolean("hasParagraphBreak", false)
            } else {
                newState.putInt("itemType", current.itemType)
                newState.putCharSequence("content", SpannableString(current.content))
                current.saveToBundle(newState)
            }

            history.record(position, prevState, newState, "")
            updateToolsState()
        }
    }

    /**
     * Adapter position to item index. For example, with a header, position 0 (the header row)
     * gives -1.
     */
    fun toItemIndex(position: Int): Int = if (headerOnly) position - 1 else position

    fun clearContent() {
        val previous = ArrayList<ListItem>()
        previous.addAll(items)
        panelCount = 0
        // Keeps only header items (the image title), then adds back a blank title when the divider
        // is on, one empty paragraph (or the panel placeholder in panel mode), and the footer when
        // enabled.
        items.retainAll { it.isHeader() }
        if (isDividerEnabled) {
            val title = TitleFooterItem(8)
            title.content = ""
            title.isSelected = false
            items.add(title)
        }
        if (panelOnly) {
            items.add(createPanelPlaceholder())
        } else {
            items.add(ParagraphItem(0))
        }
        if (isPanelEnabled) {
            val footer = TitleFooterItem(9)
            footer.content = ""
            footer.isSelected = false
            items.add(footer)
        }
        // Focus goes to the last item, which is the footer when isPanelEnabled is set.
        focusedIndex = items.size - 1
        notifyDataSetChanged()
        // The whole old list and the new list are recorded as one replacement, so undo brings back
        // the cleared content. This happens only while editing.
        if (previous.isNotEmpty() && items.isNotEmpty() && isEditingEnabled) {
            val current = ArrayList<ListItem>()
            current.addAll(items)
            recordReplacement(previous, current)
        }
        countWords()
        countCharacters()
    }

    suspend fun loadSuspending(
        raw: String,
        title: String,
        footer: String,
        imageUrl: String?,
        width: Int,
        height: Int
    ) {
        // An empty title leaves contentTitle unchanged, although setContents still gives the title
        // row the empty text.
        if (title.isNotEmpty()) {
            contentTitle = title
        }
        // The padding is dropped while the loader fills the list.
        val paddingTop = recyclerView.paddingTop
        val paddingBottom = recyclerView.paddingBottom
        recyclerView.setPadding(0, 0, 0, 0)
        isLoading = true
        notifyDataSetChanged()
        // Parsing runs on the calling coroutine's dispatcher. The loader row stays visible until
        // this returns.
        val contents = ContentTagParser.parseEditorItems(raw)
        isLoading = false
        // The saved padding is restored before setContents rebinds the real rows.
        recyclerView.setPadding(0, paddingTop, 0, paddingBottom)
        setContents(contents, title, footer, imageUrl, width, height)
    }

    fun smoothScrollTo(position: Int) {
        recyclerView.smoothScrollToPosition(position)
    }

    fun markUploadFinished(itemId: String) {
        val index = items.withIndex().firstOrNull { it.value.id == itemId }?.index ?: -1
        if (index != -1) {
            (items[index] as ComicPanelItem).isUploading = false
            notifyItemChanged(toPosition(index), "mediaUpload")
        }
    }

    fun setOnAddEmbedListener(listener: (Int) -> Unit) {
        onAddEmbed = listener
    }

    fun updateAddPanel(binding: EditorToolsBinding) {
        // Every listed tool button is reset to full opacity.
        listOf(
            binding.page,
            binding.header,
            binding.quote,
            binding.list,
            binding.alignment,
            binding.indentIncrease,
            binding.indentDecrease,
            binding.bold,
            binding.italic,
            binding.underline,
            binding.stroke,
            binding.format,
            binding.link
        ).forEachView { it.alpha = 1f }
    }

    fun markUploading(itemId: String) {
        val index = items.withIndex().firstOrNull { it.value.id == itemId }?.index ?: -1
        if (index != -1) {
            (items[index] as ComicPanelItem).isUploading = true
            notifyItemChanged(toPosition(index), "mediaUpload")
        }
    }

    suspend fun tryGetLinkData(linkData: Pair<String, String>) {
        val itemId = linkData.first
        val url = linkData.second
        // Text that isn't a URL produces no fetch.
        if (!url.isUrl()) return

        // The item is looked up by id both before and after the fetch, because the list may change
        // while crawl suspends. Only LinkItems take the status values (1 before the fetch, 2
        // after).
        items.withIndex().firstOrNull { it.value.id == itemId }?.let { (index, item) ->
            if (item is LinkItem) {
                item.status = 1
                // Notifications are posted to the RecyclerView's thread, so this runs correctly
                // from whatever dispatcher the runner uses.
                recyclerView.post { notifyItemChanged(toPosition(index)) }
            }
        }

        val data = WebCrawler.crawl(url)

        items.withIndex().firstOrNull { it.value.id == itemId }?.let { (index, item) ->
            if (item is LinkItem) {
                item.status = 2
                item.urlData = data
                recyclerView.post { notifyItemChanged(toPosition(index), "embed") }
            }
        }
    }

    fun toParagraph(item: ListItem): ParagraphItem {
        // An existing ParagraphItem is changed in place to type 0. Any other item is replaced in
        // the list, matched by id, by a new paragraph that copies its id, selection, alignment,
        // cursor, indent and content.
        if (item is ParagraphItem) {
            item.itemType = 0
            return item
        }
        val section = ParagraphItem(0)
        section.id = item.id
        section.isSelected = item.isSelected
        section.alignment = item.alignment
        section.cursorPosition = item.cursorPosition
        section.indentLevel = item.indentLevel
        section.content = item.content
        items.replaceMatching(section) { it.id == item.id }
        return section
    }

    override fun onDragStart(holder: RecyclerView.ViewHolder?) {
        if (holder != null) {
            // Stores the starting item index. onDragEnd compares it with the drop index to record
            // one MoveChange.
            history.dragIndex = toItemIndex(holder.adapterPosition)
        }
    }

    // Renumbers ordered list items around the given index and returns the last index it touched.
    fun indentStep(start: Int): Int {
        if (start >= 0 && start < items.size) {
            val item = items[start]
            val level = item.indentLevel
            var number = 0
            // The backward scan only runs when start > 0, so an item at index 0 always starts
            // its count at 1.
            if ((item.isNumbered() || level != 0) && !item.breaksNumbering() && start > 0) {
                for (i in start - 1 downTo 0) {
                    val previous = items[i]
                    // The backward search stops at a row that ends the run or at a shallower row.
                    // It takes its number from the nearest numbered row at the same level.
                    if (endsNumbering(previous, level) || previous.indentLevel < level) break
                    if (previous.isNumbered() && previous.indentLevel == level) {
                        number = (previous as ParagraphItem).number
                        break
                    }
                }
            }
            // For example, rows [1. a, 2. b, c (plain, level 0), d (numbered)] renumbered from 0
            // give a=1 and b=2, then stop at c and return 2, so d is not touched in that pass.
            if (item.isNumbered()) {
                val paragraph = item as ParagraphItem
                number++
                if (paragraph.number != number) {
                    paragraph.number = number
                    notifyItemChanged(if (headerOnly) start + 1 else start, "number")
                }
            }
            val size = items.size
            for (i in start + 1 until size) {
                val following = items[i]
                // A deeper numbered row starts its own run, renumbered by recursion. A shallower
                // one means this level's run has ended.
                if (following.isNumbered() && following.indentLevel != level) {
                    val end = indentStep(i)
                    if (following.indentLevel < level) {
                        // Returns the larger of the row before the shallower one and the end of
                        // the nested run, so callers know how far renumbering reached.
                        return max(i - 1, end)
                    }
                }
                if (following.isNumbered() && following.indentLevel == level) {
                    val paragraph = following as ParagraphItem
                    number++
                    if (paragraph.number != number) {
                        paragraph.number = number
                        notifyItemChanged(toPosition(i), "number")
                    }
                }
                if (endsNumbering(following, level)) {
                    return i
                }
            }
            // Reaching the end returns the last index. An out-of-range start returns start
            // unchanged.
            return size - 1
        }
        return start
    }

    fun setScreenshotsAllowed(activity: Activity, allowed: Boolean) {
        allowScreenshots = allowed
        if (!allowed) {
            // FLAG_SECURE blocks screenshots and keeps the window from being shown on non-secure
            // displays. The flag is cleared again when capture is allowed.
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    fun <VH : RecyclerView.ViewHolder> registerFooterCreator(creatorBinder: ViewCreator<VH>) {
        footerCreator = creatorBinder
    }

    fun setMentioning(active: Boolean) {
        mentioner?.setActive(active)
    }

    fun registerListener(listener: ListEventListener) {
        this.listener = listener
    }

    fun withFocusedParagraph(action: (Int, ParagraphItem) -> Unit) {
        // Runs the action only for a focused index inside the list that holds a ParagraphItem that
        // is neither read-only nor a placeholder. Otherwise nothing happens.
        val index = focusedIndex
        if (index != -1 && index < items.size) {
            val item = items[index]
            if (item is ParagraphItem && !item.isReadOnly() && !item.isPlaceholder()) {
                action(index, item)
            }
        }
    }

    fun recordChange(position: Int, before: Bundle, after: Bundle, payload: String = "") {
        history.record(position, before, after, payload)
    }

    fun recordReplacement(before: List<ListItem>, after: List<ListItem>) {
        // Both lists are turned into Bundle snapshots, so the recorded states don't follow later
        // changes to the items.
        history.recordReplaceAll(
            ArrayList(before.map { it.toBundle() }),
            ArrayList(after.map { it.toBundle() })
        )
    }

    fun setOnCountChangedListener(listener: (Boolean, Boolean) -> Unit) {
        onCountChanged = listener
    }

    fun setItemFilter(listener: (ListItem) -> Boolean) {
        filter = listener
    }

    fun removeStyleSpans(text: CharSequence): CharSequence {
        // Removes font and size spans (MetricAffectingSpan), background and text colours, and
        // leading margins. Spans of other classes, such as underline and links, stay.
        val spannable = SpannableString.valueOf(text)
        val spans = listOf(
            spannable.getSpans(0, spannable.length, MetricAffectingSpan::class.java),
            spannable.getSpans(0, spannable.length, BackgroundColorSpan::class.java),
            spannable.getSpans(0, spannable.length, ForegroundColorSpan::class.java),
            spannable.getSpans(0, spannable.length, LeadingMarginSpan::class.java)
        ).flatMap { it.asList() }
        for (span in spans) {
            spannable.removeSpan(span)
        }
        return spannable
    }

    fun load(raw: String, title: String?, footer: String?, imageUrl: String?, width: Int, height: Int) {
        // Returns without loading when the fragment has not reached CREATED. A null title or
        // footer becomes an empty string.
        val fragment = getPages() ?: return
        fragment.lifecycleScope.launchWhenCreated {
            loadSuspending(raw, title ?: "", footer ?: "", imageUrl, width, height)
        }
    }

    fun setContents(
        contents: List<ListItem>,
        title: String,
        footer: String,
        imageUrl: String?,
        width: Int,
        height: Int
    ) {
        val previous = ArrayList<ListItem>()
        previous.addAll(items)
        items.clear()
        // Builds the list in a fixed order: image title (when a URL is given), title row (when the
        // divider is on), the contents, a filler row when the contents are empty, and the footer
        // last.
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            val imageTitle = ImageTitleItem()
            imageTitle.url = imageUrl
            imageTitle.width = width
            imageTitle.height = height
            items.add(imageTitle)
        }
        if (isDividerEnabled) {
            val titleItem = TitleFooterItem(8)
            titleItem.content = title
            items.add(titleItem)
        }
        items.addAll(contents)
        // Empty contents get an empty paragraph, or in panel mode while editing, the placeholder.
        if (contents.isEmpty()) {
            if (panelOnly && isEditingEnabled) {
                items.add(createPanelPlaceholder())
            } else if (!panelOnly) {
                items.add(ParagraphItem(0))
            }
        }
        refreshPanelPlaceholder()
        for (item in items) {
            item.isSelected = false
        }
        items.lastOrNull()?.isSelected = true
        // Focus is set to the last item before the footer is appended, so the last content row,
        // not the footer, is focused and selected.
        focusedIndex = items.size - 1
        if (isPanelEnabled) {
            val footerItem = TitleFooterItem(9)
            footerItem.content = footer
            footerItem.isSelected = false
            items.add(footerItem)
        }
        notifyDataSetChanged()
        // Panel mode never records the replacement. Elsewhere, a reload while editing can be
        // undone.
        if (!panelOnly && previous.isNotEmpty() && items.isNotEmpty() && isEditingEnabled) {
            val current = ArrayList<ListItem>()
            current.addAll(items)
            recordReplacement(previous, current)
        }
    }

    override fun onDragEnd(holder: RecyclerView.ViewHolder) {
        val history = history
        val target = toItemIndex(holder.adapterPosition)
        val start = history.dragIndex
        // A drag that ends where it began records nothing. A real move is pushed straight onto the
        // change stack as a MoveChange.
        if (start != -1 && start != target) {
            history.changeStack.push(MoveChange(start, target))
            history.dragIndex = -1
            history.notifyStateChanged()
        }
    }

    fun endsNumbering(item: ListItem, level: Int): Boolean {
        // A non-numbered row ends a run at this level when it is shallower, at level 0, or a
        // numbering break at the same level. For example, a plain level-2 row inside a level-1 run
        // does not end it.
        return !item.isNumbered() &&
            (item.indentLevel < level || item.indentLevel == 0 || item.breaksNumbering() && item.indentLevel == level)
    }

    fun changeIndent(increase: Boolean) {
        val index = focusedIndex
        if (index.isIndexIn(items.size)) {
            val item = items[index]
            // Rows with a paragraph break can't be indented. Increase stops at level 3 for text
            // and 2 for lists, and decrease stops at 0. For example, a list row at level 2 ignores
            // an increase.
            if (item.canIndent() &&
                (item !is ParagraphItem || !item.hasParagraphBreak) &&
                (!increase || item.indentLevel < (if (!item.isList()) 3 else 2)) &&
                (increase || item.indentLevel > 0)
            ) {
                val editor = getEditorAt(toPosition(index))
                if (editor != null) {
                    editor.finishComposing()
                    val before = bundleOf("id" to item.id, "indentLevel" to item.indentLevel)
                    // The indent changes before indentStep runs, so the row is renumbered at its
                    // new level.
                    item.indentLevel = item.indentLevel + (if (increase) 1 else -1)
                    indentStep(index)
                    val after = bundleOf("id" to item.id, "indentLevel" to item.indentLevel)
                    recordChange(index, before, after, "indent")
                    notifyItemEdited(index, "indent")
                }
            }
        }
    }

    /**
     * Takes an item index and converts it to an adapter position for the notify and the scroll.
     * Then the tool strip is refreshed from the focused item.
     */
    fun notifyItemEdited(position: Int, payload: String) {
        if (payload.isNotEmpty()) {
            notifyItemChanged(if (headerOnly) position + 1 else position, payload)
        } else {
            notifyItemChanged(if (headerOnly) position + 1 else position)
        }
        scrollTo(if (headerOnly) position + 1 else position)
        updateToolsState()
    }

    fun toggleStyle(button: ImageView, action: (ParagraphHolder<*>) -> ParagraphHolder.SpanResult) {
        var index = focusedIndex
        // Titles, media and embed rows take no inline style. For them, as with no focus, the
        // button is left unchanged.
        if (index == -1 || index >= items.size ||
            items[index].let { it.isTitle() || it.isMediaItem() || it.isEmbedItem() }
        ) {
            index = -1
        }
        if (index != -1) {
            val editor = getEditorAt(toPosition(index))
            if (editor != null) {
                val result = action(editor)
                // The button is tinted active when the span was added and dimmed when it was
                // removed. Any other result leaves it as it is.
                if (result == ParagraphHolder.SpanResult.ADD) {
                    button.setTintRes(HelperMethodUtil.getAttrResId(button.context, R.attr.vectorColor))
                } else if (result == ParagraphHolder.SpanResult.REMOVE) {
                    button.setColorFilter(HelperMethodUtil.getAttrColor(button.context, R.attr.disabledIconColor))
                }
            }
        }
    }

    /** toggleStyle under the name the tool strip's click listener uses; the toggle's result is a SpanResult. */
    fun applyStyle(button: ImageView, action: (ParagraphHolder<*>) -> Any?) =
        toggleStyle(button) { action(it) as ParagraphHolder.SpanResult }

    fun setImageTitle(url: String, width: Int, height: Int) {
        val first = items.getOrNull(0)
        // An existing image title is updated in place. Otherwise a new one is inserted at index 0,
        // the focused index moves down to follow its row, and the insertion is recorded for undo.
        if (first is ImageTitleItem) {
            first.url = url
            first.width = width
            first.height = height
            notifyItemChanged(toPosition(0))
            return
        }
        val imageTitle = ImageTitleItem(url = url, width = width, height = height)
        items.add(0, imageTitle)
        if (focusedIndex != -1) focusedIndex++
        notifyItemInserted(toPosition(0))
        history.recordInsertion(0, imageTitle)
        scrollTo(0)
    }

    fun addAppLink(url: String) {
        val item = AppLinkItem()
        item.content = TextUtils.concat("\u200e", url)
        addItem(item)
    }

    fun addRespond(respond: RespondData) {
        val item = RespondItem()
        item.content = TextUtils.concat("\u200e", respond.shareLink)
        item.respond = respond
        addItem(item)
    }

    fun addItem(item: ListItem) {
        // In panel mode the trailing placeholder is removed first, and a real panel raises
        // panelCount. handleMediaResult and handleMediaResults add a new placeholder afterwards.
        if (panelOnly) {
            val last = items.getOrNull((items.size - 1).coerceAtLeast(0))
            if (last != null && last.id == "panelPlaceholder") {
                items.removeAt(items.size - 1)
                notifyItemRemoved(toPosition(items.size))
                focusedIndex = items.size - 1
            }
            if (item.id != "panelPlaceholder" && item.isPanel()) {
                panelCount++
            }
        }
        // The first item of an empty list is selected, focused and recorded as an insertion,
        // unless it is the placeholder.
        if (items.isEmpty()) {
            items.add(item)
            item.isSelected = true
            notifyItemInserted(toPosition(0))
            indentStep(0)
            focusedIndex = 0
            if (item.id != "panelPlaceholder") {
                history.recordBatch(arrayListOf<Change>(ItemChange(ChangeType.INSERT, 0, item.toBundle())))
            }
            scrollTo(toPosition(0))
            return
        }
        var index = focusedIndex
        // With no focus, index becomes one before the last non-subtitle item (at least 0), so the
        // new item takes that item's index. If every item is a subtitle, the !! throws.
        if (index == -1) {
            var lastMatch: IndexedValue<ListItem>? = null
            for (entry in items.withIndex()) {
                if (!entry.value.isSubtitle()) {
                    lastMatch = entry
                }
            }
            index = max(0, lastMatch!!.index - 1)
        }
        // New items never go after the footer.
        if (items[index].isSubtitle()) {
            index--
        }
        // An indentable new item takes the indent level of the row it follows.
        if (item.canIndent()) {
            item.indentLevel = items[index].indentLevel
        }
        val position = index + 1
        items.add(position, item)
        val changes = ArrayList<Change>()
        if (item.id != "panelPlaceholder") {
            changes.add(ItemChange(ChangeType.INSERT, position, item.toBundle()))
        }
        // Selection moves from the previous row to the new one, and both rows are rebound.
        items[index].isSelected = false
        item.isSelected = true
        notifyItemChanged(toPosition(index))
        notifyItemInserted(toPosition(position))
        indentStep(position)
        focusedIndex = position
        if (changes.isNotEmpty()) {
            history.recordBatch(changes)
        }
        scrollTo(toPosition(focusedIndex))
    }

    fun bindEditorTools(toolsBinding: EditorToolsBinding) {
        // Stores the binding for tools and wires every tool button to the editing methods. The
        // strip starts collapsed.
        tools = { toolsBinding }
        updateAddPanel(toolsBinding)

        toolsBinding.header.setOnClickListener { toggleHeader() }
        toolsBinding.quote.setOnClickListener { toggleQuote() }
        toolsBinding.list.setOnClickListener { toggleList() }
        toolsBinding.alignment.setOnClickListener { toggleAlignment() }
        toolsBinding.indentIncrease.setOnClickListener { changeIndent(true) }
        toolsBinding.indentDecrease.setOnClickListener { changeIndent(false) }
        toolsBinding.page.setOnClickListener { toggleParagraphBreak() }
        toolsBinding.link.setOnClickListener { getEditorAt(toPosition(focusedIndex))?.editLink() }
        // A long press removes a link span from the focused row. The long press counts as handled
        // only when a span was removed.
        toolsBinding.link.setOnLongClickListener {
            val editor = getEditorAt(toPosition(focusedIndex))
            val removed: Boolean
            if (editor != null) {
                removed = editor.removeLinkSpan()
                if (removed) {
                    toolsBinding.link.setColorFilter(
                        HelperMethodUtil.getAttrColor(toolsBinding.context, R.attr.disabledIconColor)
                    )
                }
            } else {
                removed = false
            }
            removed
        }
        toolsBinding.embed.setOnClickListener { onAddEmbed?.invoke(focusedIndex) }
        toolsBinding.equation.setOnClickListener { onAddEquation?.invoke(focusedIndex) }
        toolsBinding.photo.setOnClickListener { onEmbedChange?.invoke("photo", it) }
        toolsBinding.mention.setOnClickListener { setMentioning(true) }
        toolsBinding.bold.setOnClickListener { toggleStyle(toolsBinding.bold) { it.toggleBold() } }
        toolsBinding.italic.setOnClickListener { toggleStyle(toolsBinding.italic) { it.toggleItalic() } }
        toolsBinding.underline.setOnClickListener { toggleStyle(toolsBinding.underline) { it.toggleUnderline() } }
        toolsBinding.stroke.setOnClickListener { toggleStyle(toolsBinding.stroke) { it.toggleStrike() } }
        toolsBinding.format.setOnClickListener { toggleStyle(toolsBinding.format) { it.toggleCodeSpan() } }
        toolsBinding.superscript.setOnClickListener { toggleStyle(toolsBinding.superscript) { it.toggleSuperscript() } }
        toolsBinding.subscript.setOnClickListener { toggleStyle(toolsBinding.subscript) { it.toggleSubscript() } }
        toolsBinding.previous.setOnClickListener { toolsBinding.scrollView.smoothScrollTo(0, 0) }
        // Tracks the last horizontal scroll so the "previous" button changes visibility only when
        // scrollX changes. It shows while the strip is scrolled away from its start.
        var lastScrollX: Int? = null
        toolsBinding.scrollView.setOnScrollChangeListenerCompat { _, scrollX, _, _, _ ->
            if (lastScrollX != scrollX) {
                lastScrollX = scrollX
                toolsBinding.previous.visibility = if (scrollX > 0) View.VISIBLE else View.GONE
            }
        }
        toolsBinding.hideTools.setOnClickListener { setToolsVisible(animated = true) }
        setToolsVisible(false, false)
    }

    /**
     * With no visible argument it toggles the current state. The open strip is panelOffset high,
     * and the closed one is 1 pixel with its icon turned 180 degrees.
     */
    fun setToolsVisible(visible: Boolean = !isToolsOpen, animated: Boolean) {
        isToolsOpen = visible
        val binding = tools?.invoke() ?: return
        val collapsedHeight = 1
        val openRotation = 0.0f
        if (animated) {
            val animator = AnimatorBuilder<View>()
            animator.duration(150L)
            animator.interpolator(if (visible) DecelerateInterpolator() else AccelerateInterpolator())
            animator.target(binding.tools)
            animator.height(if (visible) panelOffset else collapsedHeight)
            animator.target(binding.hideToolsIcon)
            animator.rotation(if (!visible) 180.0f else openRotation)
            animator.start()
        } else {
            binding.hideToolsIcon.rotation = if (!visible) 180.0f else openRotation
            val params = binding.tools.layoutParams
            params.height = if (visible) panelOffset else collapsedHeight
            binding.tools.layoutParams = params
        }
    }

    fun handleMediaResults(mediaItems: List<MediaItem>, requestCode: Int): Boolean {
        // Request code 330 always returns true, even when none of the results are images (type 1).
        // Other codes return false.
        if (requestCode == 330) {
            val images = mediaItems.filter { it.type == 1 }
            if (images.isNotEmpty()) {
                // Panel mode makes one panel per image and then adds the placeholder back.
                // Otherwise all images go into a single collage, each with its index in the
                // selection.
                if (panelOnly) {
                    for (media in images) {
                        val panelItem = ComicPanelItem(4)
                        panelItem.setUri(media.uri)
                        panelItem.width = media.width
                        panelItem.height = media.height
                        panelItem.setMimeType(media.mimeType)
                        panelItem.setOwnerId(currentUserId)
                        addItem(panelItem)
                    }
                    addItem(createPanelPlaceholder())
                } else {
                    val collage = CollageEditorItem()
                    collage.ownerId = currentUserId
                    for ((index, media) in images.withIndex()) {
                        collage.collageItems.add(
                            CollageEditorItem.CollageItem(collage.id, index, media.uri, media.mimeType)
                        )
                    }
                    addItem(collage)
                }
            }
            return true
        }
        return false
    }

    override fun onDragging(holder: RecyclerView.ViewHolder?) {}

    // The names the editor screens (EditorFragment, the chapter and insight editors) call.
    /** A list that fills the screen: the footer collapses to 1 dp. */
    @JvmField var fullHeight = false

    /** Told when a row takes the focus. */
    var focusListener: (() -> Unit)? = null

    /** Asked to pick a GIF (its request code). */
    var gifPickListener: ((Int) -> Unit)? = null

    /** The hint of an empty body row. */
    var placeholder: String = ""

    /** The content's description, author, media file, read time and word count (the header shows them). */
    var description: String = ""
    var author: String = ""
    var mediaPath: String? = null
    var readTime: Int = 0
    var metaWordCount: Int = 0

    fun insertRespond(respond: RespondData) = addRespond(respond)

    fun insertItem(link: String) = addAppLink(link)

    fun attachToolbar(toolsBinding: EditorToolsBinding) = bindEditorTools(toolsBinding)

    /** The photo tool asks for images under request code 330 (see [handleMediaResults]). */
    fun setMediaPickListener(listener: (Int) -> Unit) {
        // Replaces any earlier onEmbedChange. Only the photo tool's "photo" key reaches the
        // listener, always with 330.
        onEmbedChange = { key, _ -> if (key == "photo") listener(330) }
    }

    fun setTitlePlaceholder(hint: String) {
        itemSize = hint
    }

    /** Told whether undo and redo are possible. */
    fun setSelectionListener(listener: (Boolean, Boolean) -> Unit) = setOnCountChangedListener(listener)

    /** Asked before a row's tap leaves the editor (to play a video, open a link). */
    var itemClickListener: ((ListItem) -> Boolean)? = null

    fun setMediaTapListener(listener: (ComicPanelItem) -> Unit) {
        onMediaClicked = listener
    }

    /**
     * Only the header row is rebound, and only when there is one. Its creator is expected to read
     * these fields.
     */
    fun updateMeta(title: String, description: String, author: String, path: String?, readTime: Int, wordCount: Int) {
        contentTitle = title
        this.description = description
        this.author = author
        mediaPath = path
        this.readTime = readTime
        metaWordCount = wordCount
        if (headerOnly) notifyItemChanged(0)
    }

    fun setMediaSource(path: String?, readTime: Int, wordCount: Int) {
        mediaPath = path
        this.readTime = readTime
        metaWordCount = wordCount
        if (headerOnly) notifyItemChanged(0)
    }

    fun refreshAdapter() = notifyDataSetChanged()

    fun clearAll() = clearContent()

    /** A draft is named after its title. */
    fun getDraftName(): String = getLastTitle()

    /** The name a chapter's draft is saved under (its title, as for other drafts). */
    fun getResourceUid(): String = getDraftName()

    fun <VH : RecyclerView.ViewHolder> setViewCreator(creator: ViewCreator<VH>) = registerFooterCreator(creator)

    // The topic page's names (TopicDetailFragment) for the members above.
    fun setTitle(title: String) = applyContentTitle(title)

    fun <VH : RecyclerView.ViewHolder> setFooterDelegate(creator: ViewCreator<VH>) = registerFooterCreator(creator)

    fun setItemClickHandler(handler: (ListItem) -> Boolean) {
        itemClickListener = handler
    }

    fun setEditable(editable: Boolean) {
        // Unlike setEditingEnabled, this sets only the flag: no history reset, no placeholder or
        // tool change, and no rebind.
        isEditingEnabled = editable
    }

    fun setTitleImage(url: String, width: Int, height: Int) = setImageTitle(url, width, height)

    /** Drops the image title at the top, if there is one. */
    fun removeTitleImage() {
        // The focused index moves up by one so it keeps pointing at the same row. The removal is
        // not recorded for undo.
        if (items.getOrNull(0) is ImageTitleItem) {
            items.removeAt(0)
            if (focusedIndex > 0) focusedIndex--
            notifyItemRemoved(toPosition(0))
        }
    }

    fun scrollToPosition(position: Int) = scrollTo(position)

    /** Hears the rows as they are created, bound and recycled. */
    fun setHolderListener(holderListener: AdapterListener) {
        // Wraps the AdapterListener so that it replaces any current listener, including the owner
        // fragment.
        listener = object : ListEventListener {
            override fun onCreated(holder: RecyclerView.ViewHolder) = holderListener.onViewCreated(holder)
            override fun onBound(holder: RecyclerView.ViewHolder) = holderListener.onViewBind(holder)
            override fun onRecycled(holder: RecyclerView.ViewHolder) = holderListener.onViewReleased(holder)
        }
    }

    // The content preview's names (BottomSheetHost): the preview shows a model's items read-only.
    /** The previewed chapter is a comic's (its content is panels). */
    @JvmField var comicChapter = false

    /** Content the viewer may not have in full may not be captured either. */
    fun applyAccess(activity: Activity, allowed: Boolean) = setScreenshotsAllowed(activity, allowed)

    /** Brings the row at the position (a reacted comment's place) into view. */
    fun setSelectedPosition(position: Int) = scrollTo(position)

    /** The narration row (the header) is bound again, showing its player stopped. */
    fun stopPlayback() {
        if (headerOnly) notifyItemChanged(0)
    }

    /** The narration row is the list's header. */
    fun setNarratorDelegate(creator: ViewCreator<*>) {
        headerCreator = creator
    }

    fun setContentEventListener(listener: (ComicPanelItem) -> Unit) = setMediaTapListener(listener)

    fun setViewHolderBinder(holderListener: AdapterListener) = setHolderListener(holderListener)

    /** Told whether undo and redo are possible after each history change. */
    val onUndoRedoStateChanged: ((Boolean, Boolean) -> Unit)?
        get() = onCountChanged

    /** The items, for Java callers that read them through a getter. */
    fun getItems(): MutableList<ListItem> = items

    /** Clearing input (before undo or redo) takes the focus and the keyboard off the focused row. */
    fun setInputActive(active: Boolean) {
        if (!active) {
            // Works only while the focused row is on screen. Turning input on does nothing here.
            recyclerView.findViewHolderForAdapterPosition(toPosition(focusedIndex))?.let { clearFocus(it) }
        }
    }

    /** The undo history, under the name the editor screens use. */
    val undoManager: EditorUndoRedoManager
        get() = history

    /** Whether the count of non-empty items is kept in [nonEmptyItemCount]. */
    var tracksNonEmptyItems = false
    var nonEmptyItemCount = 0

    /** Rebinds the row of an item index, when the index is in the list. */
    fun refreshItem(index: Int) {
        // Indexes outside the list are ignored.
        if (index.isIndexIn(items.size)) {
            notifyItemChanged(toPosition(index))
        }
    }

    fun findViewHolder(position: Int): ParagraphHolder<*>? = getEditorAt(position)

    /** Scrolls to an adapter position and gives its editor the focus. */
    fun focusItem(position: Int = toPosition(focusedIndex)) {
        scrollTo(position)
        // The focus request is posted so that it runs after the scroll, when the row's holder may
        // exist. An off-screen row stays without focus.
        recyclerView.post { getEditorAt(position)?.requestEditorFocus() }
    }

    /** Recounts after the content changed outside the rows' own editing (undo, redo). */
    fun onContentChanged() {
        countWords()
        countCharacters()
    }

    // The reader's names (ReadBookFragment, ImmersiveModeFragment, ChapterPreviewBottomSheet).

    /** Comic chapters: picture rows take panel mode (focusable, stretched to fill). */
    @JvmField var isComic = false

    /** Adapter position minus item index (the header row, when there is one). */
    @JvmField var itemOffset = if (headerOnly) 1 else 0

    /** Run on a long press of a picture or video row (while not editing). */
    var mediaLongClickAction: Callback2Util.SelectionAction? = null

    fun setLongClickListener(listener: Callback2Util.SelectionAction) {
        mediaLongClickAction = listener
    }

    /** Scrolls to an adapter position; one past the end scrolls to the last row. */
    fun scrollToItem(position: Int) = scrollTo(minOf(position, itemCount - 1).coerceAtLeast(0))

    /** Scrolls to an item (its index in [items]) and rebinds it. */
    fun highlightItem(index: Int) {
        val position = toPosition(index)
        // Indexes whose position falls outside the adapter are ignored.
        if (position < 0 || position >= itemCount) return
        scrollTo(position)
        notifyItemChanged(position)
    }

    fun refresh() = notifyDataSetChanged()

    /** Applies the reader's text size level (AppUtils.getContentStyle) to the rows. */
    fun applyStyle(activity: Activity, style: Int) = setTextSize(style)

    fun setItems(contents: List<ListItem>, title: String, footer: String, imageUrl: String?, width: Int, height: Int) =
        setContents(contents, title, footer, imageUrl, width, height)

    fun setContent(contents: List<ListItem>, title: String, footer: String, imageUrl: String?, width: Int, height: Int) =
        setContents(contents, title, footer, imageUrl, width, height)

    /** Parses the raw content (markup) and shows it. */
    fun setContent(raw: String, title: String?, footer: String?, imageUrl: String?, width: Int, height: Int) =
        load(raw, title, footer, imageUrl, width, height)

    fun setOnItemClickListener(listener: (ListItem) -> Boolean) = setItemClickHandler(listener)

    fun setOnContentClick(listener: (ListItem) -> Boolean) = setItemClickHandler(listener)

    /** Screenshots (and screen recording) are allowed only when [allowed]. */
    fun setupWithActivity(activity: Activity, allowed: Boolean) = setScreenshotsAllowed(activity, allowed)

    /** Removes the item at an item index as one undoable step (a collage whose last image is deleted). */
    fun removeItem(index: Int) {
        // An index outside the list throws. The removal is recorded before the row is notified.
        val item = items.removeAt(index)
        history.recordRemove(index, item)
        notifyItemRemoved(toPosition(index))
        if (tracksNonEmptyItems && item.hasContent()) {
            nonEmptyItemCount--
        }
        // Focus is clamped to the new end. For example, 3 items with focus 2 become 2 items with
        // focus 1, and an emptied list gets -1.
        if (focusedIndex >= items.size) {
            focusedIndex = items.size - 1
        }
        onContentChanged()
    }

    /**
     * Supplies the header and footer rows. createView is called for view types 8 and 9, and
     * bindView receives the payload list, which is empty for a full bind.
     */
    interface ViewCreator<VH : RecyclerView.ViewHolder> {
        fun createView(parent: ViewGroup): VH
        fun bindView(holder: VH, payloads: MutableList<Any>)
    }

    companion object {
        private val textSizes = listOf(0.85f, 1.0f, 1.2f, 1.5f)

        /** The adapter's input method manager (InputMethodManagerProvider reads it). */
        @JvmStatic
        fun getInputMethodManager(adapter: ContentEditorAdapter): InputMethodManager? = adapter.inputManager
    }
}
