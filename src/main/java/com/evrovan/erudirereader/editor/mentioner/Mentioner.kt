/*
 * Drives a mention-suggestion panel for a text editor and edits the mention text itself. Typed
 * queries are delayed, then looked up first in a local user cache and otherwise through a remote
 * UsersLoader. Results come back through the UsersLoader.Callback methods into the MentionAdapter.
 * Picking an item hides the panel and hands id, name and link to the caller, which can use
 * insertMention in the companion to swap the "@word" before the cursor for a MentionSpan. The
 * instance state shared across calls is visible, cachedResults and pendingQueries, and setVisible
 * keeps the panel's translation and container visibility consistent with visible.
 */
package com.evrovan.erudirereader.editor.mentioner

import android.text.Editable
import android.text.Selection
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.widget.EditText
import androidx.core.text.getSpans
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.algolia.search.dsl.attributes.DSLAttributesToRetrieve
import com.algolia.search.dsl.filtering.DSLFacetFilters
import com.algolia.search.model.response.ResponseSearch
import com.evrovan.erudirereader.app.Erudire
import com.evrovan.erudirereader.editor.LifecycleDelayedActionRunner
import com.evrovan.erudirereader.model.user.local.UserEntity_
import com.evrovan.erudirereader.model.user.remote.UserModel
import com.google.firebase.auth.FirebaseAuth
import java.util.ArrayDeque
import java.util.Date
import kotlin.math.max
import unnamed.AnimListener
import unnamed.AppContainer as CacheManager
import unnamed.MentionAdapter
import unnamed.MentionSpan
import unnamed.MentionerLayoutBinding
import unnamed.PropertyAnimator as PropertyAnimation
import unnamed.UsersLoader
import unnamed.context
import unnamed.hide
import unnamed.show

/**
 *  Class for controlling the mention layout holder and views
 *  [visible] check if it is currently show or not
 *  [visibilityListener] called when visibility state changed in case someone need to know the state of the mention view
 *  [animate] if the view should be animated or not
 *  [adapter] list adapter for handling mention items
 */
class Mentioner(
    private val owner: LifecycleOwner,
    val binding: MentionerLayoutBinding,
    onInsertMention: (id: String, name: String, link: String) -> Unit
) : UsersLoader.Callback<UserModel> {
    @JvmField var visible = false
    private var visibilityListener: ((visible: Boolean) -> Unit)? = null
    @JvmField var animate = true

    /**
     * Hands each queued query to search after a delay value of 400; it is bound to the owner's
     * lifecycle and cancelled in onDestroy, so no search runs after the owner is gone.
     */
    private val delayedSearch = LifecycleDelayedActionRunner<String>(owner.lifecycle, 400L) { search(it) }
    /**
     * Remote search over the "Users" index, 50 hits per page; its results and errors come back to
     * this object through hitToUser, showUsers and onFailure.
     */
    private val usersLoader = UsersLoader(
        scope = owner.lifecycleScope,
        typeSearch = "Users",
        hitsPerPage = 50,
        callback = this
    )

    /**
     * Assigned in init; its listener and loadMore lambdas link item clicks to onInsertMention and
     * paging to usersLoader.
     */
    @JvmField var adapter: MentionAdapter
    /**
     * Non-empty while a cache lookup runs. push adds at the front and pop takes from the front, so
     * pop returns the newest query.
     */
    private val pendingQueries = ArrayDeque<String>()
    /**
     * Used only by the hide animation. A hide that is cancelled by a later show leaves the
     * container visible.
     */
    private val animatorListener = object : PropertyAnimation.Listener {
        override fun onEnd(canceled: Boolean) {
            if (!canceled) {
                binding.mentioningLayoutContainer?.hide()
            }
        }
    }

    /**
     * Filled once by setVisible from the local cache (up to 20 users), then reused. When it is
     * empty, search skips the cache and queries the remote loader directly.
     */
    private var cachedResults: List<UserModel> = emptyList()

    init {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)

                // release the listener when the owner is destroyed
                visibilityListener = null
                // Stops a query that is still waiting from calling search after destruction.
                delayedSearch.cancel()
            }
        })

        // A press on the container area dismisses the panel.
        binding.mentioningLayoutContainer.setOnTouchListener(View.OnTouchListener { view, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> setVisible(false)
            }

            // Returning false lets the container's own touch handling continue.
            false
        })

        binding.usersList.layoutManager = LinearLayoutManager(binding.root.context)
        adapter = MentionAdapter(binding.context).apply {
            listener = {
                setVisible(false)
                onInsertMention.invoke(
                    it.uid,
                    it.username,
                    it.shareLink ?: ""
                )
            }

            // Scrolling to the end of the list asks the remote loader for the next page.
            loadMore = {
                usersLoader.loadMore()
            }
        }

        binding.usersList.adapter = adapter
    }

    fun showHeader() {
        binding.header.isSelected = true
        binding.header.show()
    }

    fun isVisible(): Boolean = visible

    /** The list's header shown selected (the composers' name for [showHeader]). */
    fun highlightHeader() = showHeader()

    /**
     * Does not search immediately; delayedSearch calls search later with this query.
     */
    fun queueSearch(query: String) {
        delayedSearch.launchAction(query)
    }

    /**
     * callback for listening visibility changes
     */
    fun setVisibilityListener(listener: (visible: Boolean) -> Unit) {
        this.visibilityListener = listener
    }

    /**
     * Flow for a non-blank query: the adapter is cleared, then the remote loader runs if there is
     * no cache. Otherwise a local lookup runs and falls back to the remote loader only when it
     * finds nothing.
     */
    private fun search(query: String) {

        // Whitespace-only input such as "  " counts as blank and just shows the cached users
        // again.
        val blank = query.trim().isBlank()
        if (blank) {
            binding.mentionMessage.visibility =
                if (blank && cachedResults.isEmpty()) View.VISIBLE else View.GONE
            showUsers(cachedResults, true)
            return
        }

        adapter.clear()
        // cachedResults is only filled by setVisible, so before the panel has been shown every
        // query goes straight to the remote loader.
        if (cachedResults.isNullOrEmpty()) {
            usersLoader.load(query)
        } else {

            // a cache lookup is already running, the latest query is picked up when it finishes
            if (pendingQueries.isNullOrEmpty().not()) {
                pendingQueries.push(query)
                return
            }

            // Marks the lookup as running; later queries queue up behind it until it completes.
            pendingQueries.push(query)
            // look up matching users in the local cache first
            val builder = CacheManager.getInstance().userCacheManger.queryBuilder
                .notEqual(UserEntity_.uid, Erudire.getCurrentUserId())
                .and()
                .contains(UserEntity_.username, query)
                .orderDesc(UserEntity_.date)

            // Asks for at most 20 users, excluding the current user, whose username contains the
            // query, newest date first.
            CacheManager.getInstance().userCacheManger.getModels(builder, 20)
                .addOnSuccessListener { models ->
                    if (pendingQueries.size > 1) {
                        val pop = pendingQueries.pop()
                        pendingQueries.clear()
                        search(pop)
                    } else {
                        // No newer query arrived, so the results for this query are shown, or the
                        // remote loader is tried when the cache had no match.
                        pendingQueries.clear()
                        if (models.isEmpty()) {
                            usersLoader.load(query)
                        } else {
                            showUsers(models, true)
                        }
                    }
                }
                .addOnFailureListener {
                    // Clears the queue so the next query starts a fresh lookup instead of waiting
                    // forever.
                    pendingQueries.clear()
                    onFailure(it)
                }
        }
    }

    /**
     * Turns a search hit into a UserModel, or null for the signed-in user's own record.
     */
    override fun hitToUser(responseHit: ResponseSearch.Hit): UserModel? {
        val uid = responseHit["objectID"]!!.primitive.content
        return if (uid != FirebaseAuth.getInstance().currentUser?.uid
            && responseHit.containsKey("objectID")
            && responseHit.containsKey("username")
        ) {
            val userModel = UserModel()
            userModel.uid = responseHit["objectID"]!!.primitive.content
            userModel.username = responseHit["username"]!!.primitive.content
            userModel.userImage = responseHit["userImage"]?.primitive?.content
            // A missing timestamp is stored as -1 and leaves timestamp null below.
            userModel.unixTimestamp = responseHit["unixTimestamp"]?.primitive?.long ?: -1L
            userModel.shareLink = responseHit["shareLink"]?.primitive?.content
            var timestamp: Date? = null
            // The stored value is multiplied by 1000 to get milliseconds, so 60 becomes a Date
            // 60000 ms after the epoch.
            userModel.unixTimestamp.takeIf { it != -1L }?.let {
                timestamp = Date(0L).apply {
                    time = it * 1000
                }
            }
            userModel.timestamp = timestamp
            userModel
        } else {
            null
        }
    }

    /**
     * No facet filters are added, so the search runs unfiltered.
     */
    override fun configureFacetFilters(config: DSLFacetFilters) {
    }

    /**
     * Limits each hit to these fields; hitToUser reads all of them except Classification.
     */
    override fun configureAttributes(config: DSLAttributesToRetrieve) {
        with(config) {
            +"objectID"
            +"username"
            +"userImage"
            +"Classification"
            +"unixTimestamp"
            +"shareLink"
        }
    }

    /**
     * The empty-message view tracks whatever the adapter holds after the update, so an empty
     * result list shows it.
     */
    override fun showUsers(
        results: List<UserModel>,
        parseReplies: Boolean
    ) {
        adapter.setItems(results, parseReplies, true)
        binding.mentionMessage.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * Errors from the loader or the cache lookup are not surfaced beyond the adapter's clearError
     * and the empty message.
     */
    override fun onFailure(e: Throwable) {
        adapter.clearError()
        binding.mentionMessage.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * setup close button listener when needed
     */
    fun setupCloseButton() {
        binding.close.show()
        binding.close.setOnClickListener { setVisible(false) }
    }

    /** Shows the close button (the editor's mention panel has one). */
    fun showClose() = setupCloseButton()

    /** Shows or hides the mention suggestions. */
    fun setActive(active: Boolean) = setVisible(active)

    /**
     * Repeated calls with the same value return early, so the listener and animations fire only on
     * real changes.
     */
    fun setVisible(visible: Boolean) {

        if (this.visible == visible) return
        this.visible = visible

        if (visible) {
            // Only when the list holds at most one item is it refilled from the cache. A list that
            // already holds several results is kept as is.
            if (adapter.itemCount <= 1) {
                with(adapter) {
                    if (cachedResults.isEmpty()) {
                        val builder =
                            CacheManager.getInstance().userCacheManger.queryBuilder
                                .notEqual(UserEntity_.uid, Erudire.getCurrentUserId())
                                .orderDesc(UserEntity_.date)

                        // Synchronous cache read: up to 20 users other than the current user,
                        // newest date first.
                        cachedResults = CacheManager.getInstance().userCacheManger.getCacheModel(builder, 20)
                    }

                    // Shows the cached users without clearing the adapter's current query.
                    setItems(cachedResults, diffList = true, clearQuery = false)
                }
            }


            binding.mentionMessage.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        }

        // Called before the animation starts, so listeners see the new state right away.
        visibilityListener?.invoke(visible)

        // The flag is read once here, so it can change between calls but not during one.
        val animate = animate
        // Stops any running show or hide first so two animations never move the layout at once.
        PropertyAnimation.cancel(binding.mentioningLayout)
        if (animate) {
            if (visible) {
                val animation = PropertyAnimation<View>()
                // AnimListener receives this Mentioner and is attached to the show animation only.
                animation.animator.addListener(PropertyAnimation.ListenerWrapper(animation, AnimListener(this)))
                animation.duration(200L)
                animation.target(binding.mentioningLayout)
                animation.property(View.TRANSLATION_Y, 0F)
                animation.start()
            } else {
                PropertyAnimation.cancel(binding.mentioningLayout)
                val animation = PropertyAnimation<View>()
                // Moves slightly up before sliding down by the layout's full height.
                animation.interpolator(AnticipateInterpolator(0.6F))
                animation.duration(200L)
                animation.target(binding.mentioningLayout)
                animation.property(View.TRANSLATION_Y, binding.mentioningLayout.height.toFloat())
                // Hides the container only when the slide-down ends without being cancelled.
                animation.listener(animatorListener)
                animation.start()
            }
        } else if (visible) {
            binding.mentioningLayout.translationY = 0F
            binding.mentioningLayoutContainer.show()
        } else {
            binding.mentioningLayout.translationY = binding.mentioningLayout.height.toFloat()
            binding.mentioningLayoutContainer.hide()
        }
    }

    companion object {

        /** The companion's helpers under the name StyleableEditText uses (Mentioner.helper.x). */
        val helper: Companion
            get() = this

        /**
         * Same behaviour as removeMention.
         */
        fun removeMentionSpan(span: MentionSpan?, text: Editable) = removeMention(span, text)

        /** A mention whose text was edited is no longer a mention: it goes back to a bare "@". */
        fun onMentionChanged(span: MentionSpan?, text: Editable) = removeMention(span, text)

        /**
         * removes [span] from [text] and leaves a bare "@" where the mention was
         */
        fun removeMention(span: MentionSpan?, text: Editable) {
            // A null span leaves the text unchanged.
            if (span == null) return
            // The range is read before removeSpan, because a span that has been removed reports
            // -1.
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            // A span that was not attached to text is only removed; the text stays as it is.
            if (start != -1 && end != -1) {
                // Example: "hi @anna x" with the span on 3..8 becomes "hi @ x" and the cursor
                // lands at 4, just after the "@".
                text.replace(start, end.coerceAtMost(text.length), "@")
                val cursor = text.indexOf('@', start) + 1
                Selection.setSelection(text, max(1, cursor.coerceAtMost(text.length)))
            }
        }

        /**
         * replaces the "@..." word before the cursor with a mention span, returns false when nothing was inserted
         */
        fun insertMention(
            editText: EditText,
            uid: String,
            display: String,
            url: String,
            onInsertSpan: (start: Int, end: Int) -> Unit
        ): Boolean {
            // The cursor marks the end of the "@word" to replace.
            val selectionStart = editText.selectionStart
            val start = findMentionStart(selectionStart, editText.text)
            // No "@" starting a word close enough before the cursor, so the text is left
            // unchanged.
            if (start == -1) return false
            val mention = "@$display"
            // Refuses when the "@" sits at the cursor itself or focus cannot be taken.
            return if (start != selectionStart && editText.requestFocus()) {
                // Called before the replacement, with the range that is about to be replaced.
                onInsertSpan.invoke(start, selectionStart)
                val string = SpannableString(mention)
                string.setSpan(MentionSpan(uid, url), 0, mention.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Example: in "hey @an" with the cursor at 7, range 4..7 becomes "@anna ", with
                // the span covering the 5 chars of "@anna" and the space outside it.
                editText.text.replace(start, selectionStart, TextUtils.concat(string, " "))
                true
            } else {
                false
            }
        }

        /**
         * index of the "@" that starts the word ending at [cursor], or -1 when there is none
         */
        fun findMentionStart(cursor: Int, word: Editable, maxDistance: Int = 10): Int {
            // Only the nearest "@" is considered; if it belongs to a mention, the result is -1.
            val index = findCharBefore(word, '@', cursor, maxDistance, false)
            // A space between the "@" and the cursor means the cursor is no longer in that word.
            if (index != -1 && !word.subSequence(index, cursor).contains(' ')) {
                if (index == 0) return 0
                val before = index - 1
                // the "@" has to be at the start of a word
                if (word[before] != ' ' && word[before] != '\u200e') return -1
                return index
            }
            return -1
        }

        /**
         * searches backwards from [from] at most [maxDistance] characters for [target],
         * returns -1 when it is not found or already belongs to a mention
         */
        fun findCharBefore(
            editable: Editable,
            target: Char,
            from: Int,
            maxDistance: Int,
            ignoreCase: Boolean
        ): Int {
            // Also returns -1 when from is negative, because the loop below never runs.
            if (editable.isEmpty()) return -1
            // Starts at from itself, so the character right after the cursor is checked too.
            var index = from.coerceAtMost(editable.lastIndex)
            var steps = 0
            // steps runs from 0 to maxDistance, so up to maxDistance + 1 chars are checked. For
            // from = 15 and maxDistance = 10 that is indices 15 down to 5.
            while (index >= 0 && steps <= maxDistance) {
                if (editable[index].equals(target, ignoreCase)) {
                    // A match inside an existing MentionSpan gives -1 and the search does not
                    // continue further back.
                    return if (editable.getSpans<MentionSpan>(index, from).isEmpty()) index else -1
                }
                steps++
                index--
            }
            return -1
        }
    }
}
