/*
 * Keeps a paged comment RecyclerView in step with a CommentViewModel. setupAdapter builds the
 * adapter through AdapterFactory, then observes the view model's event streams and turns each
 * event into inserts, removals, replacements and scrolls on the adapter's item list. The view
 * model's positionByUid map holds adapter positions saved per comment uid. The position-based
 * insert and remove helpers shift those saved positions before they touch the adapter, so later
 * events can find their rows again. Saved positions count only while listPosition equals the
 * current sort option, and a per-uid deque of pending actions holds back repeated reply loads.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.evrovan.erudirereader.comment.handler.CommentViewModel;
import com.evrovan.erudirereader.comment.utils.LoadingModel;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

public class CommentAdapterController {

    public CommentViewModel viewModel;
    /**
     * Handed to the adapter as its pageListener in setupAdapter; the value is read once there, so
     * assigning it later does not reach an adapter that is already built.
     */
    public PageChangeListener decoration;
    /**
     * Used as the adapter's header creator. setupAdapter replaces it with a comment-layout factory
     * when the request holds a single CommentModel and there is no next page.
     */
    public HeaderCreator viewHolderFactory;
    /**
     * Consulted by the view type provider only for rows whose uid carries neither placeholder
     * marker; a result of 0 falls through to the default type 551.
     */
    public ItemResolver viewTypeResolver;
    /**
     * Creates holders for any view type the built-in switch in setupAdapter does not handle; when
     * it is null, those types get a null holder.
     */
    public ViewHolderFactory externalViewHolderFactory;
    /**
     * Installed as the adapter's payloadBinder in setupAdapter, and replaced there in
     * single-comment mode.
     */
    public PayloadBinder viewBinder;
    /**
     * Assigned in setupAdapter; nearly every other method dereferences it, so they must run only
     * after setupAdapter.
     */
    public PaginatedModelAdapter<CommentModel> adapter;
    /**
     * Set from outside this class and passed to the adapter as its viewHolderListener when
     * setupAdapter runs.
     */
    public AdapterListener adapterHelper;

    public CommentAdapterController(CommentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public AdapterListener getAdapterHelper() {
        return adapterHelper;
    }

    /**
     * Returns 0 for an unknown uid, so callers check hasNoSavedPosition first to tell a missing
     * entry apart from a real position 0.
     */
    public final synchronized int getSavedPosition(String uid) {
        Integer saved = viewModel.getPositionByUid().get(uid);
        return saved == null ? 0 : saved;
    }

    /**
     * Walks from the adapter's RecyclerView up to its hosting activity and casts it to
     * BaseActivity; it needs setupAdapter to have built the adapter.
     */
    public static BaseActivity getActivity(CommentAdapterController controller) {
        return (BaseActivity) HelperMethodUtil.findHostActivity((View) controller.adapter.recyclerView);
    }

    /**
     * Static entry point that forwards to savePosition, which also stamps the current sort option.
     */
    public static void savePositionOf(CommentAdapterController controller, String uid, int position) {
        controller.savePosition(uid, position);
    }

    /**
     * Event handlers that read saved positions return early while this is true, because those
     * positions were recorded under another sort order.
     */
    public final synchronized boolean hasPendingChanges() {
        // True when the sort option changed since the positions were saved
        return viewModel.getListPosition() != viewModel.getSortOption();
    }

    /**
     * Highlights the comment with the given uid, or asks the view model to load it when it is not in the list.
     */
    public void scrollToSavedPosition(String uid) {
        // The ScrollPositionCallback treats a null result the same as -1 and asks the view model
        // to load the comment instead of highlighting it.
        LiveDataBinder.bindPosition(
                uid,
                adapter.items,
                new ScrollPositionCallback(this, uid)
        );
    }

    /** Highlights one comment (= scrollToSavedPosition). */
    public void showComment(String uid) {
        scrollToSavedPosition(uid);
    }

    /**
     * The factory is read when setupAdapter wires the adapter, so it must be set before that call;
     * the builder style returns this for chaining.
     */
    public CommentAdapterController setViewHolderFactory(HeaderCreator factory) {
        viewHolderFactory = factory;
        return this;
    }

    /**
     * Like the header factory, this binder is read only inside setupAdapter and is overwritten
     * there in single-comment mode.
     */
    public CommentAdapterController setViewBinder(PayloadBinder binder) {
        viewBinder = binder;
        return this;
    }

    /**
     * Takes an item index, not an adapter position. It marks the model highlighted, then adds one
     * for the header row before scrolling. For example, item 3 with the header on scrolls to
     * adapter position 4.
     */
    public final void highlightItem(int position) {
        adapter.items.get(position).setHighlight(true);
        if (adapter.headerEnabled) position = Math.max(position + 1, 0);
        adapter.scrollToPosition(position);
    }

    /**
     * Differs from getSavedPosition, which cannot tell a missing uid from a saved 0.
     */
    public final synchronized boolean hasNoSavedPosition(String uid) {
        return viewModel.getPositionByUid().get(uid) == null;
    }

    /**
     * Stamping listPosition with the current sort option makes hasPendingChanges false again,
     * until the sort option next changes.
     */
    public final synchronized void savePosition(String uid, int position) {
        viewModel.getPositionByUid().put(uid, position);
        viewModel.setListPosition(viewModel.getSortOption());
    }

    /**
     * Takes an adapter position. Every saved position at or after it moves up by one, clamped at
     * 0, before the header row is subtracted to get the item index. For example, with saved {a:2,
     * b:5}, removing adapter position 3 leaves a at 2 and sets b to 4; with the header on, item
     * index 2 is removed.
     */
    public final synchronized void onItemRemoved(int position) {
        for (Map.Entry<String, Integer> entry : viewModel.getPositionByUid().entrySet()) {
            Integer savedPosition = entry.getValue();
            String uid = entry.getKey();
            if (savedPosition >= position) {
                int newPosition = Math.max(savedPosition - 1, 0);
                viewModel.getPositionByUid().put(uid, newPosition);
            }
        }
        // Account for the header row
        if (adapter.headerEnabled) position = Math.max(position - 1, 0);

        adapter.removeItemAt(position);
    }

    /**
     * Takes an adapter position and inserts one row. Saved positions at or after it move down by
     * one, then the position becomes an item index. Rows that act like replies and land at the end
     * of the list go through a raw add or an append; every other row goes through
     * adapter.insertItem.
     */
    public final synchronized void insertComment(int position, CommentModel apply) {
        // Increase saved positions
        for (Map.Entry<String, Integer> entry : viewModel.getPositionByUid().entrySet()) {
            Integer savedPosition = entry.getValue();
            String uid = entry.getKey();
            if (position <= savedPosition) {
                int newPosition = savedPosition + 1;
                viewModel.getPositionByUid().put(uid, newPosition);
            }
        }
        // Account for the header row
        if (adapter.headerEnabled) position = Math.max(position - 1, 0);

        // last is null and endPoint is clamped to 0 when the list is empty, so an empty list
        // counts as inserting at the end.
        CommentModel last = adapter.items.isEmpty()
                ? null
                : adapter.items.get(adapter.items.size() - 1);
        int endPoint = Math.max(adapter.items.size() - 1, 0);

        // Placeholder rows, whose uid carries the loadingReplies or tabLoadMore marker, are
        // grouped with replies for choosing the insert path.
        boolean isSub = apply.isSubComment() || apply.getUid().contains("loadingReplies") || apply.getUid().contains("tabLoadMore");
        // The tail case covers a reply-like row at or past the last index, or one slot earlier
        // when the last row's collection is "AdapterItem". For example, with 5 items endPoint is
        // 4, so a reply at index 4 or more takes this path.
        if ((position >= endPoint && isSub) || (last != null && last.getCollection().equals("AdapterItem") && position >= endPoint - 1 && isSub)) {
            // A reply that follows a reply or a placeholder row at the end is appended, and its
            // notified position is computed from the new list size.
            if (position >= endPoint && apply.isSubComment() && last != null && last.isSubComment()) {
                appendComment(apply);
            } else if (position >= endPoint && apply.isSubComment() && last != null && (last.getUid().contains("loadingReplies") || last.getUid().contains("tabLoadMore"))) {
                appendComment(apply);
            } else {
                // Adds directly to the list and notifies at offsetForHeader(position); List.add
                // throws IndexOutOfBoundsException if position is larger than items.size().
                adapter.items.add(position, apply);
                adapter.notifyItemInserted(adapter.offsetForHeader(position));
            }
        } else {
            adapter.insertItem(position, apply);
        }
    }

    /**
     * Shifts saved positions at or after the adapter position by the number of new rows. For
     * example, with saved {a:4}, inserting 3 models at 2 sets a to 7.
     */
    public final synchronized void insertItems(int position, List<CommentModel> models) {
        // Increase saved positions
        for (Map.Entry<String, Integer> entry : viewModel.getPositionByUid().entrySet()) {
            Integer savedPosition = entry.getValue();
            String uid = entry.getKey();
            if (position <= savedPosition) {
                int newPosition = savedPosition + Math.max(models.size(), 0);
                viewModel.getPositionByUid().put(uid, newPosition);
            }
        }
        // Account for the header row
        if (adapter.headerEnabled) position = Math.max(position - 1, 0);

        // An index past the last item, which includes any index when the list is empty because
        // size - 1 is then -1, makes the models append instead of insert.
        if (position > adapter.items.size() - 1) {
            adapter.appendItems(models);
        } else {
            adapter.insertItems(position, models);
        }
    }

    /**
     * Removes the given rows starting at an adapter position. Saved positions at or after it move
     * up by the number of rows, clamped at 0. For example, with saved {x:6}, removing 2 rows at 3
     * sets x to 4.
     */
    public final synchronized void onItemsInserted(int position, List<CommentModel> toRemove) {
        // Decrease saved positions
        for (Map.Entry<String, Integer> entry : viewModel.getPositionByUid().entrySet()) {
            Integer savedPosition = entry.getValue();
            String uid = entry.getKey();
            if (savedPosition >= position) {
                int newPosition = Math.max(savedPosition - toRemove.size(), 0);
                viewModel.getPositionByUid().put(uid, newPosition);
            }
        }
        // Account for the header row
        if (adapter.headerEnabled) position = Math.max(position - 1, 0);

        // The header-adjusted item index and the row list go together to adapter.removeItems.
        adapter.removeItems(position, toRemove);
    }

    /**
     * The notified position is size - 1, the added item's index, before the header offset is
     * applied.
     */
    public final void appendComment(CommentModel apply) {
        adapter.items.add(apply);
        int position = adapter.items.size() - 1;
        adapter.notifyItemInserted(adapter.offsetForHeader(position));
    }

    /**
     * Converts to an item index and clamps it to the last index of adapter.items, so a position
     * just past the end tests the last row. Then it checks whether the row from
     * viewModel.getComments() has a uid containing the given text.
     */
    public final boolean uidContains(int position, String uid) {
        if (adapter.headerEnabled) position = Math.max(position -1, 0);
        if (position >= adapter.items.size()) position = adapter.items.size() - 1;
        BaseFirestoreModel model = (BaseFirestoreModel) viewModel.getComments().get(position);
        return model.getUid().contains(uid);
    }

    /**
     * An unknown uid gets a new empty deque that is not put in the map, so a caller that adds to
     * it must store it back, as the flag-event handler does.
     */
    public final Deque<Object> getPendingActions(String uid) {
        Deque<Object> deque = viewModel.getPendingActions().get(uid);
        return deque == null ? new ArrayDeque<>() : deque;
    }

    /**
     * Takes an adapter position. Any exception from the lookup, such as an index out of range, is
     * read as collapsed, so callers stop instead of inserting rows.
     */
    public final boolean isCommentCollapsed(int position) {
        try {
            CommentModel savedModel = adapter.items.get(adapter.headerEnabled ? Math.max(position - 1, 0) : position);
            return !savedModel.isCommentOpenForSub();
        } catch (Exception e) {
            // Treat an invalid position as collapsed
            return true;
        }
    }

    /**
     * Walks the rows right after the comment and stops at the first row that is not one of its
     * replies or placeholders. Saved positions are dropped only for the rows that are removed.
     */
    public final void removeRepliesOf(CommentModel comment, int adapterPosition) {
        // The adapter position is turned into the item index of the row just after the comment.
        int position = adapterPosition;
        if (adapter.headerEnabled) position = Math.max(position - 1, 0);
        position += 1;
        int size = adapter.items.size();
        // A start equal to size gives an empty sublist and removes nothing. A larger start would
        // make subList throw, so the method returns before loadSubComments.
        if (position > size) {
            return;
        }

        // The sublist is a view of adapter.items, so matching rows are collected into toRemove and
        // removed only after the loop ends.
        List<CommentModel> replies = adapter.items.subList(position, size);
        List<CommentModel> toRemove = new ArrayList<>();
        for (CommentModel current : replies) {
            if (CommentRatingHelper.isLoadingOrErrorReply(current, comment.getUid())) {
                // Only the removed reply and placeholder rows lose their saved positions; the
                // comment's own entry stays.
                viewModel.getPositionByUid().remove(current.getUid());
                toRemove.add(current);
            } else {
                break;
            }
        }
        if (!toRemove.isEmpty()) {
            // The start index is turned back into an adapter position, because onItemsInserted
            // subtracts the header row itself.
            onItemsInserted(adapter.offsetForHeader(position), toRemove);
        }

        // Reached whenever the start index is inside the list, whether or not any rows were
        // removed.
        viewModel.loadSubComments(comment.getUid());
    }

    /**
     * Takes an adapter position and returns the adapter position of the closest row at or before
     * it that is not a reply or placeholder of replyToUid, which is the row that heads that reply
     * block. For example, with the header on and items [A, r1, r2], passing 3 checks r2 and r1,
     * then stops at A and returns offsetForHeader(0). If every row matches, the input comes back
     * unchanged.
     */
    public final int findInsertPosition(int position, String replyToUid) {
        // Walk back to the nearest item outside the replies of replyToUid
        int start = position;
        if (adapter.headerEnabled) start = Math.max(start - 1, 0);
        for (int i = start; i >= 0 ; i--) {
            CommentModel current = adapter.items.get(i);
            if (!CommentRatingHelper.isLoadingOrErrorReply(current, replyToUid)) {
                return adapter.offsetForHeader(i);
            }
        }
        return position;
    }

    /**
     * Builds the comment adapter for the list and observes the comment events of the view model.
     */
    public void setupAdapter(
            CommentBuilder builder,
            LifecycleOwner lifecycleOwner,
            RecyclerView recyclerView,
            ContentQuery config
    ) {
        // A single comment without a next page: bind the builder's comment in the header
        BaseFirestoreModel requestModel = builder.commentRequest.model;
        if (requestModel instanceof CommentModel && config.nextPageKey == null) {
            ((CommentModel) requestModel).setCommentOpenForSub(true);

            // In single-comment mode the header holder inflates the full comment layout without
            // attaching it, so the requested comment shows above the list.
            viewHolderFactory = (parent, viewType) -> {
                CommentItemBinding binding = DataBindingUtil.inflate(
                        LayoutInflater.from(HelperMethodUtil.findHostActivity(recyclerView.getContext())),
                        R.layout.comment_layout,
                        parent,
                        false);
                return new CommentViewHolder(binding, builder);
            };

            // Reads builder.commentRequest.model at bind time rather than capturing it, so the
            // header shows whatever model the request holds then. A null model leaves the holder
            // unbound.
            viewBinder = (holder, payloads) -> {
                CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
                BaseFirestoreModel model = builder.commentRequest.model;
                if (model != null) {
                    commentViewHolder.bind((CommentModel) model);
                }
            };
        }
        // subscribed picks the preview layout further down; the inflater comes from the host
        // activity found through the RecyclerView's context.
        boolean subscribed = config.subscribed;
        LayoutInflater inflater = LayoutInflater.from(HelperMethodUtil.findHostActivity(recyclerView.getContext()));
        // The view type switch builds holders for the three built-in types and defers any other
        // type to externalViewHolderFactory.
        AdapterFactory<CommentModel> adapterFactory = new AdapterFactory<>
                (recyclerView, (parent, viewType, layout) -> {
            BaseBindingHolder holder = null;
            switch (viewType){
                case 551:
                    CommentItemBinding binding = DataBindingUtil.inflate(
                            inflater,
                            R.layout.comment_layout,
                            parent,
                            false);
                    // Each comment's nested replies list shares the outer RecyclerView's view
                    // pool, so nested holders can be reused across rows.
                    binding.repliesList.setRecycledViewPool(recyclerView.getRecycledViewPool());
                    holder = new CommentViewHolder(binding, builder);
                    break;
                case 41:
                    LoadMoreCommentBinding binding1 = DataBindingUtil.inflate(
                            inflater,
                            R.layout.load_more_comment_layout,
                            parent,
                            false);
                    // Reads this.adapter at the moment the holder is created and passes it with
                    // the view model and a LoadMoreHandler bound to this controller.
                    holder = new LoadMoreViewHolder(binding1, adapter, new LoadMoreHandler(this), viewModel);
                    break;
                case 233:
                    // Placeholder rows use a plain inflated view rather than a data binding.
                    View loadingView = inflater.inflate(R.layout.load_more_comment_reply_layout, parent, false);
                    holder = new LoadingReplyViewHolder(this, loadingView);
                    break;
                default:
                    if (externalViewHolderFactory != null) {
                        holder = (BaseBindingHolder) externalViewHolderFactory.create(parent, viewType, layout);
                    }
            }
            return holder;
        });
        // The page listener, holder listener, header creator and payload binder are read from the
        // fields here, so later changes to those fields do not reach this adapter.
        PaginatedModelAdapter factoryAdapter = adapterFactory.adapter;
        factoryAdapter.pageListener = decoration;
        factoryAdapter.viewHolderListener = adapterHelper;
        adapterFactory.setHeaderCreator(viewHolderFactory);
        adapterFactory.adapter.payloadBinder = viewBinder;
        // The preview layout is set only for subscribed content; otherwise -1 is passed with the
        // same other arguments.
        adapterFactory.setPreviewLayout(subscribed ? R.layout.preview_post_layout : -1, 110, false);
        adapterFactory.adapter.emptyStateHelper = new EmptyStateInfo("Comments Unavailable", "Be the first to leave a comment.", R.drawable.comment);
        // The uid markers are checked first, so placeholder rows keep types 41 and 233 whatever
        // the resolver returns. Other rows use the resolver's type when it is non-zero, and 551
        // otherwise.
        adapterFactory.adapter.viewTypeProvider = (position, current1) -> {
            BaseFirestoreModel model = (BaseFirestoreModel) current1.getItems().get(position);
            if (model.getUid().contains("tabLoadMore")) {
                return 41;
            } else if (model.getUid().contains("loadingReplies")) {
                return 233;
            } else if (viewTypeResolver != null){
                int delegateType = viewTypeResolver.resolve(position, current1);
                if (delegateType != 0) return delegateType;
            }
            return 551;
        };
        adapterFactory.adapter.layoutIds = new int[]{
                R.layout.ad_unified_medium_items,
                R.layout.ad_unified_large_itemsx2,
        };

        // The adapter is built over the view model's comment list, with a CommentLoadCallback
        // bound to this controller for loading.
        adapter =
                adapterFactory.build(
                        viewModel.getComments(),
                        lifecycleOwner,
                        CommentModel.class,
                        new CommentLoadCallback(this)
                );

        // Load state from the view model is bound to the adapter through a LoadStateCallback that
        // holds this controller.
        LiveDataBinder.bind(viewModel, lifecycleOwner, adapter, new LoadStateCallback(this));

        viewModel.getLoadEvents().observe(lifecycleOwner, new CommentListObserver(this));

        // New top-level comments. Under sort option 1 the comment goes at the top. Otherwise it
        // goes at the bottom, sometimes after a load-more row. In reverse-order mode only a
        // message is posted and the list is left as it is.
        viewModel.getCommentEvents().observe(lifecycleOwner, current -> {
            if (current == null || current.handled) {
                return;
            }
            if (viewModel.getDataBuilder().reverseOrder) {
                viewModel.postMessage("Comment added successfully");
                return;
            }
            CommentModel apply = current.getContent();
            // An empty-state placeholder is cleared first so the new comment does not sit beside
            // it.
            if (adapter.hasEmptyPlaceholder()) adapter.resetItems(true);
            if (viewModel.getSortOption() == 1) {
                int start = Math.max(adapter.items.size() - 1, 0);
                BaseFirestoreModel lastModel = adapter.items.isEmpty() ? null : adapter.items.get(start);
                boolean recentError = false;
                // A trailing networkError row resets the list. The comment is then inserted at 0,
                // and a new load-more row is appended after it.
                if (lastModel != null && lastModel.getUid().contains("networkError")) {
                    adapter.resetItems(true);
                    recentError = true;
                }
                insertComment(0, apply);
                if (recentError) {
                    CommentModel loadMore = CommentRatingHelper.createLoadMoreModel(2, false, null);
                    adapter.appendItem(loadMore);
                }
                adapter.scrollToPosition(0);
            } else {
                List<CommentModel> addBoth = new ArrayList<>();
                int start = Math.max(adapter.items.size() - 1, 0);
                BaseFirestoreModel lastModel = adapter.items.isEmpty() ? null : adapter.items.get(start);
                boolean recentError = false;
                // A trailing networkError row resets the list. A trailing SubNetworkError row is
                // removed instead and replaced by a load-more row placed ahead of the new comment.
                if (lastModel != null && lastModel.getUid().contains("networkError")) {
                    adapter.resetItems(true);
                } else if (lastModel != null && lastModel.getUid().contains("SubNetworkError")) {
                    recentError = true;
                }
                if (recentError) {
                    adapter.removeItemAt(start);
                    CommentModel loadMore = CommentRatingHelper.createLoadMoreModel(1, false, null);
                    addBoth.add(loadMore);
                    addBoth.add(apply);
                } else {
                    // Without an error row, a load-more row goes before the comment only while
                    // paging is on and the sort option is not 2.
                    if (adapter.isPagingEnabled() && viewModel.getSortOption() != 2) {
                        CommentModel loadMore = CommentRatingHelper.createLoadMoreModel(1, false, null);
                        addBoth.add(loadMore);
                    }
                    addBoth.add(apply);
                }
                // Paging is switched off before the append, so later pages do not load on top of
                // the appended rows.
                adapter.pagingEnabled = false;
                adapter.appendItems(addBoth);
                // Scroll to the last item once the list has been laid out
                int startAgain = Math.max(adapter.items.size() - 1, 0);
                // startAgain is fixed after the append, and the scroll is posted so it runs after
                // the RecyclerView has handled the insert.
                adapter.recyclerView.post(() -> adapter.scrollToPosition(startAgain));
            }
            // Selects the currently selected comment again with the flag false once the list has
            // changed.
            viewModel.selectComment(viewModel.getSelectedComment().getValue(), false);
        });

        // Loaded replies for an opened comment. The insert point is found from the rows after the
        // comment. Afterwards the open flag is cleared and the comment row refreshed whether or
        // not anything was inserted.
        viewModel.getContextSelectionEvents().observe(lifecycleOwner, selection -> {
            CommentModel model = selection.comment;
            List<CommentModel> replies = selection.replies;
            // Insert the loaded replies below their comment
            if (model.isCommentOpenForSub() && !replies.isEmpty()) {
                int indexOf = adapter.items.indexOf(model);
                if (indexOf != -1) {
                    // endPointIndex is the comment's adapter position; indexOf relies on the model
                    // being the same object, or an equal one, as in the list.
                    int endPointIndex = adapter.offsetForHeader(indexOf);

                    if (viewModel.getSortOption() == 1) {
                        // Under sort option 1 the replies go right after the comment, or, for a
                        // reply, right after the row that heads its reply block.
                        int nextPosition = endPointIndex + 1;
                        if (model.isSubComment()) {
                            nextPosition = findInsertPosition(endPointIndex, model.getReplyToUid()) + 1;
                        }
                        // Reads the row at nextPosition, or null when the comment is the last item.
                        int nextIndex = adapter.inverseOffsetForHeader(nextPosition);
                        BaseFirestoreModel next = nextIndex < adapter.items.size() ? adapter.items.get(nextIndex) : null;
                        // A loading LoadingModel stays and the replies go in front of it. A
                        // LoadingModel that is not loading is swapped for the replies followed by
                        // a new load-more row.
                        if (next instanceof LoadingModel) {
                            if (((LoadingModel) next).isLoading()) {
                                insertItems(nextPosition, replies);
                            } else {
                                CommentModel loadMore = CommentRatingHelper.createLoadMoreModel(2, true, model.getReplyToUid());
                                List<CommentModel> addBoth = new ArrayList<>(replies);
                                addBoth.add(loadMore);
                                onItemRemoved(nextPosition);
                                insertItems(nextPosition, addBoth);
                            }
                        } else if (next != null && next.getUid().contains("loadingReplies")) {
                            // A loadingReplies placeholder is removed, the uid of the row just
                            // before the insert point is read, the replies and a load-more row are
                            // inserted, and that row's saved position is dropped.
                            onItemRemoved(nextPosition);
                            String uid = adapter.items.get(Math.max(adapter.inverseOffsetForHeader(nextPosition) - 1, 0)).getUid();
                            List<CommentModel> addBoth = new ArrayList<>(replies);
                            CommentModel loadMore = CommentRatingHelper.createLoadMoreModel(2, true, model.getReplyToUid());
                            addBoth.add(loadMore);
                            insertItems(nextPosition, addBoth);
                            viewModel.getPositionByUid().remove(uid);
                        } else if (model.isSubComment() || model.isCommentOpenForSub()) {
                            insertItems(nextPosition, replies);
                        }
                        adapter.scrollToPosition(nextPosition);
                    } else {
                        // In other sort orders the insert point moves past the rows already under
                        // this comment, or under the parent of a reply, so new replies follow
                        // them.
                        int endPoint = adapter.items.size() - 1;
                        int nextPosition = endPointIndex + 1;
                        if (model.isSubComment() || model.isCommentOpenForSub()) {
                            // The start index is clamped to endPoint, and endPoint is an exclusive
                            // bound, so the final row of the list is never examined in this walk.
                            List<CommentModel> subList = adapter.items.subList(Math.min(adapter.inverseOffsetForHeader(nextPosition), endPoint), endPoint);
                            for (CommentModel current : subList) {
                                boolean isSub = CommentRatingHelper.isLoadingOrErrorReply(
                                        current,
                                        model.isSubComment() ? model.getReplyToUid() : model.getUid()
                                );
                                if (!isSub) {
                                    break;
                                }
                                // Each matching row pushes the insert point one row further. For
                                // example, with the header on and items [.., A, r1, r2, B] where A
                                // is at adapter 3, the point goes from 4 to 6 and the replies land
                                // before B.
                                nextPosition++;
                            }
                            insertItems(nextPosition, replies);
                        }
                        adapter.scrollToPosition(nextPosition);
                    }
                }
            }

            // The flag is cleared even when nothing was inserted; updateItem runs only if the
            // model is still in the list.
            model.setCommentOpenForSub(false);
            if (adapter != null && adapter.items.contains(model)) {
                adapter.updateItem(model);
            }
        });

        // Hidden comments. The row is marked for deletion and cached. An open top-level comment
        // first loses its reply rows. A reply decrements the count of its top-level parent. The
        // row itself is removed last.
        viewModel.getHideEvents().observe(lifecycleOwner, current -> {
            if (current == null || current.handled) {
                return;
            }
            CommentAction base = current.getContent();
            int adapterPosition = base.position;
            CommentModel comment = base.comment;

            comment.setMark4Deletion(true);
            int itemIndex = adapter.inverseOffsetForHeader(adapterPosition);

            viewModel.updateCache(comment);
            if (!comment.isSubComment() && comment.isCommentOpenForSub()) {
                // Removing the rows below the comment first leaves the comment's own adapter
                // position unchanged for the onItemRemoved call at the end.
                removeRepliesOf(comment, adapterPosition);
            } else if (comment.isSubComment()) {
                int index = findInsertPosition(itemIndex, comment.getReplyToUid());
                CommentModel parent = adapter.items.get(adapter.inverseOffsetForHeader(index));
                // Only a top-level parent's count is decremented and cached; a reply that heads
                // the block is left as it is.
                if (!parent.isSubComment()) {
                    parent.setCommentsCount(parent.getCommentsCount() - 1);
                    viewModel.updateCache(parent);
                }
            }

            onItemRemoved(adapterPosition);
        });

        // A reply action records the comment's position, so the later action event can find the
        // row, then selects the comment with the flag true.
        viewModel.getReplyEvents().observe(lifecycleOwner, current -> {
            if (current == null) {
                return;
            }
            CommentAction base = current.content;
            int adapterPosition = base.position;
            CommentModel comment = base.comment;

            savePosition(comment.getUid(), adapterPosition);
            viewModel.selectComment(comment, true);

        });

        // Move events replace the row at the comment's saved position with base.replacement and
        // scroll there. They are skipped when there is no saved position or the sort option has
        // changed since it was saved.
        viewModel.getMoveEvents().observe(lifecycleOwner, current -> {
            if (current == null || current.handled) {
                return;
            }
            CommentAction base = current.getContent();
            CommentModel comment = base.comment;
            if (hasNoSavedPosition(comment.getUid()) || hasPendingChanges()) {
                return;
            }
            int sortedPosition = getSavedPosition(comment.getUid());
            adapter.replaceItem(adapter.inverseOffsetForHeader(sortedPosition), base.replacement);
            adapter.scrollToPosition(sortedPosition);
            viewModel.selectComment(base.comment, false);

        });

        // The event is checked and consumed under the key "controller". indexOf gives an item
        // index, which highlightItem turns into an adapter position.
        viewModel.getHighlightEvents().observe(lifecycleOwner, current -> {
            if (current == null || current.isHandled("controller")) {
                return;
            }
            CommentModel comment = current.getContentIfNotHandled("controller");
            int position = adapter.items.indexOf(comment);
            if (position == -1) return;
            highlightItem(position);
        });

        // Saves the target's position, then for a reply finds the row heading its block to use as
        // parent. Both go to onAttach in a CommentChange, and the target is selected with the flag
        // true.
        viewModel.getSubReplyEvents().observe(lifecycleOwner, current -> {
            if (current == null || current.handled) {
                return;
            }
            int adapterPosition = current.content.getAdapterPosition();
            CommentModel target = current.content.binding.comment;
            savePosition(target.getUid(), adapterPosition);

            CommentModel parent = null;
            if (target.isSubComment()) {
                int index = findInsertPosition(adapterPosition, target.getReplyToUid());
                parent = adapter.items.get(adapter.inverseOffsetForHeader(index));
            }

            CommentChange attachEvent = new CommentChange(parent, target, current.getContent());
            viewModel.onAttach(attachEvent);
            viewModel.selectComment(target, true);
        });

        // A posted reply is inserted next to its target. The target's saved position, checked
        // against the current sort option, locates the row; the insert then follows the same rules
        // as the loaded-replies handler. Counts and cache are updated afterwards.
        viewModel.getActionEvents().observe(lifecycleOwner, current -> {
            if (current == null || current.handled) {
                return;
            }
            CommentChange value = current.getContent();
            CommentModel target = value.comment;
            CommentModel parent = null;
            if (target.isSubComment()) {
                parent = value.parent;
            }

            if (hasNoSavedPosition(target.getUid()) || hasPendingChanges()) {
                return;
            }
            int adapterPosition = getSavedPosition(target.getUid());

            if (!target.isSubComment() && parent != null && !parent.isCommentOpenForSub()) {
                adapter.scrollToPosition(adapterPosition);
                target.setHighlight(true);
            }
            else if (viewModel.getSortOption() == 1) {
                // Under sort option 1 the reply goes right after the target, or after the row that
                // heads its block. An existing loading row, placeholder or load-more row there
                // decides the exact rows inserted.
                int nextPosition = adapterPosition + 1;
                if (target.isSubComment()) {
                    nextPosition = findInsertPosition(adapterPosition, target.getReplyToUid()) + 1;
                }
                int nextIndex = adapter.inverseOffsetForHeader(nextPosition);
                BaseFirestoreModel next = nextIndex < adapter.items.size() ? adapter.items.get(nextIndex) : null;
                if (next instanceof LoadingModel) {
                    if (((LoadingModel) next).isLoading()) {
                        insertComment(nextPosition, value.reply);
                    } else {
                        List<CommentModel> addBoth = new ArrayList<>();
                        addBoth.add(value.reply);
                        CommentModel loadMore = CommentRatingHelper.createLoadMoreModel(2, true, target.getReplyToUid());
                        addBoth.add(loadMore);
                        onItemRemoved(nextPosition);
                        insertItems(nextPosition, addBoth);
                    }
                } else if (next != null && next.getUid().contains("loadingReplies")) {
                    onItemRemoved(nextPosition);

                    // The placeholder row has already been removed here, so this reads the row now
                    // just before the insert point; its saved position is dropped after the
                    // insert.
                    String uid = adapter.items.get(Math.max(adapter.inverseOffsetForHeader(nextPosition) - 1, 0)).getUid();
                    List<CommentModel> addBoth = new ArrayList<>();
                    addBoth.add(value.reply);
                    CommentModel loadMore = CommentRatingHelper.createLoadMoreModel(2, true, target.getReplyToUid());
                    addBoth.add(loadMore);
                    insertItems(nextPosition, addBoth);
                    viewModel.getPositionByUid().remove(uid);
                } else if (target.isSubComment() || target.isCommentOpenForSub()) {
                    insertComment(nextPosition, value.reply);
                }

                adapter.scrollToPosition(nextPosition);
            } else {
                int endPoint = adapter.items.size() - 1;
                int nextPosition = adapterPosition + 1;
                if (target.isSubComment() || target.isCommentOpenForSub()) {
                    // The walk runs only when the next position is within the list, and it moves
                    // past existing replies before the new reply is inserted.
                    if (nextPosition <= endPoint) {
                        List<CommentModel> subList = adapter.items.subList(adapter.inverseOffsetForHeader(nextPosition), endPoint);
                        for (CommentModel current1 : subList) {
                            boolean isSub = CommentRatingHelper.isLoadingOrErrorReply(
                                    current1,
                                    target.isSubComment() ? target.getReplyToUid() : target.getUid()
                            );
                            if (!isSub) {
                                break;
                            }
                            nextPosition++;
                        }
                    }
                    insertComment(nextPosition, value.reply);
                }
                adapter.scrollToPosition(nextPosition);
            }

            // Replies increase their parent's count and top-level comments increase their own.
            // The parent, when there is one, and the target are written to the cache.
            if (parent != null) {
                parent.setCommentsCount(parent.getCommentsCount() + 1);
                viewModel.updateCache(parent);
            } else {
                target.setCommentsCount(target.getCommentsCount() + 1);
            }
            viewModel.updateCache(target);
            viewModel.selectComment(target, false);
            // Refresh the target once the insertion has been laid out
            adapter.recyclerView.post(() -> adapter.updateItem(target));

        });

        // A failed load puts a loading load-more row after the comment. This happens only when the
        // saved position is valid, at most one action is pending and the comment is open. The
        // comment's saved position is then dropped.
        viewModel.getLoadFailedEvents().observe(lifecycleOwner, current -> {
            if (current == null || current.handled) {
                return;
            }
            String uid = current.getContent().uid;
            if (hasNoSavedPosition(uid) || hasPendingChanges()) {
                return;
            }
            int adapterPosition = getSavedPosition(uid);
            Deque<Object> deque = getPendingActions(uid);
            synchronized (getPendingActions(uid)) {
                // Other actions are pending
                if (deque.size() > 1) {
                    return;
                }
            }
            if (isCommentCollapsed(adapterPosition)) {
                return;
            }
            LoadingModel loadMore = CommentRatingHelper.createLoadMoreModel(2, true, uid);
            loadMore.setLoading(true);
            loadMore.setFailed(false);

            insertComment(adapterPosition + 1, loadMore);
            viewModel.getPositionByUid().remove(uid);
        });

        // Removal events collapse the comment's replies, using the holder's current adapter
        // position, and then deselect the comment.
        viewModel.getRemoveEvents().observe(lifecycleOwner, current -> {
            if (current == null || current.handled) {
                return;
            }
            CommentViewHolder holder = current.getContent();
            CommentModel comment = holder.binding.comment;
            removeRepliesOf(comment, holder.getAdapterPosition());
            comment.setSelected(false);
        });

        viewModel.getFlagEvents().observe(lifecycleOwner, current -> {
            if (current == null || current.handled) {
                return;
            }

            CommentViewHolder holder = current.getContent();
            int adapterPosition = holder.getAdapterPosition();
            String uid = current.content.binding.comment.getUid();

            // The position is saved before reply loading starts, so the load-state and
            // replies-loaded handlers can find the row.
            savePosition(uid, adapterPosition);
            Deque<Object> deque = getPendingActions(uid);
            // Each flag pushes one marker object. For example, two flags before any result leave
            // two markers, and handlers that require at most one then skip. The deque is put back
            // because getPendingActions may have returned an unstored new one.
            deque.addFirst(new Object());
            viewModel.getPendingActions().put(uid, deque);

            viewModel.showReplyLoading(holder, DateUtils.unixSeconds());
        });

        // Reply loading started or stopped. On start the comment's position is saved, a
        // loadingReplies placeholder is inserted after it if none is there, and replies load while
        // at most one action is pending. On stop the placeholder after an open comment is removed.
        viewModel.getLoadStateLive().observe(lifecycleOwner, current -> {
            if (current == null) {
                return;
            }
            if (current.loading) {
                int adapterPosition = current.position;
                String replyUid = current.uid;
                savePosition(replyUid, adapterPosition);
                int nextIndex = adapterPosition + 1;
                if (!uidContains(nextIndex, "loadingReplies")) {
                    CommentModel model = new CommentModel();
                    // The uid joins the placeholder marker with a Unix-seconds timestamp, so the
                    // view type provider gives it type 233.
                    model.setUid("loadingReplies" + DateUtils.unixSeconds());
                    insertComment(nextIndex, model);
                }

                Deque<Object> deque = getPendingActions(replyUid);
                synchronized (getPendingActions(replyUid)) {
                    // Other actions are pending
                    if (deque.size() > 1) {
                        return;
                    }
                }

                viewModel.loadReplies(current.comment, current, false, true, DateUtils.unixSeconds());
            } else {
                String uid = current.uid;
                // The stop branch uses the same checks as the other saved-position handlers: the
                // saved position must be valid for the current sort option and the comment must be
                // open.
                if (hasNoSavedPosition(uid) || hasPendingChanges()) {
                    return;
                }
                int adapterPosition = getSavedPosition(uid);
                if (isCommentCollapsed(adapterPosition)) {
                    return;
                }
                Deque<Object> deque = getPendingActions(uid);
                synchronized (getPendingActions(uid)) {
                    // Other actions are pending
                    if (deque.size() > 1) {
                        return;
                    }
                }
                int nextIndex = adapterPosition + 1;
                if (uidContains(nextIndex, "loadingReplies")) {
                    onItemRemoved(nextIndex);
                }
            }
        });

        // Each result uses up one pending marker. With one marker the deque is cleared and the
        // replies are inserted. With more, one is popped and the replies are loaded again. For
        // example, three markers lead to two more loads before anything is inserted. An empty
        // deque means the result is ignored.
        viewModel.getRepliesLoadedEvents().observe(lifecycleOwner, current -> {
            if (current == null || current.handled) {
                return;
            }
            RepliesResult value = current.getContent();
            String replyUid = value.comment.getUid();
            Deque<Object> deque = getPendingActions(replyUid);

            boolean loadActionById = false;

            synchronized (getPendingActions(replyUid)) {
                // No pending action for this comment
                if (deque.isEmpty()) {
                    return;
                }
                if (deque.size() > 1) {
                    loadActionById = true;
                } else if (deque.size() == 1) {
                    deque.clear();
                    viewModel.getPendingActions().put(replyUid, deque);
                }

                if (loadActionById) {
                    // More actions are queued: drop one and load the replies again
                    deque.pop();
                    viewModel.getPendingActions().put(replyUid, deque);
                    viewModel.loadReplies(value.comment, value.loadState, false, false, DateUtils.unixSeconds());
                    return;
                }
            }

            // A comment that has been closed meanwhile gets no rows, even though its pending
            // actions were used up above.
            if (!value.comment.isCommentOpenForSub()) {
                return;
            }

            if (hasNoSavedPosition(replyUid) || hasPendingChanges()) {
                return;
            }

            int nextPosition = getSavedPosition(replyUid) + 1;
            List<CommentModel> replies = value.replies;
            boolean hasMoreReplies = replies.size() >= value.totalReplies;
            if (hasMoreReplies) {
                CommentModel loadMore = CommentRatingHelper.createLoadMoreModel(2, true, replyUid);
                // replies is the same list as value.replies, so the load-more row added here is
                // part of the insert below.
                replies.add(loadMore);
            }
            // The rows go in at the adapter position just after the comment's saved position.
            insertItems(nextPosition, value.replies);

        });
        // The adapter gets 100dp of bottom padding, converted to pixels for this context's screen
        // density.
        adapter.setBottomPadding(AppUtils.dpToPx(recyclerView.getContext(), 100));
    }
}
