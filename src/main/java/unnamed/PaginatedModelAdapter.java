/*
 * Shows a list of models in a RecyclerView, with an optional header row at adapter position 0 and
 * synthetic tail rows for loading, skeleton preview, network errors and the empty state. Each
 * placeholder is a model built by reflection and marked by a reserved uid. The items list is the
 * shared state: every change maps a data index to an adapter position through the header offset,
 * notifies the matching change, then posts applyPageState to report the last index and reset
 * padding. Binding the last row while paging is on and no load is pending posts
 * eventListener.onRetry. Incoming rows first strip the trailing placeholders, and whole-list
 * updates go through DiffUtil, off the main thread for lists of 100 or more.
 */
package unnamed;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.databinding.DataBindingUtil;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.miscellaneous.NativeAdModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.evrovan.erudirereader.viewholders.LoaderViewHolder;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * The adapter is raw, so every holder it creates or receives is cast to BaseBindingHolder; each
 * factory and creator must return one.
 */
public class PaginatedModelAdapter<M extends BaseFirestoreModel> extends RecyclerView.Adapter implements AdapterContract<M>, DragSwipeCallback.DragCallbacks {

    /**
     * Random 64-bit id per uid, created the first time getItemId meets that uid; rows sharing a
     * uid share an id.
     */
    public HashMap<String, Long> uidIds = new HashMap<>();
    /**
     * Data rows followed by any placeholder rows; with a header, data index = adapter position -
     * 1. The tail checks read only the last element.
     */
    public List<M> items;
    /**
     * Chooses the skeleton preview row over the plain loading row when showLoading runs on an
     * empty list; resetItems restores it from loadingFlag.
     */
    public boolean previewEnabled;
    public LoaderViewHolder.SkeletonConfig loaderConfig;
    /**
     * Blocks repeated page requests. It is set when a page is asked for or a loading row is added,
     * and cleared when a loading or preview row is removed, or by stopListening on an empty list.
     */
    public boolean loadTriggered;
    public boolean loadingFlag;
    public boolean pagingEnabled;
    /**
     * Remembered so applyBottomPadding can put both paddings back after a full-screen placeholder
     * zeroed the bottom one.
     */
    public int bottomPadding = 0;
    public int topPadding = 0;
    public boolean headerEnabled;
    public LoadState loadState;
    public boolean adsEnabled = true;
    public EmptyStateInfo emptyStateHelper;
    public ErrorListener eventListener;
    public RecyclerView recyclerView;
    public int[] layoutIds;
    /**
     * Items waiting to be inserted at a data index; deferInsert and removeAndDefer shift these
     * indexes as rows move, and applyDeferredItems places them.
     */
    public List<PositionedItem<M>> deferredItems;
    public LifecycleOwner viewCache;
    public RecyclerScroller scroller;
    public ItemEventListener callback;
    public ItemBinder<M> itemBinder;
    /**
     * Large lists waiting for a background diff; push adds at the head, so the newest batch is
     * first.
     */
    public Deque<List<M>> pendingBatches;
    /**
     * Listener of the newest batch that arrived while another diff was running; it is completed
     * when that batch is finally diffed and applied.
     */
    private LoadListener<M> pendingListener;
    /**
     * Data index where the current drag started, set by onSwipeFinished and passed to onDrop as
     * the origin.
     */
    public int lastAttachedPosition;
    /**
     * Copy of items taken on the first move of a drag; null when a drag ends without any move.
     */
    public List<M> previousItems;
    public DragListener<M> dragListener;
    public HeaderCreator<M> headerCreator;
    public PageChangeListener pageListener;
    public PayloadBinder<BaseFirestoreModel> payloadBinder;
    public ItemResolver<M> viewTypeProvider;
    public AdapterListener viewHolderListener;
    public HolderFactory<M> holderFactory;
    public List<UnifiedNativeAdView> adViews;
    /**
     * Needed by createPlaceholder, which instantiates it reflectively, so the model needs an
     * accessible no-argument constructor.
     */
    public Class<M> modelClass;

    // --------------------------------------------------------------------------------------------
    // Setters
    // --------------------------------------------------------------------------------------------

    public void setLoaderConfig(LoaderViewHolder.SkeletonConfig config) {
        this.loaderConfig = config;
        // A config turns on both the loading flag and the preview row; null turns both off.
        if (config != null) {
            setLoadingState(true);
        } else {
            setLoadingState(false);
        }
    }

    // --------------------------------------------------------------------------------------------
    // Getters
    // --------------------------------------------------------------------------------------------

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this.viewCache;
    }

    // Offsets index for headers
    public int offsetForHeader(int index) {
        // With a header, data index 0 becomes adapter position 1 and 4 becomes 5; without one the
        // index is returned unchanged.
        if (headerEnabled) return Math.max(++index, 0);
        return index;
    }

    // Reverse offsets index for headers
    public int inverseOffsetForHeader(int index) {
        // With a header, adapter positions 0 (the header) and 1 both map to data index 0 because
        // of the clamp.
        if (headerEnabled) return Math.max(--index, 0);
        return index;
    }

    // The header's load state (null when the header has none)
    public void setLoadState(LoadState state) {
        this.loadState = state;
    }

    // All pages are loaded: no further page is requested
    public void setFinished(boolean finished) {
        // Once finished, onBindViewHolder no longer asks for a page when the last row is bound.
        this.pagingEnabled = !finished;
    }

    // Updates the state of the adapter based on loading status
    public void setLoadingState(boolean state) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Kept apart from previewEnabled so resetItems can turn the preview back on after
        // showLoading used it.
        this.loadingFlag = state;
        this.previewEnabled = state;
    }

    // Sets the bottom padding and remembers it for later re-application
    // The list's paddings under the names the award and mission lists use.
    /** The list jumps to this adapter position (a search for one row then starts from it). */
    public void setStartPosition(int position) {
        if (recyclerView != null) recyclerView.scrollToPosition(position);
    }

    public void setTopOffset(int offset) {
        setTopPadding(offset);
    }

    public void setBottomOffset(int offset) {
        setBottomPadding(offset);
    }

    /**
     * The list starts following its source: with no rows and no load asked for yet, it asks its
     * listener for the first page (the book page's panels start their lists when opened).
     */
    public void startListening() {
        // loadTriggered is set before onRetry, so a second call during the request does not ask
        // again; a null items list is skipped.
        if (items != null && items.isEmpty() && !loadTriggered && eventListener != null) {
            loadTriggered = true;
            eventListener.onRetry();
        }
    }

    /** The list stops following its source: a later startListening asks for the first page again. */
    public void stopListening() {
        // A list that already holds rows keeps its flag, so restarting it does not re-request the
        // first page.
        if (items == null || items.isEmpty()) loadTriggered = false;
    }

    public void setBottomPadding(int padding) {
        // The value is remembered only when a RecyclerView is attached; clipToPadding false lets
        // rows scroll into the padded area.
        if (recyclerView != null) {
            this.bottomPadding = padding;
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), padding);
        }
    }

    @Override
    public int getItemCount() {
        // The header counts as one extra row; items must be non-null before the adapter is
        // attached.
        if (headerEnabled) return items.size() + 1;
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The header always has id 100 and a null row has 200; other rows take their uid's id from
        // uidIds, so ids survive reordering and diffing.
        if (headerEnabled && position == 0) return 100;
        List<M> list = items;
        BaseFirestoreModel o = list.get(inverseOffsetForHeader(position));
        if (o != null) {
            Long v = uidIds.get(o.getUid());
            if (v == null) {
                v = UUID.randomUUID().getMostSignificantBits();
                uidIds.put(o.getUid(), v);
            }
            return v;
        }
        return 200;
    }

    @Override
    public int getItemViewType(int position) {
        // Computed before the header check; for the header, position 0 maps to 0 and is not used.
        int localIndex = inverseOffsetForHeader(position);
        if (position == 0 && headerEnabled) return 2332;

        // Ads are chosen by class and placeholders by reserved uid. The sub error is matched by
        // contains, so it wins over the exact matches below. Any other row goes to
        // viewTypeProvider with its data index, or else gets the default type 22343.
        BaseFirestoreModel item = items.get(localIndex);
        if (item != null) {
            if (item instanceof NativeAdModel) {
                return 3438;
            } else {
                if (item.getUid().contains("SubNetworkError")) {
                    return 1237811;
                } else if (item.getUid().equals("networkError")) {
                    return 111237811;
                } else if (item.getUid().equals("EmptyViewLayout")) {
                    return 1133444;
                } else if (item.getUid().equals("LOADING_ITEMS3231")) {
                    return 121;
                } else if (items.get(localIndex).getUid().equals("SubLOADING_ITEMS3231")) {
                    return 347;
                } else if (item.getUid().equals("PREVIEW_ITEMS3231")) {
                    return 1211;
                }
            }
        }

        if (viewTypeProvider != null) {
            return viewTypeProvider.resolve(localIndex, this);
        }
        return 22343;
    }

    // Sets the top padding and remembers it for later re-application
    public void setTopPadding(int padding) {
        if (recyclerView != null) {
            this.topPadding = padding;
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding(recyclerView.getPaddingLeft(), padding, recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
        }
    }

    public void configureDrawingCache(int lenght) {
        // Needs an attached RecyclerView; applyDiffResult later sets the view cache size to 20
        // again.
        recyclerView.setItemViewCacheSize(lenght);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setDrawingCacheEnabled(true);
    }

    // View Helpers
    public int getAdLayoutId() {
        // With no ids configured, a one-element array holding the medium ad layout is stored, so
        // that layout is the only one AppUtils.randomInt can be given.
        if (layoutIds == null || layoutIds.length == 0) {
            layoutIds = new int[1];
            layoutIds[0] = R.layout.ad_unified_medium_items;
        }
        return AppUtils.randomInt(layoutIds);
    }

    public LifecycleOwner ensureViewCache() {
        // Looked up once from the host of the RecyclerView and then reused; recyclerView must be
        // set first.
        if (viewCache == null) {
            viewCache = HelperMethodUtil.findHostActivity((View) recyclerView);
        }
        return viewCache;
    }

    public List<PositionedItem<M>> getDeferredItems() {
        // Created lazily so every deferred-item method can iterate without a null check.
        if (deferredItems == null) deferredItems = new ArrayList<>();
        return deferredItems;
    }

    /** The height of the loading placeholder rows (0 keeps the layout's own height). */
    public void setItemHeight(int height) {
        // getLoaderConfig may create a default config here, but unlike setLoaderConfig it does not
        // turn on the loading or preview flags.
        getLoaderConfig().itemHeight = height;
    }

    public LoaderViewHolder.SkeletonConfig getLoaderConfig() {
        if (loaderConfig == null) {
            loaderConfig = new LoaderViewHolder.SkeletonConfig(10, -1);
        }
        return loaderConfig;
    }

    // --------------------------------------------------------------------------------------------
    // Checking Adapter Items
    // --------------------------------------------------------------------------------------------

    public boolean isPagingEnabled() {
        return this.pagingEnabled;
    }

    /**
     * Also true when the list is empty. This method, isTailPlaceholder and showLoading all read
     * the last element.
     */
    public boolean hasEmptyPlaceholder() {
        // Returning true for an empty list lets removeNetworkErrorItems and isTailPlaceholder skip
        // reading a last element that does not exist.
        if (items.isEmpty()) return true;
        return ((BaseFirestoreModel) StringUtils2.elementAt(items, -1)).getUid().equals("EmptyViewLayout");
    }

    // --------------------------------------------------------------------------------------------
    // View Holders Callbacks
    // --------------------------------------------------------------------------------------------

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseBindingHolder targetHolder = (BaseBindingHolder) holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseBindingHolder holder;
        // headerCreator is needed only when a header exists; setHeaderCreator sets the creator and
        // headerEnabled together.
        if (viewType == 2332) {
            holder = headerCreator.create(parent, this);
            holder.setHeaderMode(true);
        } else if (viewType == 1237811) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.network_error_item_layout, parent, false);
            // The sub error row retries with a loading indicator; the position it reports is an
            // adapter position, which handleRetry converts.
            holder = new ErrorViewHolder(rootView, 1237811, recyclerView, (view, position, state) -> handleRetry(position, true));
        } else if (viewType == 111237811) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_internet_error, parent, false);
            holder = new ErrorViewHolder(rootView, 111237811, recyclerView, (view, position, state) -> {
                // The full-screen error row retries only when its state flag is true, and asks for
                // no loading indicator.
                if (state) handleRetry(position, false);
            });
        } else if (loaderConfig != null && viewType == 1211) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_preview_holder_layout, parent, false);
            holder = new LoaderViewHolder(rootView, recyclerView, loaderConfig);
        } else if (viewType == 1133444) {
            LayoutSearchEmptyBinding emptyBinding = (LayoutSearchEmptyBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_search_empty, parent, false);
            holder = new EmptyStateViewHolder(emptyBinding, emptyStateHelper, recyclerView);
        } else if (viewType == 3438) {
            UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(parent.getContext())
                    .inflate(getAdLayoutId(), parent, false);
            // The ad card takes its background from the host activity theme and its tint from the
            // cardBackground attribute.
            adView.setBackground(ResourcesCompat.getDrawable(adView.getResources(), R.drawable.ic_curve_rec_fill_24dp, HelperMethodUtil.findHostActivity(adView.getContext()).getTheme()));
            adView.setBackgroundTintList(ColorStateList.valueOf(HelperMethodUtil.resolveThemeColor(adView.getContext(), R.attr.cardBackground)));
            adView.setElevation(adView.getResources().getDimensionPixelOffset(R.dimen.cardElevation));
            // Inflating with the parent and attachToRoot false gives the view RecyclerView layout
            // params, which extend MarginLayoutParams, so the cast holds.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
            int margin = recyclerView.getResources().getDimensionPixelOffset(R.dimen.marginStartAndEnd);
            params.setMargins(margin, 0, margin, recyclerView.getResources().getDimensionPixelOffset(R.dimen.marginBottom));

            // Every ad view created is added to adViews.
            if (adViews == null) adViews = new ArrayList<>();
            adViews.add(adView);
            holder = new NativeAdViewHolder(adView, this);
        } else if (viewType == 121 || viewType == 347) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_item_withtext_layout, parent, false);
            holder = new LoaderViewHolder(rootView, recyclerView, null);
        } else {
            // Each view type not handled above, including a provider's own types, needs
            // holderFactory to be set.
            holder = holderFactory.create(parent, viewType, this);
        }

        // The listener sees every holder right after creation, whatever branch built it.
        AdapterListener listener = viewHolderListener;
        if (listener != null) {
            listener.onViewCreated(holder);
        }

        return holder;
    }

    // --------------------------------------------------------------------------------------------
    // Drag Callbacks
    // --------------------------------------------------------------------------------------------

    @Override
    public void onMove(int from, int to) {
        // Calculate the position relative to the data set
        int positionFrom = headerEnabled ? Math.max(from - 1, 0) : from;
        // Dropping onto the header (adapter position 0) clamps to data index 0, the same as
        // position 1.
        int positionTo = headerEnabled ? Math.max(to - 1, 0) : to;

        // If there are listeners disallow if necessary
        if (dragListener != null) {
            // The listener must be a DragCallbackAdapter; a refused target returns before the
            // snapshot or any change.
            if (!((DragCallbackAdapter) dragListener).canMoveTo(positionTo)) return;
        }

        // Do the movement if everything is ok
        if (previousItems == null) previousItems = new ArrayList<>(items);
        // The snapshot is taken only on the first move after onSwipeFinished cleared it, so onDrop
        // gets the order from before the drag.
        HelperMethodUtil.moveItem(items, positionFrom, positionTo);
        // The notification uses the adapter positions as received, while the list move used data
        // indexes.
        notifyItemMoved(from, to);

        if (dragListener != null) {
            // Both callbacks run after every single step of the drag, not only at the drop.
            dragListener.onItemMoved();
            dragListener.onMoveCompleted();
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        BaseBindingHolder targetHolder = ((BaseBindingHolder) holder);
        // The attach flags are set on the holder before its own onAttached hook runs, and cleared
        // the same way on detach.
        targetHolder.attached = true;
        targetHolder.shouldLoadImages = true;
        targetHolder.onAttached();
        super.onViewAttachedToWindow(targetHolder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        BaseBindingHolder targetHolder = ((BaseBindingHolder) holder);
        targetHolder.attached = false;
        targetHolder.shouldLoadImages = false;
        targetHolder.onDetached();
        super.onViewDetachedFromWindow(targetHolder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        BaseBindingHolder targetHolder = ((BaseBindingHolder) holder);
        // The holder unbinds before the listener is told of its release, then the framework
        // recycles it.
        targetHolder.unbind();

        AdapterListener listener = viewHolderListener;
        if (listener != null) {
            listener.onViewReleased(targetHolder);
        }

        super.onViewRecycled(targetHolder);
    }

    // --------------------------------------------------------------------------------------------
    // Placeholder Functions
    // --------------------------------------------------------------------------------------------

    public boolean hasItems() {
        // Placeholder rows count, so a list showing only a loading or empty row has items.
        return items.size() > 0;
    }

    public void applyDeferredItems() {
        // Entries already present are dropped from the queue. Others are inserted only when their
        // index is below the current size: with 5 rows, an entry at 3 is inserted and one at 5 or
        // 7 stays queued. An inserted entry leaves the queue on a later call, when it is found
        // present.
        Iterator<PositionedItem<M>> iterator = getDeferredItems().iterator();
        while (iterator.hasNext()) {
            PositionedItem<M> item = iterator.next();
            if (items.contains(item.item)) {
                iterator.remove();
                continue;
            }
            if (items.size() > item.position) {
                insertItem(item.position, item.item);
            }
        }
    }

    public void clearTrailingPlaceholders() {
        // Loading rows go first, then error rows, then a trailing empty placeholder, so new rows
        // never end up behind a placeholder.
        removeLoadingItem();
        removeNetworkErrorItems();
        if (!items.isEmpty()) {
            M item = items.get(Math.max(items.size() - 1, 0));
            if (item.getUid() != null) {
                if (item.getUid().equals("EmptyViewLayout")) {
                    items.remove(item);
                    notifyDataSetChanged();
                    postPageState(false);
                }
            }
        }
    }

    public void removeLoadingItem() {
        // Only the last row is checked. A loading row is removed alone, while a preview row clears
        // the whole list. Both reset loadTriggered, so binding the new last row may request
        // another page.
        int itemPosition = Math.max(items.size() - 1, 0);
        if (!items.isEmpty()) {
            switch (items.get(itemPosition).getUid()) {
                case "LOADING_ITEMS3231":
                case "SubLOADING_ITEMS3231":
                    loadTriggered = false;
                    items.remove(itemPosition);
                    notifyItemRemoved(offsetForHeader(itemPosition));
                    postPageState(false);
                    break;
                case "PREVIEW_ITEMS3231":
                    loadTriggered = false;
                    items.clear();
                    notifyDataSetChanged();
                    postPageState(false);
                    break;
            }
        }
    }

    public void removeNetworkErrorItems() {
        // Skipped for an empty list or one ending in the empty placeholder. The sub error is
        // removed first, so a networkError row left last is removed too: [a, networkError,
        // SubNetworkError] becomes [a].
        if (!hasEmptyPlaceholder()) {
            int itemPosition = Math.max(items.size() - 1, 0);
            if (items.get(itemPosition).getUid().contains("SubNetworkError")) {
                items.remove(itemPosition);
                notifyItemRemoved(offsetForHeader(itemPosition));
            }

            if (!items.isEmpty()) {
                itemPosition = Math.max(items.size() - 1, 0);
                if (items.get(itemPosition).getUid().equals("networkError")) {
                    items.remove(itemPosition);
                    notifyItemRemoved(offsetForHeader(itemPosition));
                }
            }
        }
    }

    /** Space between the rows, in pixels (an item decoration below each row). */
    public void setItemSpacing(int spacing) {
        if (recyclerView == null) return;
        // Each call adds one more decoration, and RecyclerView adds up the offsets of all its
        // decorations.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(android.graphics.Rect outRect, android.view.View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = spacing;
            }
        });
    }

    /** Space below the last row, in pixels (kept and applied with the bottom padding). */
    public void setBottomSpacing(int spacing) {
        // Stored even with no RecyclerView attached, unlike setBottomPadding, so it can be applied
        // later.
        this.bottomPadding = spacing;
        applyBottomPadding();
    }

    public final void applyBottomPadding() {
        if (recyclerView != null) {
            recyclerView.setClipToPadding(false);
            // Both stored paddings are applied, so this also restores the top padding.
            recyclerView.setPadding(recyclerView.getPaddingLeft(), topPadding, recyclerView.getPaddingRight(), bottomPadding);
        }
    }

    public void scrollToTop() {
        // Needs scroller to be set.
        scroller.scrollTo(0, 0);
    }

    /** The last row is a real item, not a loading, preview, error or empty placeholder. */
    public boolean isTailNotPlaceholder() {
        return !isTailPlaceholder();
    }

    /** No row has loaded yet: the list is empty or holds only its loading/error/empty placeholder. */
    public boolean isInitialLoad() {
        // [LOADING_ITEMS3231] is an initial load and [a, LOADING_ITEMS3231] is not, because a real
        // row exists.
        return items.isEmpty() || (items.size() == 1 && isTailPlaceholder());
    }

    public boolean getPagingState() {
        return isPagingEnabled();
    }

    public boolean isTailPlaceholder() {
        // A null last element counts as a placeholder, as do an empty list and the empty-state
        // row.
        if (hasEmptyPlaceholder()) return true;
        BaseFirestoreModel item = (BaseFirestoreModel) StringUtils2.elementAt(items, -1);
        if (item == null) return true;
        return item.getUid().equals("networkError") || item.getUid().contains("SubNetworkError")
                || item.getUid().equals("PREVIEW_ITEMS3231") || item.getUid().equals("LOADING_ITEMS3231") || item.getUid().equals("SubLOADING_ITEMS3231");
    }

    /**
     * Every queued entry at or after the new position is pushed down one, and the new entry keeps
     * its position. For example, inserting at 2 with entries at 2 and 5 moves them to 3 and 6,
     * and the new entry is stored at 2.
     */
    public void deferInsert(int position, M data) {
        for (PositionedItem<M> item : getDeferredItems()) {
            if (position <= item.position) {
                item.position = item.position + 1;
                getDeferredItems().set(getDeferredItems().indexOf(item), item);
            }
        }

        // The new entry is added after the shifting loop, so it keeps the exact position it was
        // given.
        getDeferredItems().add(new PositionedItem<>(data, position));
    }

    public void refreshItem(M e) {
        int position = -1;
        // The row is found by equals and removed through removeItemAt, which shows the empty state
        // if it was the last row; an absent row is ignored.
        if (items.contains(e)) {
            position = items.indexOf(e);
        }
        if (position != -1) removeItemAt(position);
    }

    public void updateItem(M data) {
        int position = -1;
        // The row is found by equals. With the same uid it is replaced in place with a change
        // payload; with a different uid the new model is appended at the end and the found row
        // stays.
        if (items.contains(data)) {
            position = items.indexOf(data);
        }
        if (position != -1) {
            M old = items.get(position);
            if (!data.getUid().equals(old.getUid())) {
                appendItem(data);
            } else {
                replaceItem(position, data);
            }
        }
    }

    // --------------------------------------------------------------------------------------------
    // View Holders Callbacks
    // --------------------------------------------------------------------------------------------

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // The listener hears of every bind before any binding, including the header and
        // placeholder rows.
        BaseBindingHolder targetHolder = ((BaseBindingHolder) holder);

        AdapterListener listener = viewHolderListener;
        if (listener != null) {
            listener.onViewBind(targetHolder);
        }

        // View Binding
        if (headerEnabled && position == 0) {
            // For the header, only the first payload is checked for a PayloadChange; other
            // payloads go to bindPayloads as a whole list.
            if (!payloads.isEmpty()) {
                Object payload = payloads.get(0);
                if (payload instanceof DiffCallback.PayloadChange) {
                    targetHolder.bindChange((DiffCallback.PayloadChange) payload);
                } else {
                    targetHolder.bindPayloads(payloads);
                }
            } else {
                if (payloadBinder != null) {
                    payloadBinder.bind(targetHolder, position);
                } else {
                    targetHolder.bind(null);
                }
            }
        } else {
            if (targetHolder instanceof NativeAdViewHolder) {
                int index = headerEnabled ? Math.max(position - 1, 0) : position;
                // Ad rows get their model directly and never reach itemBinder or the paging check
                // below.
                BaseFirestoreModel model = (BaseFirestoreModel) items.get(index);
                targetHolder.bind(model);
                return;
            }

            if (targetHolder instanceof LoaderViewHolder || targetHolder instanceof EmptyStateViewHolder || targetHolder instanceof ErrorViewHolder) {
                // Placeholder holders bind with null, as their rows carry no data, and return
                // before the paging check.
                targetHolder.bind(null);
                return;
            }

            if (itemBinder != null) {
                int binderIndex = headerEnabled ? Math.max(position - 1, 0) : position;
                // itemBinder gets the data index, the whole list and the payloads, and must handle
                // full and partial binds itself.
                itemBinder.bind(targetHolder, binderIndex, items, payloads);
            } else {
                int itemIndex = headerEnabled ? Math.max(position - 1, 0) : position;
                BaseFirestoreModel boundItem = (BaseFirestoreModel) items.get(itemIndex);
                if (payloads != null && !payloads.isEmpty()) {
                    Object payload = payloads.get(0);
                    if (payload instanceof DiffCallback.PayloadChange) {
                        targetHolder.bindChange((DiffCallback.PayloadChange) payload);
                    } else {
                        targetHolder.bindPayloads(payloads);
                    }
                } else {
                    targetHolder.bind(boundItem);
                }
            }
        }

        // Trigger loading more items
        if (position != 0 || !headerEnabled) {
            // The last row may be a placeholder. Example with a header and 10 rows: binding
            // adapter position 10 gives index 9, the last one, so a page is requested once and
            // loadTriggered blocks further requests.
            int triggerIndex = headerEnabled ? Math.max(position - 1, 0) : position;
            if (!items.isEmpty() && this.pagingEnabled && !loadTriggered) {
                if (triggerIndex == items.size() - 1) {
                    // after the layout pass that binds this row: the load adds its loading row
                    recyclerView.post(this.eventListener::onRetry);
                    loadTriggered = true;
                }
            }
        }
    }

    public final M createPlaceholder(String uid) {
        M item = null;

        try {
            // If instantiation fails, the trace is printed and null is returned, so the caller
            // adds a null row.
            item = modelClass.newInstance();
            item.setUid(uid);
            // Every placeholder has the collection "AdapterItem" and a reserved uid, which
            // getItemViewType and the tail checks use to recognise it.
            item.setCollection("AdapterItem");
        } catch (IllegalAccessException exception) {
            exception.printStackTrace();
        } catch (InstantiationException exception) {
            exception.printStackTrace();
        }

        return item;
    }

    public void replaceItem(int position, M data) {
        // Negative positions are ignored. The model is sent as the payload, so a bind without
        // itemBinder passes it to bindPayloads instead of a full bind.
        if (position >= 0) {
            items.set(position, data);
            notifyItemChanged(headerEnabled ? Math.max(++position, 0) : position, data);
        }
    }

    @Override
    public boolean isHeaderEnabled() {
        return headerEnabled;
    }

    public void showNetworkError() {
        // Any loading row is removed first. An empty list, or one ending in the empty row, is
        // replaced by a full-screen networkError row with zero bottom padding. A list of real rows
        // gets a SubNetworkError row appended, unless an error row is already last.
        this.removeLoadingItem();
        if (hasEmptyPlaceholder()) {
            resetItems(true);
            items.add(createPlaceholder("networkError"));
            notifyItemInserted(items.size() - 1 + (headerEnabled ? 1 : 0));
            postPageState(true);
        } else {
            if (!items.isEmpty()) {
                int targetIndex = Math.max(items.size() - 1, 0);
                M target = items.get(targetIndex);
                if (target.getUid() != null) {
                    if (!target.getUid().equals("networkError") && !target.getUid().contains("SubNetworkError")) {
                        items.add(createPlaceholder("SubNetworkError"));
                        notifyItemInserted(items.size() - 1 + (headerEnabled ? 1 : 0));
                        postPageState(false);
                    }
                }
            }
        }
    }

    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
    }

    /** Removes the row at an adapter position (a native ad row that was handled). */
    public void removeAt(int position) {
        removeItem(position);
    }

    public void removeItemAt(int position) {
        if (position >= 0) {
            removeAndDefer(position, true);
        }
    }

    public void scrollToPosition(int position) {
        // The position is an adapter position. While the scroll starts, up to 50 default-type
        // views are pooled; the limit goes back to 20 one message-loop turn later.
        if (position == -1) return;
        recyclerView.getRecycledViewPool().setMaxRecycledViews(22343, 50);
        recyclerView.post(() -> {
            recyclerView.smoothScrollToPosition(position);
            recyclerView.post(() -> recyclerView.getRecycledViewPool().setMaxRecycledViews(22343, 20));
        });
    }

    /**
     * The stored position is the current last index, which is 0 for an empty list.
     */
    public void deferAppend(M data) {
        getDeferredItems().add(new PositionedItem(data, Math.max(items.size() - 1, 0)));
    }

    public void applyPageState(boolean bypassPadding) {
        // The index is of the last row, placeholders included. bypassPadding is true for the
        // full-screen placeholders (empty state, full error, preview, first loading row), which
        // zero the bottom padding.
        int lastIndex = Math.max(items.size() - 1, 0);

        if (pageListener != null) {
            pageListener.onPageChanged(lastIndex);
        }

        if (bypassPadding) {
            if (recyclerView != null) {
                recyclerView.setClipToPadding(false);
                recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), 0);
            }
        } else {
            applyBottomPadding();
        }
    }

    public final void postPageState(boolean bypassPadding) {
        if (recyclerView != null) {
            // Posted so it runs after the pending notifications; without a RecyclerView nothing
            // happens.
            recyclerView.post(() -> applyPageState(bypassPadding));
        }
    }

    public void showEmptyState() {
        // Any rows, placeholders included, are replaced by the single empty-state row.
        this.items.clear();
        this.items.add(createPlaceholder("EmptyViewLayout"));
        notifyDataSetChanged();
        postPageState(true);
    }

    public void showLoading() {
        // With preview on and a preview row already last, nothing is added again.
        if (previewEnabled && !items.isEmpty()) {
            BaseFirestoreModel item = (BaseFirestoreModel) StringUtils2.elementAt(items, -1);
            if (item.getUid() != null) {
                if (item.getUid().equals("PREVIEW_ITEMS3231")) {
                    return;
                }
            }
        }
        // Example with preview off: [] becomes [LOADING_ITEMS3231] with zero bottom padding, and
        // [a, b] becomes [a, b, SubLOADING_ITEMS3231] with the stored padding; an existing sub row
        // is not doubled.
        if (previewEnabled && this.items.isEmpty()) {
            scrollToTop();
            loadTriggered = true;
            this.items.add(createPlaceholder("PREVIEW_ITEMS3231"));
            notifyItemInserted(Math.max(items.size() - 1, 0) + (headerEnabled ? 1 : 0));
            postPageState(true);
        } else {
            boolean bypass = false;
            if (items.isEmpty()) {
                loadTriggered = true;
                items.add(createPlaceholder("LOADING_ITEMS3231"));
                notifyItemInserted(offsetForHeader(Math.max(items.size() - 1, 0)));
            } else {
                int lastIndex = Math.max(items.size() - 1, 0);
                if (items.get(lastIndex).getUid().equals("SubLOADING_ITEMS3231")) {
                    return;
                }
                loadTriggered = true;
                items.add(createPlaceholder("SubLOADING_ITEMS3231"));
                notifyItemInserted(offsetForHeader(Math.max(items.size() - 1, 0)));
                bypass = true;
            }
            postPageState(!bypass);
        }
    }

    public void setItemBinder(ItemBinder<M> binder) {
        this.itemBinder = binder;
    }

    public void setPayloadBinder(PayloadBinder<BaseFirestoreModel> binder) {
        this.payloadBinder = binder;
    }

    /** A binder given the rows and their changes (index, items, payloads) binds the rows themselves. */
    public void setPayloadBinder(ItemBinder<M> binder) {
        setItemBinder(binder);
    }

    public void removeItems(int position, List<M> list) {
        // removeAll drops every equal row, but the notification treats the removed rows as one run
        // of list.size() starting at data index position.
        if (list.isEmpty()) return;
        int size = list.size();
        items.removeAll(list);

        int startPos = headerEnabled ? Math.max(++position, 0) : position;
        notifyItemRangeRemoved(startPos, size);
        postPageState(false);
    }

    /** Whether ad rows may be put into this list (false for premium users). */
    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    public void setViewTypeProvider(ItemResolver<M> provider) {
        this.viewTypeProvider = provider;
    }

    public void setHeaderCreator(HeaderCreator<M> creator) {
        this.headerCreator = creator;
        // Setting a creator turns the header on and null turns it off, so getItemCount and the
        // index mapping follow.
        this.headerEnabled = creator != null;
    }

    /**
     * Paging on: when the last row is shown the list asks listener for more, and its retries and
     * messages go there too.
     */
    public void enablePagination(ErrorListener listener) {
        this.eventListener = listener;
        this.pagingEnabled = true;
    }

    public void setPageListener(PageChangeListener listener) {
        this.pageListener = listener;
    }

    public final void handleRetry(int position, boolean showLoading) {
        // The position is an adapter position. When online, the error row at the matching data
        // index is removed without showing the empty state, then the listener gets the loading
        // flag. When offline, the row stays and the listener gets a message.
        if (NetworkUtil.isConnected(recyclerView.getContext())) {
            int effectivePosition = headerEnabled ? Math.max(position - 1, 0) : position;
            removeAndDefer(effectivePosition, false);
            eventListener.onStateChanged(showLoading);
        } else {
            eventListener.onMessage(recyclerView.getContext().getResources().getString(R.string.network_problem));
        }
    }

    public final void removeAndDefer(int position, boolean applyEmptyState) {
        // The position is a data index. Deferred entries with the removed row's uid are dropped
        // and later ones move up one: removing 2 leaves an entry at 2 alone and moves 5 to 4. The
        // empty state is shown only when requested and the list is now empty.
        BaseFirestoreModel model = items.get(position);
        items.remove(position);
        notifyItemRemoved(headerEnabled ? Math.max(position + 1, 0) : position);

        Iterator<PositionedItem<M>> iterator = getDeferredItems().iterator();
        while (iterator.hasNext()) {
            PositionedItem<M> item = iterator.next();
            if (((BaseFirestoreModel) PositionedItem.getItem(item)).getUid().equals(model.getUid())) {
                iterator.remove();
                continue;
            }
            if (position < item.position) {
                item.position = item.position - 1;
                item.position = Math.max(item.position, 0);
            }
        }
        if (items.isEmpty() && applyEmptyState) showEmptyState();
        postPageState(false);
    }

    /**
     * A mutable pair whose position is changed in place by deferInsert and removeAndDefer.
     */
    public static class PositionedItem<T> {

        public T item;
        public int position;

        public PositionedItem(T item, int position) {
            this.item = item;
            this.position = position;
        }

        public static Object getItem(PositionedItem t) {
            return t.item;
        }
    }

    // --------------------------------------------------------------------------------------------
    // List functions Alteration Callbacks
    // --------------------------------------------------------------------------------------------

    @Override
    public List<M> getItems() {
        return items;
    }

    public void resetItems(boolean clearAfter) {
        // previewEnabled is restored from loadingFlag, so the next showLoading on the cleared list
        // can show the preview again. The items list object is kept and only emptied.
        this.previewEnabled = loadingFlag;
        if (clearAfter) scrollToTop();
        items.clear();
        notifyDataSetChanged();
        postPageState(false);
    }

    public void insertItem(int position, M data) {
        // Null data is ignored, and placeholders are removed before the position is tested.
        if (data == null) return;
        clearTrailingPlaceholders();

        // With 5 rows, position 3 inserts at 3, while positions 4 and above append at 5. Position
        // 0 always inserts at the front of a non-empty list.
        if (items.isEmpty() || (position != 0 && position >= Math.max(items.size() - 1, 0))) {
            this.appendItem(data);
            return;
        }

        items.add(position, data);
        int startPos = headerEnabled ? Math.max(++position, 0) : position;
        notifyItemInserted(startPos);
        postPageState(false);
    }

    public void searchItems(String query) {
        // The callback receives a row index; for any value other than null or -1, that row is
        // removed and the page state is posted again.
        LiveDataBinder.search(query, this.items, new BaseViewHolder() {
            @Override
            public void onResult(Object position) {
                Integer pos = (Integer) position;
                if (pos != null && pos != -1) {
                    removeItemAt(pos);
                    if (recyclerView != null) {
                        recyclerView.post(() -> applyPageState(false));
                    }
                }
            }
        });
    }

    public void appendItems(List<M> data) {
        // Null or empty data is ignored; a single item goes through appendItem, while a larger
        // list gets one range notification starting at the old size.
        if (data == null || data.isEmpty()) return;
        if (data.size() == 1) {
            // A single item is appended on its own
            appendItem(data.get(0));
        } else {
            clearTrailingPlaceholders();
            int listSize = items.size();
            items.addAll(data);
            notifyItemRangeInserted(offsetForHeader(listSize), data.size());
            postPageState(false);
        }
    }

    /**
     * Null only completes the listener, and an empty list shows the empty state. Lists under 100
     * are diffed on this thread.
     */
    public void setItems(List<M> newItems, LoadListener<M> loadListener) {
        if (newItems == null) {
            if (loadListener != null) {
                loadListener.onComplete();
            }
            return;
        }

        if (newItems.isEmpty()) {
            showEmptyState();
            if (loadListener != null) {
                loadListener.onComplete();
            }
            return;
        }

        // A second batch in the deque means a diff is still running. With batches A, B and C
        // arriving in turn, B's listener completes when C arrives, and A's finish diffs C only,
        // with C's listener.
        if (newItems.size() >= 100) {
            if (pendingBatches == null) {
                pendingBatches = new ArrayDeque<>();
            }
            pendingBatches.push(newItems);
            if (pendingBatches.size() > 1) {
                if (pendingListener != null && pendingListener != loadListener) pendingListener.onComplete();
                pendingListener = loadListener;
                return;
            }
            diffInBackground(newItems, loadListener);
        } else {
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback<>(this.items, newItems));
            applyDiffResult(newItems, diffResult, loadListener);
        }
    }

    public void appendItem(M e) {
        // Placeholders go first, so the adapter position of the new row is taken from the size
        // after they are removed.
        clearTrailingPlaceholders();
        int oldSize = items.size();
        items.add(e);
        notifyItemInserted(offsetForHeader(oldSize));
        postPageState(false);
    }

    public void insertItems(int position, List<M> data) {
        if (data == null || data.isEmpty()) return;
        clearTrailingPlaceholders();
        // A position past the end is clamped to the end, so the data goes after the current
        // last item.
        if (position > Math.max(items.size() - 1, 0)) position = items.size();
        removeLoadingItem();
        items.addAll(position, data);
        notifyItemRangeInserted(offsetForHeader(position), data.size());
        postPageState(false);
    }

    public final void applyDiffResult(List<M> newItems, DiffUtil.DiffResult diffResult, LoadListener<M> loadListener) {
        // The layout manager is required; its state is saved and restored at once, before the list
        // changes.
        final Parcelable recyclerViewState = Objects.requireNonNull(recyclerView.getLayoutManager()).onSaveInstanceState();
        recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        items.clear();
        // The same list object is refilled, so references from getItems stay valid.
        items.addAll(newItems);
        // The observer gets the header flag, so the diff's data indexes can be moved past the
        // header.
        diffResult.dispatchUpdatesTo(new DiffCallback.ItemChangeObserver(this, headerEnabled));
        if (!items.isEmpty()) notifyItemChanged(offsetForHeader(items.size() - 1));  // the row now last binds again (not from the view cache), so at the end it asks for the next page
        // Resets any cache size set by configureDrawingCache.
        recyclerView.setItemViewCacheSize(20);
        if (loadListener != null) {
            loadListener.onComplete();
        }
    }

    public void scrollToOffset(int offset) {
        // Needs scroller to be set; the offset is passed as the first coordinate.
        scroller.scrollTo(offset, 0);
    }

    @Override
    public void onSwipeFinished(BaseBindingHolder holder) {
        // The start index is recorded and the snapshot cleared, so the first onMove of this drag
        // takes a fresh copy.
        lastAttachedPosition = inverseOffsetForHeader(holder.getAdapterPosition());
        previousItems = null;
        holder.startDrag();
        if (dragListener != null) dragListener.onDragBegin();
    }

    public final void diffInBackground(List<M> newItems, LoadListener<M> loadListener) {
        // The snapshot is copied here, and the Handler binds to the calling thread's Looper, so
        // the result comes back to this thread, normally the main one.
        final List<M> itemsBeforeUpdate = new ArrayList<>(items);
        Handler handler = new Handler();
        new Thread(() -> {
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback<>(itemsBeforeUpdate, newItems));
            // If the list changed while the diff ran, the diff is computed again here against a
            // copy of the current list, so the updates match what is shown.
            handler.post(() -> finishDiff(newItems, itemsBeforeUpdate.equals(items) ? diffResult
                    : DiffUtil.calculateDiff(new DiffCallback<>(new ArrayList<>(items), newItems)), loadListener));
        }).start();
    }

    public final void finishDiff(final List<M> newItems, DiffUtil.DiffResult diffResult, LoadListener<M> loadListener) {
        // The finished batch is removed by equality. Then the newest waiting batch is kept, older
        // ones are dropped, and it is diffed with the pending listener.
        pendingBatches.remove(newItems);
        applyDiffResult(newItems, diffResult, loadListener);
        if (pendingBatches.size() > 0) {
            List<M> nextBatch = pendingBatches.pop();
            pendingBatches.clear();
            pendingBatches.push(nextBatch);
            LoadListener<M> nextListener = pendingListener;
            pendingListener = null;
            diffInBackground(nextBatch, nextListener);
        }
    }

    @Override
    public void removeItem(int position) {
        // The position is an adapter position; negative values and an empty list are ignored.
        if (position < 0) return;
        if (!items.isEmpty()) {
            this.items.remove(headerEnabled ? Math.max(position - 1, 0) : position);
            this.notifyItemRemoved(position);
            // Checked in a posted task, so the empty state appears only if the list is still empty
            // when it runs.
            recyclerView.post(() -> {
                if (items.isEmpty()) {
                    showEmptyState();
                }
            });
            postPageState(false);
        }
    }

    public void onHeaderStateChanged(boolean isSelected) {
    }

    @Override
    public void onDragFinished(BaseBindingHolder holder) {
        // The drop index is a data index; previousItems is null if the drag ended without a move.
        int position = inverseOffsetForHeader(holder.getAdapterPosition());
        holder.finishDrag();

        if (dragListener != null) {
            dragListener.onDragComplete();
            ((DragCallbackAdapter) dragListener).onDrop(holder, previousItems, lastAttachedPosition, position);
        }
    }

    public interface ItemEventListener {
        void onItemAction(int selectedItems, int totalSelection, boolean hasMore, boolean hasData, RecyclerScroller scroller);
    }

    /**
     * onRetry asks for a page and is used by paging and startListening. onMessage receives the
     * offline text from handleRetry, and onStateChanged receives the loading flag after an error
     * row is removed.
     */
    public interface ErrorListener {

        void onRetry();

        void onMessage(String message);

        void onStateChanged(boolean enableProgress);
    }
}
