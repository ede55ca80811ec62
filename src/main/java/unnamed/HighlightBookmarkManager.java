package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.bookmarks.local.HighlightEntity;
import com.evrovan.erudirereader.model.bookmarks.local.HighlightEntity_;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.model.user.local.UserEntity_;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Tracks which content items carry a highlight or bookmark and builds the clickable markers that
 * show them.
 */
public class HighlightBookmarkManager {

    /**
     * Whether to highlight excerpts.
     */
    public boolean enabled;

    /**
     * User's bookmark icon to highlight
     * excerpts with.
     */
    public Drawable bookmarkIcon;

    /**
     * UID of the user whose highlights are shown.
     */
    public String userUid;

    /**
     * Item id of items that are currently highlighted.
     */
    public Map<String, Boolean> highlightedItemIds;

    /**
     * Respond Data for bookmark content.
     */
    public RespondData respondData;

    /**
     * Listener for handling clicks on bookmark indicator in content,
     * and allowing to invite the user.
     */
    public BookmarkSheetFragment.BookmarkSheetListener listener;

    // Cache of "content" set in refreshHighlights. Needed for cache queries.
    public BaseFirestoreModel content;

    // The context the manager was made with; the screen drops it when it is released.
    public Context context;

    /**
     * Callback for {@link #findItemIndex(String, List, IndexCallback)} that
     * will be invoked when a search is complete.
     */
    public interface IndexCallback {

        /**
         * @param item  the item that was found,
         *              or {@code null} if the item was not found in the list
         * @param index the index of the item found in list,
         *              or {@code -1} if the item was not found in the list
         */
        void onItemFound(ContentItem item, int index);
    }

    /**
     * Constructs manager for the signed-in user.
     */
    public HighlightBookmarkManager(Context context) {
        // When highlighting is off, highlightedItemIds stays null, so every method that uses it
        // must first check enabled.
        this.context = context;
        enabled = ThemeUtils.getInstance(context).isHighlightingEnabled();
        userUid = Erudire.getCurrentUserId();
        if (enabled) {
            highlightedItemIds = new HashMap<>();
            loadBookmarkIcon(context, userUid);
        }
    }

    /** The adapter position of an item index, given the rows before the items (the adapter's itemOffset). */
    public int toAdapterPosition(int itemOffset, int index) {
        return itemOffset + index;
    }

    /**
     * Looks up the index of the item with the given id, first by equality
     * and then by scanning the list in the background.
     */
    public static void findItemIndex(String itemId, List<ContentItem> items, IndexCallback callback) {
        // A key of kind 0 with the wanted id lets indexOf find the item through the list's
        // equality rule before falling back to a scan.
        ContentItemKey key = new ContentItemKey();
        key.setId(itemId);
        key.kind = 0;
        int index = items.indexOf(key);
        if (index >= 0) {
            callback.onItemFound(items.get(index), index);
            return;
        }
        // The fallback scan compares ids in the background; the callback gets null and -1 when
        // nothing matches or the task is cancelled.
        new CallbackAsyncTask<>(new BackgroundTaskCallback() {
            @Override
            public void taskComplete(Object result) {
                Integer found = (Integer) result;
                if (found != null) {
                    callback.onItemFound(items.get(found), found);
                } else {
                    callback.onItemFound(null, -1);
                }
            }

            @Override
            public Object onBackgroundTask(Object[] params, CallbackAsyncTask task) {
                List[] lists = (List[]) params;
                int i = 0;
                Iterator iterator = lists[0].iterator();
                // Cancellation is checked once per element, so a cancelled scan ends with no
                // match.
                while (iterator.hasNext() && !task.isCancelled()) {
                    ContentItem item = (ContentItem) iterator.next();
                    // Null entries are skipped but still count towards the index.
                    if (item != null && item.getId().equals(itemId)) {
                        return i;
                    }
                    i++;
                }
                return null;
            }

            @Override
            public void beforeTaskExecution() {}
        }).execute(new List[]{items});
    }

    /** The topic page's name for {@link #findItemIndex}: the selected item's index in the content. */
    public static void applySelection(String itemId, List<ContentItem> items, IndexCallback callback) {
        findItemIndex(itemId, items, callback);
    }

    /**
     * The list row of the content item at the index, on a page whose list has a header row first
     * (the topic page's): one past the index; -1 (no row) for an index outside the content.
     */
    public int getAdapterPosition(List<ContentItem> paragraphs, int index) {
        return index < 0 || index >= paragraphs.size() ? -1 : index + 1;
    }

    /**
     * Constructs manager from a {@link RespondData} with bookmarked
     * excerpts info.
     */
    public HighlightBookmarkManager(Context context, RespondData respondData) {
        // Bookmark data turns the manager on even when highlighting is off in the theme.
        boolean isFromBookmarks = respondData.isFromBookmark();
        this.context = context;
        this.enabled = isFromBookmarks || ThemeUtils.getInstance(context).isHighlightingEnabled();
        this.userUid = respondData.getRespondUserUid();
        // respondData is kept only for bookmark views; otherwise highlights come from the local
        // cache.
        this.respondData = !isFromBookmarks ? null : respondData;
        if (enabled) {
            highlightedItemIds = new HashMap<>();
            loadBookmarkIcon(context, userUid);
        }
    }

    public final void loadBookmarkIcon(Context context, String userUid) {
        // The icon is 20 dp square, for example 60 px at a density of 3.
        int iconSize = ViewUtils.dpToPx(context, 20);
        // Tag 10 is used when the user has no stored bookmark tag.
        int bookmarkTag = AppContainer.getInstance().getUserCacheManger()
                .getIntValue(userUid, UserEntity_.bookmarkTag, 10);
        bookmarkIcon = UserUtils.getColoredDrawable(context, bookmarkTag);
        if (bookmarkIcon != null) bookmarkIcon.setBounds(0, 0, iconSize, iconSize);
    }

    /**
     * Returns highlights matching the given item or the current content.
     */
    public List<Highlight> getHighlights(String itemId, boolean strictResult) {
        List<Highlight> highlights;
        // content must be set by refreshHighlights first, or this throws a NullPointerException.
        if (respondData == null) {
            String uid = content.getUid();
            highlights = queryHighlights(itemId, uid, userUid, strictResult);
        } else {
            String uid = content.getUid();
            highlights = filterBookmarks(itemId, respondData, uid);
        }
        return highlights;
    }

    /**
     * Query and refresh the markers that indicate which locations are highlighted by user.
     */
    public void refreshHighlights(BaseFirestoreModel content) {
        // content is cached even when disabled, because later queries read it.
        this.content = content;
        if (!enabled) return;
        if (respondData != null && respondData.isFromBookmark()) {
            List<Highlight> bookmarks = filterBookmarks(null, respondData, content.getUid());
            // The id set is rebuilt from scratch each time, so stale ids from earlier content are
            // dropped.
            highlightedItemIds.clear();
            for (Highlight bookmark : bookmarks) highlightedItemIds.put(bookmark.getItemId(), true);
            return;
        }
        List<HighlightEntity> highlights = AppContainer.getInstance().getHighlightsCacheManager()
                .getCache(AppContainer.getInstance().getHighlightsCacheManager().getQueryBuilder()
                        .equal(HighlightEntity_.contentUid, content.getUid()).and()
                        .equal(HighlightEntity_.userUid, userUid));
        highlightedItemIds.clear();
        for (HighlightEntity highlight : highlights)
            highlightedItemIds.put(highlight.getItemId(), true);
    }

    /**
     * Returns a clickable bookmark marker for the given item.
     *
     * @return null if manager is disabled, the item is locked or not highlighted.
     */
    public SpannableStringBuilder createBookmarkSpan(final ContentItem item) {
        if (!enabled) return null;
        // Locked items never get a marker, even when highlighted.
        if (item.isLocked() || !highlightedItemIds.containsKey(item.getId())) return null;
        // A single space carries the spans; with no icon the marker is an invisible but clickable
        // space.
        SpannableStringBuilder markerContent = new SpannableStringBuilder(" ");
        if (bookmarkIcon != null) {
            CenteredImageSpan imageSpan = new CenteredImageSpan(bookmarkIcon);
            imageSpan.setTag("BookMarkTag");
            markerContent.setSpan(imageSpan, 0, markerContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        markerContent.setSpan(new ClickSpan() {
            @Override
            public void onClick(View view) {
                onBookmarkTagClick(view, item);
            }
        }, 0, markerContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return markerContent;
    }

    /** The bookmark marker of an insight's text block: its item's marker, none without an item. */
    public SpannableStringBuilder buildHighlightSpans(TextBlock block) {
        return block.item == null ? null : createBookmarkSpan(block.item);
    }

    public final void onBookmarkTagClick(View view, ContentItem item) {
        // The view is assumed to be a TextView inside a BaseActivity; anything else throws a
        // ClassCastException.
        BaseActivity activity = (BaseActivity) HelperMethodUtil.findHostActivity(((TextView) view));
        // While a link request is pending, inviting is blocked and a message is shown instead.
        if (!activity.hasLinkRequest())
            listener.onUserInvited(item.getId());
        else
            HelperMethodUtil.showMessage("Not available at the moment",
                            activity.findViewById(R.id.coordinator));
    }

    /**
     * Apply highlight span to target view
     */
    public void applyHighlight(Highlight highlight, ContentItem item, boolean highLight) {
        if (!enabled) return;
        // Adding is idempotent: a second marker is appended only when no span tagged BookMarkTag
        // exists yet.
        if (highLight) {
            highlightedItemIds.put(highlight.getItemId(), true);
            SpannableStringBuilder dataBuilder = SpannableStringBuilder.valueOf(item.getContent());
            CenteredImageSpan[] spans = dataBuilder.getSpans(0, dataBuilder.length(), CenteredImageSpan.class);
            boolean markExist = false;
            for (CenteredImageSpan span : spans) {
                if (span.getTag().equals("BookMarkTag")) {
                    markExist = true;
                    break;
                }
            }
            if (!markExist) {
                SpannableStringBuilder sb = SpannableStringBuilder.valueOf(item.getContent());
                SpannableStringBuilder markerContent = createBookmarkSpan(item);
                // The marker follows an extra space, so the text ends with two spaces, which the
                // removal branch strips again.
                if (markerContent != null) sb.append(" ").append(markerContent);
                item.setContent(sb);
            }
        } else {
            List<HighlightEntity> highlights = AppContainer.getInstance().getHighlightsCacheManager()
                    .getCache(AppContainer.getInstance().getHighlightsCacheManager().getQueryBuilder()
                            .equal(HighlightEntity_.contentUid, content.getUid()).and()
                            .equal(HighlightEntity_.userUid, userUid).and()
                            .equal(HighlightEntity_.itemId, highlight.getItemId()), 1);
            // Removal is skipped while any cached highlight still exists for this item, so one
            // deleted highlight does not hide the others.
            if (!highlights.isEmpty()) return;
            SpannableStringBuilder dataBuilder = SpannableStringBuilder.valueOf(item.getContent());
            CenteredImageSpan[] spans = dataBuilder.getSpans(0, dataBuilder.length(), CenteredImageSpan.class);
            ClickSpan[] bookspans = dataBuilder.getSpans(0, dataBuilder.length(), ClickSpan.class);
            for (CenteredImageSpan span : spans) {
                if (span.getTag().equals("BookMarkTag"))
                    dataBuilder.removeSpan(span);
            }
            // Every ClickSpan is removed, not only the ones belonging to the marker.
            for (ClickSpan span : bookspans)
                dataBuilder.removeSpan(span);
            // Drop up to two trailing plain spaces left over from the marker.
            for (int i = 0; i < 2; ++i) {
                // Spaces that still carry a span are kept, and an empty text stops the loop.
                int length = dataBuilder.length();
                int end = length - 1;
                final Object[] spans2 = dataBuilder.getSpans(end, length, Object.class);
                if (spans2.length == 0 && length > 0 && dataBuilder.subSequence(end, length).toString().equals(" "))
                    dataBuilder.replace(end, length, "");
            }
            item.setContent(dataBuilder);
            // The id is removed only after the text is cleaned, so the item reads as unhighlighted
            // once its marker is gone.
            highlightedItemIds.remove(item.getId());
        }
    }

    /**
     * Returns the offset, shifted by one when {@code whole} is set, and never negative.
     */
    public int adjustOffset(boolean whole, int offset) {
        // A negative offset is clamped to 0; for example -3 stays 0 after the shift, and 4 becomes
        // 5 when whole is set.
        if (whole) offset++;
        return Math.max(offset, 0);
    }

    public static List<Highlight> filterBookmarks(
            String itemId, RespondData respondData, String uid) {
        List<Highlight> bookmarks = new ArrayList<>();
        for (Highlight bookmark : respondData.getBookmarks()) {
            // Matching either the item id or the content uid means one bookmark of this content is
            // enough to include it; a null itemId matches by content uid only.
            if (bookmark.getItemId().equals(itemId) || bookmark.getContentUid().equals(uid)) {
                bookmarks.add(bookmark);
            }
        }
        return bookmarks;
    }

    public static List<Highlight> queryHighlights(
            String itemId, String uid, String userUid, boolean strictResult) {
        // Strict results match on contentUid, others on contextUid.
        QueryBuilder<HighlightEntity> queryBuilder = AppContainer.getInstance().getHighlightsCacheManager().getQueryBuilder()
                .equal(strictResult ? HighlightEntity_.contentUid : HighlightEntity_.contextUid, uid);
        // With an empty itemId, every item of that content is returned.
        if (!TextUtils.isEmpty(itemId))
            queryBuilder = queryBuilder.and().equal(HighlightEntity_.itemId, Objects.requireNonNull(itemId));
        queryBuilder = queryBuilder.and().equal(HighlightEntity_.userUid, userUid)
                .orderDesc(HighlightEntity_.unixTimestamp);
        return AppContainer.getInstance().getHighlightsCacheManager().getCacheModel(queryBuilder);
    }

    /**
     * Marker class that does nothing on click; applyHighlight finds and removes markers by this
     * type.
     */
    public static class ClickSpan extends ClickableSpan {
        @Override
        public void onClick(View v) {
        }
    }

}
