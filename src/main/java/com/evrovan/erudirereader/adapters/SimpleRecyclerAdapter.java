package com.evrovan.erudirereader.adapters;

import android.os.Handler;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Objects;

import unnamed.AdapterListener;
import unnamed.BaseBindingHolder;
import unnamed.ItemCallbacks;
import unnamed.DiffCallback;
import unnamed.DragCallbackAdapter;
import unnamed.DragListener;
import unnamed.DragSwipeCallback;
import unnamed.HeaderCreator;
import unnamed.ItemBinder;
import unnamed.ItemsLoadedCallback;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import unnamed.MutableItemList;
import unnamed.PayloadBinder;
import unnamed.ViewHolderFactory;
import unnamed.ViewTypeProvider;

public class SimpleRecyclerAdapter<M extends BaseFirestoreModel>
        extends RecyclerView.Adapter<BaseBindingHolder>
        implements MutableItemList<M>,
        DragSwipeCallback.ItemTouchCallback {

    public HeaderCreator headerFactory;
    public PayloadBinder<M> headerBinder;
    public ViewHolderFactory<M> viewHolderFactory;
    public RecyclerView recyclerView;
    public List<M> items;
    public boolean hasHeader;
    public ViewTypeProvider viewTypeProvider;
    public LifecycleOwner lifecycleOwner;
    public DragListener<M> moveListener;
    public List<M> snapshot;
    public int lastPosition;
    public Deque<List<M>> pendingBatches;
    public ItemBinder<M> payloadBinder;
    public AdapterListener viewHolderListener;
    /** Told of a tap on an item's row, with the row's view and its item (not the header). */
    public OnItemClickListener<M> onItemClickListener;
    /** Per-item hooks; for a drag: whether an item may move, and that it moved (ChipSelectionState). */
    public ItemCallbacks<M> itemCallbacks;

    public interface OnItemClickListener<M> {
        void onItemClick(View clicked, M item);
    }

    public SimpleRecyclerAdapter(ViewHolderFactory<M> factory) {
        viewHolderFactory = factory;
    }

    @Override
    public List<M> getItems() {
        return items;
    }

    public SimpleRecyclerAdapter<M> setItems(List<M> items) {
        this.items = items;
        if (this.items == null) this.items = new ArrayList<>();
        return this;
    }

    public int toDataPosition(int viewPosition) {
        // Header occupies view position 0, so data position is one less; max clamps the header
        // itself to 0. With a header, 3 maps to 2 and 0 maps to 0.
        return hasHeader ? Math.max(--viewPosition, 0) : viewPosition;
    }

    public void clear() {
        if (items == null) return;
        final int size = items.size();
        items.clear();
        // Removal starts after the header row so the header is not animated away; size is read
        // before clear because clear empties the list.
        notifyItemRangeRemoved(hasHeader ? 1 : 0, size);
    }

    /**
     * Smoothly scrolls to the given data position, no further than the last item.
     *
     * @param endWith data position to scroll to
     */
    public void smoothScrollTo(int endWith) {
        // Target is clamped to the last item's adapter position; with a header and 10 items,
        // endWith 20 becomes min(21, 10) = 10.
        recyclerView.smoothScrollToPosition(Math.min(
                ((hasHeader) ? Math.max(endWith + 1, 0) : endWith),
                toAdapterPosition(items.size() - 1)));
        //22343 is the default item view type
        recyclerView.post(() -> recyclerView.getRecycledViewPool().setMaxRecycledViews(22343, 5));
    }

    @Override
    public boolean isHeaderEnabled() {
        return hasHeader;
    }

    @Override
    public int getItemCount() {
        // Count includes the header row, so an empty list with a header still reports 1.
        return hasHeader ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int viewPosition) {
        // Shifting first makes the header come out as -1 and data rows as their data index.
        if (hasHeader) viewPosition--;
        //2332 is the header view type, 22343 the default item view type
        if (viewPosition == -1 && hasHeader) return 2332;
        // The provider receives a data position, not an adapter position.
        return viewTypeProvider != null ? viewTypeProvider.getViewType(viewPosition, this)
                : 22343;
    }

    public void resetItems() {
        if (items == null) return;
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseBindingHolder holder, int position) {
    }

    @Override
    public BaseBindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseBindingHolder holder;
        // A header view type without a header factory falls through to the item factory.
        if (viewType == 2332 && headerFactory != null) {
            holder = headerFactory.createHeader(parent, this);
            holder.setHeader(true);
        } else holder = (BaseBindingHolder) viewHolderFactory.createViewHolder(parent, viewType, this);
        if (onItemClickListener != null && !(viewType == 2332 && headerFactory != null)) {
            BaseBindingHolder clickedHolder = holder;
            holder.itemView.setOnClickListener(v -> {
                int adapterPosition = clickedHolder.getBindingAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, items.get(toDataPosition(adapterPosition)));
                }
            });
        }
        // The listener is told the new holder is unbound, the same signal recycling sends.
        if (viewHolderListener != null) viewHolderListener.onViewReleased(holder);
        return holder;
    }

    @Override
    public void onMove(int itemPosition, int targetPosition) {

        int fromPosition = toDataPosition(itemPosition);
        int toPosition = toDataPosition(targetPosition);

        //ask the listener whether the item may move to the target position
        if (moveListener != null) {
            // The listener sees the target as a data position and can veto the move before
            // anything changes.
            if (!((DragCallbackAdapter) moveListener).canMoveTo(toPosition)) return;
        }
        if (itemCallbacks != null && !itemCallbacks.canMove(fromPosition)) return;
        //take a snapshot of the current list only if an
        // item is being dragged for the first time
        if (snapshot == null) snapshot = new ArrayList<>(items);

        HelperMethodUtil.moveItem(items, fromPosition, toPosition);
        // Notify uses the raw adapter positions, while the list was moved with data positions.
        notifyItemMoved(itemPosition, targetPosition);
        if (moveListener != null) {
            moveListener.onItemMoved();
            moveListener.afterItemMoved();
        }
        if (itemCallbacks != null) {
            BaseBindingHolder<M> holder = recyclerView == null ? null
                    : (BaseBindingHolder<M>) recyclerView.findViewHolderForAdapterPosition(targetPosition);
            itemCallbacks.onItemMoved(holder, items, fromPosition, toPosition);
        }
    }

    /**
     * Called when a view created by this adapter has been recycled.
     *
     * <p>A view is recycled when a {@link RecyclerView.LayoutManager} decides that it no longer
     * needs to be attached to its parent {@link RecyclerView}. This can be because it has
     * fallen out of visibility or a set of cached views represented by views still
     * attached to the parent RecyclerView. If an item view has large or expensive data
     * bound to it such as large bitmaps, this may be a good place to release those
     * resources.</p>
     * <p>
     * RecyclerView calls this method right before clearing ViewHolder's internal data and
     * sending it to RecycledViewPool. This way, if ViewHolder was holding valid information
     * before being recycled, you can call {@link RecyclerView.ViewHolder#getAdapterPosition()} to get
     * its adapter position.
     *
     * @param holder The ViewHolder containing the view that was recycled
     */
    @Override
    public void onViewRecycled(BaseBindingHolder holder) {
        super.onViewRecycled(holder);
        holder.recycle();
        if (viewHolderListener != null) viewHolderListener.onViewReleased(holder);
    }

    public SimpleRecyclerAdapter<M> setListener(AdapterListener listener) {
        this.viewHolderListener = listener;
        return this;
    }

    public void replaceItem(M replacement) {
        if (replacement == null) return;
        // Lookup relies on the model's equals, so the match may be a different instance; the
        // existing instance is updated in place and kept.
        int replacedPosition = items.indexOf(replacement);
        if (replacedPosition != -1) {
            M replaceItem = items.get(replacedPosition);
            replaceItem.updateItem(replacement);
            items.set(replacedPosition, replaceItem);
            // The changed item is passed as the payload, so binding takes the payload path instead
            // of a full bind.
            notifyItemChanged(replacedPosition + (hasHeader ? 1 : 0), replaceItem);
        }
    }

    @Override
    public void onBindViewHolder(BaseBindingHolder holder, int position, List<Object> payload) {
        // Header row: a PayloadChange as first payload gets a targeted bind, other payloads a
        // payload bind, and no payload the header binder or bind(null).
        if (hasHeader && position == 0) {
            if (!payload.isEmpty()) {
                Object condition = payload.get(0);
                if (condition instanceof DiffCallback.PayloadChange)
                    holder.bindChange((DiffCallback.PayloadChange) condition);
                else holder.bindPayloads(payload);
            } else if (headerBinder != null) headerBinder.bindHeader(holder, position);
            else holder.bind(null);
        } else {
            // A custom binder takes over item binding fully and receives the data position and the
            // whole list.
            if (payloadBinder != null)
                payloadBinder.bindItem(holder, toDataPosition(position), items, payload);
            else {
                M model = items.get(toDataPosition(position));
                if (payload != null && !payload.isEmpty()) {
                    //Read condition from payload
                    Object condition = payload.get(0);
                    if (condition instanceof DiffCallback.PayloadChange)
                        holder.bindChange((DiffCallback.PayloadChange) condition);
                    else holder.bindPayloads(payload);
                } else holder.bind(model);
            }
        }
        if (viewHolderListener != null) viewHolderListener.onViewBind(holder);
    }

    public SimpleRecyclerAdapter<M> attachTo(RecyclerView.LayoutManager layout, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Host context is used as listener only when none was set explicitly.
        if (viewHolderListener == null && recyclerView.getContext() instanceof AdapterListener) {
            viewHolderListener = (AdapterListener) recyclerView.getContext();
        }
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(this);
        // Items already present are redrawn; otherwise an empty list is created so later calls
        // never see null.
        if (items != null) notifyDataSetChanged();
        else items = new ArrayList<>(2);
        // Teardown is tied to the owner's lifecycle, found from the RecyclerView when no owner is
        // set.
        getLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            //release the adapter's references and stop observing
            @Override
            public void onDestroy(LifecycleOwner lifecycleOwner) {
                headerBinder = null;
                viewTypeProvider = null;
                viewHolderFactory = null;
                headerFactory = null;
                payloadBinder = null;
                // Detaching the adapter lets the RecyclerView drop its holders and their bound
                // data.
                SimpleRecyclerAdapter.this.recyclerView.setAdapter(null);
                SimpleRecyclerAdapter.this.recyclerView.clearOnScrollListeners();
                LifecycleRegistry lifecycle = (LifecycleRegistry) lifecycleOwner.getLifecycle();
                lifecycle.removeObserver(this);
            }
        });
        return this;
    }

    public int toAdapterPosition(int dataPosition) {
        return hasHeader ? Math.max(dataPosition + 1, 0) : dataPosition;
    }

    public void removeItem(M item) {
        int position = items.indexOf(item);
        if (position != -1) {
            // Fixed size is disabled so the removal can change the list's measured size.
            recyclerView.setHasFixedSize(false);
            items.remove(position);
            position = toAdapterPosition(position);
            notifyItemRemoved(position);
            recyclerView.setHasFixedSize(false);
        }

    }

    public SimpleRecyclerAdapter<M> attachWithFixedSize(
            RecyclerView.LayoutManager layout,
            RecyclerView recyclerView,
            boolean hasFixedSize) {
        attachTo(layout, recyclerView);
        recyclerView.setHasFixedSize(hasFixedSize);
        return this;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Falls back to the host activity of the attached RecyclerView, so this needs attachTo
        // first when no owner is set.
        return lifecycleOwner == null ? HelperMethodUtil.findHostActivity(recyclerView) : lifecycleOwner;
    }

    /**
     * Replaces the items shown by the adapter and dispatches the changes found by a diff.
     * Lists of 50 or more items are diffed on a background thread and the <b>notify events</b>
     * are dispatched on the UI thread.
     *
     * @param list               the new items
     * @param peekLoadedCallback called once the items are set
     */
    /** setItemsAsync under the name the reader's chapter list uses. */
    public void submitList(List<M> list, ItemsLoadedCallback<M> peekLoadedCallback) {
        setItemsAsync(list, peekLoadedCallback);
    }

    public void setItemsAsync(List<M> list, ItemsLoadedCallback<M> peekLoadedCallback) {
        //null safe update
        if (list == null) {
            // A null list still fires the callback so callers waiting on it are not stuck.
            if (peekLoadedCallback != null) peekLoadedCallback.onItemsLoaded();
            return;
        }
        //run asynchronously for larger data sets
        boolean runAsync = list.size() >= 50;
        if (runAsync) {
            if (pendingBatches == null) pendingBatches = new ArrayDeque<>();
            // Batches stack newest-first; while a diff is running, later lists only queue, and the
            // newest one is taken when it finishes.
            pendingBatches.push(list);
            if (pendingBatches.size() > 1) return;
            else applyDiffAsync(list, peekLoadedCallback);
        } else {
            //smaller data sets are diffed on the calling thread
            applyDiffResult(list, DiffUtil.calculateDiff(new DiffCallback<>(items, list)), peekLoadedCallback);
        }
    }

    public void moveItem(int oldPosition, int newPosition) {
        HelperMethodUtil.moveItem(items, oldPosition, newPosition);
        notifyItemMoved(oldPosition, newPosition);
    }

    public void add(M toAdd) {
        addItem(toAdd);
    }

    public SimpleRecyclerAdapter<M> attach(RecyclerView.LayoutManager layout, RecyclerView recyclerView) {
        return attachTo(layout, recyclerView);
    }

    public void updateItems(List<M> list, ItemsLoadedCallback<M> callback) {
        setItemsAsync(list, callback);
    }

    public void addItem(M toAdd) {
        items.add(toAdd);
        // max keeps the position at 0 or above; after the add the list is never empty.
        int position = Math.max(items.size() - 1, 0);
        notifyItemInserted(hasHeader ? position + 1 : position);
    }

    public void insertItem(int indexToInsertAt, M toInsert) {
        int maxLength = Math.max(items.size() - 1, 0);
        // Out-of-range indexes append instead; an index equal to the last index inserts before the
        // last item, and only larger ones append.
        if (indexToInsertAt < 0 || indexToInsertAt > maxLength) {
            addItem(toInsert);
            return;
        }
        items.add(indexToInsertAt, toInsert);
        int position = toAdapterPosition(indexToInsertAt);
        notifyItemInserted(position);
    }

    public final void applyDiffAsync(final List<M> list, final ItemsLoadedCallback<M> itemsLoadedCallback) {
        // The diff runs against a copy so UI-thread changes to items during the diff do not affect
        // the background work.
        List<M> snapshot = new ArrayList<>(items);
        // Created on the calling thread, so results are posted back to that thread's looper, which
        // must exist.
        Handler handler = new Handler();
        new Thread(() -> {
            DiffUtil.DiffResult result =
                    DiffUtil.calculateDiff(new DiffCallback<>(snapshot, list));
            //post changes to the UI thread
            handler.post(() -> {
                //Remove pending batch if runnable was called
                pendingBatches.remove(list);
                // Applied even if newer batches arrived; the next diff then starts from this
                // result.
                applyDiffResult(list, result, itemsLoadedCallback);

                if (pendingBatches.size() > 0) {
                    // Only the newest queued list is diffed; intermediate lists are dropped, and
                    // the first callback is reused.
                    List<M> peek = pendingBatches.pop();
                    pendingBatches.clear();
                    pendingBatches.push(peek);
                    applyDiffAsync(peek, itemsLoadedCallback);
                }
            });
        }).start();
    }

    /**
     * Called when an item starts being dragged.
     *
     * @param holder the dragged view holder
     */
    @Override
    public void onDragStarted(BaseBindingHolder holder) {
        // Remembers the start position for the drop callback and clears the snapshot so the first
        // move takes a new one.
        lastPosition = toDataPosition(holder.getAdapterPosition());
        snapshot = null;
        holder.onDragSelected();
        if (moveListener != null) moveListener.onDragStart();
    }

    public final void applyDiffResult(List<M> list,
                                      DiffUtil.DiffResult result,
                                      ItemsLoadedCallback<M> peekLoadedCallback) {
        // Layout state is saved and restored around the update to hold the scroll position while
        // items change.
        Parcelable recyclerPosition = Objects.requireNonNull(recyclerView.getLayoutManager()).onSaveInstanceState();
        items.clear();
        items.addAll(list);
        // The observer offsets notifications by one when a header is shown.
        result.dispatchUpdatesTo(new DiffCallback.ItemChangeObserver(this, hasHeader));
        recyclerView.getLayoutManager().onRestoreInstanceState(recyclerPosition);
        if (peekLoadedCallback != null) peekLoadedCallback.onItemsLoaded();
    }

    /**
     * @param items items to add to the end of the list
     */
    public void appendItems(List<M> items) {
        if (recyclerView == null) return;
        if (getItems() == null) setItems(new ArrayList<>());
        if (items == null) return;
        int position = this.items.size();
        this.items.addAll(items);
        // Insert starts after the old last row, shifted by one for the header.
        notifyItemRangeInserted((hasHeader) ? position + 1 : position, items.size());
    }

    /** removeItemAt under the name the bookmarks sheet uses (an adapter position). */
    public void removeAt(int position) {
        removeItemAt(position);
    }

    @Override
    public void removeItemAt(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        recyclerView.setHasFixedSize(false);
        // The given position is an adapter position; it is converted for the list but notified as
        // is.
        items.remove(toDataPosition(position));
        notifyItemRemoved(position);
        // Fixed size is turned back on after the removal layout pass.
        recyclerView.post(() -> recyclerView.setHasFixedSize(true));
    }

    @Override
    public void onDragFinished(BaseBindingHolder holder) {
        //get new position
        int newLocation = toDataPosition(holder.getAdapterPosition());
        holder.onDragReleased();
        if (moveListener != null) {
            // The drop handler gets the pre-drag snapshot, which is null if no move happened
            // during this drag.
            moveListener.onDragEnd();
            ((DragCallbackAdapter) moveListener).onItemDropped(holder, snapshot, lastPosition, newLocation);
        }
    }

}
