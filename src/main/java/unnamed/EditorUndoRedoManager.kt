/*
 * Keeps an undo/redo history of edits to the content editor's item list and replays it against
 * ContentEditorAdapter. Insertions, removals, batches and whole-list snapshots enter ChangeHistory
 * at once. A text edit takes two steps: recordUpdate saves the pre-edit text under an "id_what"
 * key, and scheduleUpdate debounces the edited item until the init listener pairs both into one
 * UpdateChange. Each addition to the history is followed by notifyStateChanged, which reports
 * canUndo and canRedo through the adapter's callback. undo and redo apply a given change to the
 * adapter but leave the history cursor and change states alone.
 */
package unnamed

import android.os.Bundle
import android.text.SpannableString
import androidx.core.os.bundleOf
import com.evrovan.erudirereader.editor.ContentEditorAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Undo/redo history for the content editor.
 * A single undo/redo per text update!
 */
class EditorUndoRedoManager(private val adapter: ContentEditorAdapter) {
    private var lastPosition = -1

    /**
     * Holds the pre-edit text, one record per "id_what" key. The first recordUpdate for a key wins
     * until the debounced listener removes it, so a burst of typing is undone as a whole.
     */
    private val pendingUpdates = mutableMapOf<String, UpdateRecord>()

    /**
     * While true, recordUpdate stores nothing and the debounced listener drops its request, so
     * edits made then never reach the history.
     */
    @JvmField var ignoreChanges = false

    private var pendingUpdateJob: Debouncer<UpdateRequest>? = null

    init {
        // Fires 1000 ms after the last scheduleUpdate. It records only if recordUpdate left a
        // pre-edit record for the same key, and it removes that record so the next edit starts a
        // new one.
        pendingUpdateJob = Debouncer<UpdateRequest>(1000L) { update ->
            if (ignoreChanges) return@Debouncer
            val updateKey = "${update.update.id}_${update.what}"
            pendingUpdates[updateKey]?.also {
                pendingUpdates.remove(updateKey)

                // A record cursor of -1 falls back to the end of the old text; for example, "abc"
                // gives 3.
                val before = bundleOf(
                    "id" to update.update.id,
                    update.what to it.content,
                    "cursorPosition" to (it.cursorPosition.takeIf { pos -> pos != -1 }
                        ?: it.content!!.length)
                )
                val updateBundle = update.update.toBundle()
                // Reads the field as a CharSequence, else as a String, and trims leading and
                // trailing newlines the same way recordUpdate trimmed the old text.
                val content = (updateBundle.getCharSequence(update.what) ?: updateBundle.getString(update.what))
                    ?.trim { char -> char == '\n' }
                // An after-cursor of -1 means the end of the new text; if the field is absent,
                // both content and that cursor are null.
                val after = bundleOf(
                    "id" to update.update.id,
                    update.what to SpannableString(content),
                    "cursorPosition" to (if (update.update.cursorPosition == -1) content?.length
                    else update.update.cursorPosition)
                )

                changeHistory.add(
                    UpdateChange(
                        update.position,
                        before,
                        after,
                        update.what
                    )
                )
                notifyStateChanged()
            }
        }
    }

    private val changeHistory = ChangeHistory()

    /** The history, as the editor screen's undo and redo buttons read it. */
    @JvmField val history: ChangeHistory = changeHistory

    /** The debounced text-update request waiting to be recorded (cancelled with the editor). */
    var pendingTask: Debouncer<UpdateRequest>?
        get() = pendingUpdateJob
        set(value) {
            pendingUpdateJob = value
        }

    /** The history itself: [ChangeHistory.changes] with [ChangeHistory.index] at the current one. */
    val changeStack: ChangeHistory
        get() = changeHistory

    /** The item index a drag started from, -1 while no drag runs. */
    var dragIndex = -1

    /**
     * Alias of recordUpdateChange, so it bypasses the debounce and the pre-edit record.
     */
    fun record(position: Int, before: Bundle, after: Bundle, what: String) =
        recordUpdateChange(position, before, after, what)

    /** Records a row's text edit once typing pauses (see [scheduleUpdate]). */
    fun recordItemUpdate(position: Int, what: String, item: ListItem) = scheduleUpdate(position, what, item)

    fun recordInsertion(position: Int, item: ListItem) = recordInsert(position, item)

    fun recordRemoval(position: Int, item: ListItem) = recordRemove(position, item)

    fun recordReplaceAll(before: List<Bundle>, after: List<Bundle>) = recordSnapshot(before, after)

    /**
     * Every implementation here starts in state REDO, meaning applied; UNDO marks a change that
     * has been undone, which canRedo, canUndo and ChangeHistory.add check.
     */
    interface Change {
        var state: ChangeState

        val type: ChangeType
        val position: Int
    }

    /**
     * Used for INSERT and REMOVE. The bundle is read back only when the row is re-created, that
     * is, when undoing a removal or redoing an insertion.
     */
    class ItemChange(
        override val type: ChangeType,
        override val position: Int,
        val item: Bundle
    ) : Change {
        override var state: ChangeState = ChangeState.REDO
    }

    /**
     * before and after carry "id", the field named by change, and "cursorPosition". An empty
     * change makes undo and redo rebind the whole row instead of passing change as a payload.
     */
    class UpdateChange(
        override val position: Int,
        val before: Bundle,
        val after: Bundle,
        val change: String
    ) : Change {
        override val type: ChangeType = ChangeType.UPDATE
        override var state: ChangeState = ChangeState.REDO
    }

    /**
     * Undone in reverse order and redone in order; position stays 0 and is not read by undo or
     * redo.
     */
    class BatchChange(
        val batches: List<Change>
    ) : Change {
        override var position: Int = 0
        override val type: ChangeType = ChangeType.BATCH
        override var state: ChangeState = ChangeState.REDO
    }

    class SnapshotChange(
        val snapshotBefore: List<Bundle>,
        val snapshotAfter: List<Bundle>
    ) : Change {
        override var position: Int = 0
        override val type: ChangeType = ChangeType.SNAPSHOT
        override var state: ChangeState = ChangeState.REDO
    }

    /**
     * Redo moves the item from position to toPosition and undo moves it back, both through
     * adapter.onMove.
     */
    class MoveChange(override val position: Int, val toPosition: Int) : Change {
        override val type: ChangeType = ChangeType.MOVE
        override var state: ChangeState = ChangeState.REDO
    }

    fun recordInsert(position: Int, item: ListItem) {
        changeHistory.add(
            ItemChange(
                ChangeType.INSERT,
                position,
                item.toBundle()
            )
        )
        notifyStateChanged()
    }

    fun recordRemove(position: Int, item: ListItem) {
        changeHistory.add(
            ItemChange(
                ChangeType.REMOVE,
                position,
                item.toBundle()
            )
        )
        notifyStateChanged()
    }

    /**
     * Saves the text before an edit. A call for a key that already has a record is ignored, so for
     * calls carrying "", "a" and "ab" only "" is kept until the listener consumes it. Null data is
     * stored as empty text, with leading and trailing newlines trimmed.
     */
    fun recordUpdate(id: String, what: String, data: CharSequence?, cursorPosition: Int) {
        val updateKey = "${id}_$what"
        if (pendingUpdates.containsKey(updateKey) || ignoreChanges) return

        pendingUpdates[updateKey] = UpdateRecord(
            id,
            what,
            SpannableString((data?.trim { it == '\n' }) ?: ""),
            cursorPosition
        )
    }

    fun recordUpdateChange(
        position: Int,
        before: Bundle,
        after: Bundle,
        what: String
    ) {
        changeHistory.add(UpdateChange(position, before, after, what))
        notifyStateChanged()
    }

    /**
     * The entries form one history step, so a single undo or redo applies all of them.
     */
    fun recordBatch(entries: List<Change>) {
        changeHistory.add(BatchChange(entries))
        notifyStateChanged()
    }

    fun recordSnapshot(before: List<Bundle>, after: List<Bundle>) {
        changeHistory.add(SnapshotChange(before, after))
        notifyStateChanged()
    }

    data class UpdateRecord(
        val id: String,
        val what: String,
        val content: CharSequence?,
        val cursorPosition: Int
    )

    /**
     * position is the row index used for notifications. update is the live item; it is read only
     * when the debounce fires, so its latest text becomes the after side.
     */
    data class UpdateRequest(val position: Int, val what: String, val update: ListItem)

    /**
     * Entries in order, with cursor on the current entry (-1 while empty). At most limit entries
     * are kept unless limit is negative.
     */
    class ChangeHistory {
        @JvmField val entries = mutableListOf<Change>()
        @JvmField var cursor = -1
        var limit = 25
        val changes: MutableList<Change>
            get() = entries
        var index: Int
            get() = cursor
            set(value) {
                cursor = value
            }

        fun push(item: Change) = add(item)

        fun add(item: Change) {
            // Drops every entry past the cursor, then any trailing entries already undone, so a
            // new change discards the redo path. For example, with 5 entries and cursor 2, entries
            // 4 and 3 go, and entry 2 as well if its state is UNDO.
            while (entries.size > cursor + 1 || entries.lastOrNull()?.state == ChangeState.UNDO){
                entries.removeAt(entries.lastIndex)
            }
            entries.add(item)
            cursor = entries.size - 1
            if (limit < 0) return
            // Trims the oldest entries beyond limit and moves cursor with them: 26 entries with
            // limit 25 lose entry 0, and cursor falls from 25 to 24. With limit 0 the new entry
            // itself goes and cursor ends at -1.
            while (true){
                if(entries.size > limit) {
                    entries.removeAt(0)
                    cursor--

                    if(cursor < 0) break
                }else break
            }
        }
    }

    fun undo(change: Change){
        when(change.type){
            ChangeType.INSERT -> {
                // Undoing an insertion removes whatever row sits at the recorded position; the
                // stored bundle is not consulted.
                val item = adapter.items.removeAt(change.position)
                adapter.notifyItemRemoved(adapter.toPosition(change.position))

                // Focus moves to the row above the removed one, or stays at 0; for example,
                // position 3 focuses row 2.
                val position = if (change.position == 0) {
                    change.position
                } else {
                    change.position - 1
                }
                adapter.refreshItem(position)

                adapter.focusedIndex = position

                //Decrement the non-empty items count if the removed item is not empty
                if (adapter.tracksNonEmptyItems && item.hasContent()) {
                    adapter.nonEmptyItemCount--
                }

                adapter.focusItem()
                adapter.onContentChanged()
            }
            ChangeType.REMOVE -> {
                change as ItemChange
                val item = change.item.let {
                    ListItem.fromBundle(it)
                }
                adapter.items.add(
                    change.position,
                    item
                )
                // Item indices pass through adapter.toPosition for notifications and view lookups,
                // while items is indexed directly.
                adapter.notifyItemInserted(adapter.toPosition(change.position))

                adapter.refreshItem(change.position)
                //Increment the non-empty items count if the removed item is not empty
                if (adapter.tracksNonEmptyItems && item.hasContent()) {
                    adapter.nonEmptyItemCount++
                }

                adapter.focusedIndex = change.position
                adapter.focusItem()
                adapter.onContentChanged()
            }
            ChangeType.UPDATE -> {
                change as UpdateChange
                // The row is found by the id in the after bundle, not by position. If no row has
                // that id, nothing changes but the state is still reported.
                val item = adapter.items
                    .firstOrNull { it.id == change.after.getString("id") }

                if (item != null) {
                    val itemView =
                        adapter.findViewHolder(adapter.toPosition(change.position))

                    itemView?.disableEditing()
                    itemView?.focusIfEditing()

                    // updateItem may swap in a new item when the type changes; that replacement
                    // already sits in items, so the return value is not needed here.
                    updateItem(item, change.before)

                    //If change is empty, add full update, if not use payload
                    if (change.change.isEmpty()) adapter.notifyItemChanged(
                        adapter.toPosition(change.position)
                    ) else adapter.notifyItemChanged(
                        adapter.toPosition(change.position),
                        change.change
                    )

                    adapter.refreshItem(change.position)
                    adapter.focusedIndex = change.position

                    adapter.focusItem()
                    adapter.onContentChanged()
                }
            }
            ChangeType.BATCH -> {
                change as BatchChange
                // Reversed so each inner change is undone on the state it produced: for [insert at
                // 2, update at 2], the update is undone before the row is removed.
                change.batches.asReversed().forEach { undo(it) }
            }
            ChangeType.SNAPSHOT -> {
                change as SnapshotChange
                // The whole list is rebuilt from snapshotBefore, and focus goes to the last item.
                adapter.items.clear()
                adapter.items.addAll(change.snapshotBefore.map{ ListItem.fromBundle(it) })
                adapter.notifyDataSetChanged()

                adapter.focusItem(adapter.items.size - 1)
            }
            ChangeType.MOVE -> {
                change as MoveChange
                // The arguments are swapped relative to redo, so the item moves back from
                // toPosition to position.
                adapter.onMove(
                    adapter.toPosition(change.toPosition),
                    adapter.toPosition(change.position)
                )
            }
        }
        notifyStateChanged()
    }

    /**
     * Mirrors undo by re-applying a change; the UPDATE branch returns without reporting state when
     * its row is missing.
     */
    fun redo(change: Change) {
        when (change.type) {
            ChangeType.INSERT -> {
                change as ItemChange
                val item = change.item.let {
                    ListItem.fromBundle(it)
                }
                adapter.items.add(change.position, item)
                adapter.notifyItemInserted(adapter.toPosition(change.position))
                adapter.refreshItem(change.position)

                //Increment the non-empty items count if the removed item is not empty
                if (adapter.tracksNonEmptyItems && item.hasContent()) {
                    adapter.nonEmptyItemCount++
                }

                adapter.focusedIndex = change.position
                adapter.focusItem()

                adapter.onContentChanged()
            }
            // Redoing a removal deletes whatever row sits at the position and focuses the row
            // above, as undoing an insertion does.
            ChangeType.REMOVE -> {
                //Redo the removed item's action
                val item = adapter.items.removeAt(change.position)
                adapter.notifyItemRemoved(adapter.toPosition(change.position))

                val position = if (change.position == 0) {
                    change.position
                } else {
                    change.position - 1
                }

                adapter.refreshItem(position)
                //Decrement the non-empty items count if the removed item is not empty
                if (adapter.tracksNonEmptyItems && item.hasContent()) {
                    adapter.nonEmptyItemCount--
                }

                adapter.focusedIndex = position

                adapter.focusItem(adapter.toPosition(adapter.focusedIndex))
                adapter.onContentChanged()
            }
            ChangeType.UPDATE -> {
                change as UpdateChange
                val item = adapter.items
                    .firstOrNull { it.id == change.after.getString("id") }

                if (item == null) {
                    return
                }
                val itemView =
                    adapter.findViewHolder(adapter.toPosition(change.position))

                itemView?.disableEditing()
                itemView?.focusIfEditing()

                updateItem(item, change.after)

                //If change is empty, add full update, if not use payload
                if (change.change.isEmpty()) adapter.notifyItemChanged(
                    adapter.toPosition(change.position)
                ) else adapter.notifyItemChanged(
                    adapter.toPosition(change.position),
                    change.change
                )

                adapter.refreshItem(change.position)
                adapter.focusedIndex = change.position

                adapter.focusItem()
                adapter.onContentChanged()
            }
            ChangeType.BATCH -> {
                change as BatchChange
                change.batches.forEach { redo(it) }
            }
            ChangeType.SNAPSHOT -> {
                change as SnapshotChange
                adapter.items.clear()
                adapter.items.addAll(change.snapshotAfter.map { ListItem.fromBundle(it) })
                adapter.notifyDataSetChanged()

                adapter.focusItem(adapter.items.size - 1)
            }
            ChangeType.MOVE -> {
                change as MoveChange
                adapter.onMove(
                    adapter.toPosition(change.position),
                    adapter.toPosition(change.toPosition)
                )
            }
        }
        notifyStateChanged()
    }

    /**
     * Applies the bundle in place when it has no "itemType", when the type is unchanged, or when
     * both types are updatable. Otherwise a new item built from the bundle replaces the list entry
     * with the same id and is returned.
     */
    fun updateItem(item: ListItem, bundle: Bundle): ListItem{
        if (!bundle.containsKey("itemType")) {
            item.updateFromBundle(bundle)
        } else {
            val type = bundle.getInt("itemType")
            if (item.itemType == type) {
                item.updateFromBundle(bundle)
            } else {
                if (item is UpdatableListItem && ListItem.isUpdatableType(type)) {
                    item.updateFromBundle(bundle)
                } else {
                    // If no list entry has item's id, the new item is returned but not placed in
                    // items.
                    val newItem = ListItem.fromBundle(bundle)
                    adapter.items.find { it.id == item.id }?.also {
                        adapter.items[adapter.items.indexOf(it)] = newItem
                    }
                    return newItem
                }
            }
        }
        return item
    }

    /**
     * True when entries follow the cursor or the cursor entry is undone. For example, 3 entries
     * with cursor 1 give true, and an empty history (cursor -1) gives false.
     */
    fun canRedo(): Boolean {
        return changeHistory.cursor >= 0
                && changeHistory.cursor < changeHistory.entries.size - 1 ||
                changeHistory.cursor >= 0
                && changeHistory.entries[changeHistory.cursor].state == ChangeState.UNDO
    }

    /**
     * Any cursor above 0 allows undo; at 0, undo is allowed only while that entry is still applied
     * (REDO). An empty history gives false.
     */
    fun canUndo(): Boolean {
        return changeHistory.cursor > 0 || changeHistory.cursor == 0
                && changeHistory.entries[changeHistory.cursor].state == ChangeState.REDO
    }

    enum class ChangeType {
        INSERT,
        REMOVE,
        UPDATE,
        MOVE,
        BATCH,
        SNAPSHOT
    }

    fun notifyStateChanged(){
        // Does nothing when the adapter has no callback set.
        adapter.onUndoRedoStateChanged?.invoke(canUndo(), canRedo())
    }

    /**
     * Each call cancels the pending job and starts one that waits debounceTimeMillis before
     * calling the listener, so only the last request of a burst is recorded. Calls at 0, 400 and
     * 900 ms with a 1000 ms delay fire once, at about 1900 ms, with the third request. Nothing
     * runs if pendingTask is null.
     */
    fun scheduleUpdate(
        position: Int,
        what: String,
        after: ListItem
    ) {
        pendingUpdateJob?.also {
            val update = UpdateRequest(position, what, after)
            it.job?.cancel()
            it.job = it.scope.launch {
                delay(it.debounceTimeMillis)
                it.listener?.invoke(this, update)
            }
        }
    }

    enum class ChangeState {
        UNDO,
        REDO
    }
}

/** Rebuilds an item from [ContentItem.toBundle]'s bundle: the class its item type stands for. */
fun ContentItem.Companion.fromBundle(bundle: Bundle): ListItem {
    // The listed codes pick a class; any other code, including a missing key (getInt gives 0),
    // yields ParagraphItem with that code.
    val item: ListItem = when (val type = bundle.getInt("itemType")) {
        4, 5 -> ComicPanelItem(type)
        6 -> LinkItem()
        7 -> IndentedItem()
        8, 9 -> TitleFooterItem(type)
        12 -> com.evrovan.erudirereader.editor.editoritems.CollageEditorItem()
        13 -> GifItem()
        14 -> AppLinkItem()
        15 -> RespondItem()
        else -> ParagraphItem(type)
    }
    item.readFromBundle(bundle)
    return item
}
