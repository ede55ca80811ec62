/*
 * Shows a list of strings in a RecyclerView and picks a deeplink card or a respond card for each
 * string, depending on whether it contains "responds". The constructor sets up the RecyclerView,
 * attaches this adapter to it and loads the first list. updateItems replaces the list and
 * mergeItems concatenates two lists; each computes a DiffUtil diff against the current items
 * before overwriting them. Respond cards take their RespondData from a per-string cache that fills
 * on first bind. An optional listener is told about every holder that is created, bound and
 * recycled.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.NonScrollableLinearLayoutManager;
import com.evrovan.erudirereader.deeplink.utils.ErudireLinkAdapter$1;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.AdapterListUpdateCallback;

public class DeeplinkRespondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterContract<String> {

    /**
     * Keyed by item string and created on the first respond-card bind, with one entry per distinct
     * string. Nothing in this class removes entries, so they survive updateItems, mergeItems and
     * removeItem.
     */
    public Map<String, RespondData> respondCache;
    /**
     * Scratch list used only inside mergeItems and reached through getPendingItems, which creates
     * it on demand. It is emptied again before mergeItems returns.
     */
    public List<String> pendingItems;

    public RecyclerView recyclerView;
    public List<String> items;
    public LayoutInflater inflater;
    public AdapterListener listener;
    public RespondViewHolder.ViewConfig respondCallback;

    /**
     * Created on the first update and reused after that through setLists. It keeps references to
     * the last lists it was given.
     */
    public DiffCallback diffCallback;

    /**
     * The incoming list is copied into a fresh ArrayList, so later edits to the caller's list do
     * not reach the adapter. A null list throws from addAll.
     */
    public DeeplinkRespondAdapter(RecyclerView recyclerView, int orientation, List<String> list, final AdapterListener listener) {
        this.recyclerView = recyclerView;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(recyclerView.getContext());
        NonScrollableLinearLayoutManager linearLayoutManager = new NonScrollableLinearLayoutManager(recyclerView.getContext());
        linearLayoutManager.setReverseLayout(false);
        linearLayoutManager.setOrientation(orientation);
        linearLayoutManager.setInitialPrefetchItemCount(4);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(1048576);
        // The adapter is attached while items is still empty. The notifyDataSetChanged after
        // addAll is what makes the RecyclerView pick up the first contents.
        recyclerView.setAdapter(this);
        // Registers an observer that wraps this adapter on the lifecycle of the activity found
        // from the RecyclerView's context.
        HelperMethodUtil.findHostActivity(recyclerView.getContext()).getLifecycle().addObserver(new ErudireLinkAdapter$1(this));
        items.addAll(list);
        notifyDataSetChanged();
        this.listener = listener;
    }


    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    public DeeplinkRespondAdapter(RecyclerView recyclerView, List<String> list, final RespondViewHolder.ViewConfig respondCallback, AdapterListener listener) {
        // Delegates with orientation 1. respondCallback is set only after the main constructor
        // returns, and onCreateViewHolder hands it to every RespondViewHolder it builds.
        this(recyclerView, 1, list, listener);
        this.respondCallback = respondCallback;
    }

    public List<String> getPendingItems() {
        if (pendingItems == null) {
            pendingItems = new ArrayList<>();
        }
        return pendingItems;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The attached flag is set before onAttached runs, so the holder's hook already sees its
        // new state.
        if (holder instanceof BaseBindingHolder) {
            ((BaseBindingHolder) holder).attached = true;
            ((BaseBindingHolder) holder).onAttached();
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof BaseBindingHolder) {
            ((BaseBindingHolder) holder).attached = false;
            ((BaseBindingHolder) holder).onDetached();
        }
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        String deeplinkType = items.get(position);
        // Items mentioning "responds" are shown as respond cards, all others as deeplink cards.
        if (deeplinkType != null && deeplinkType.contains("responds")) {
            // onCreateViewHolder recognises only these two codes. For example "x/responds/1" gives
            // 60, while "x/link" or a null item gives 50.
            return 60;
        }
        return 50;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DeepLinkViewHolder) {
            ((DeepLinkViewHolder) holder)
                    .bindLink(items.get(position));
        } else if (holder instanceof RespondViewHolder) {
            String deeplink = items.get(position);
            if (respondCache == null) {
                respondCache = new HashMap<>();
            }
            // The first bind of a string calls RespondData.getRespondData once and stores the
            // result. Later binds of the same string, even at another position, reuse that object.
            // If the lookup returns null, requireNonNull throws and the key is not cached.
            if (respondCache.containsKey(deeplink)) {
                ((RespondViewHolder) holder).bindData(respondCache.get(deeplink));
            } else {
                respondCache.put(deeplink, Objects.requireNonNull(RespondData.getRespondData(deeplink)));
                ((RespondViewHolder) holder).bindData(respondCache.get(deeplink));
            }
        }

        // Runs after the binding above, for either holder type.
        if (listener != null) {
            listener.onViewBind(holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseBindingHolder baseViewHolder = null;
        // A view type other than 50 or 60 leaves baseViewHolder null. The listener is still called
        // with that null before the checkNotNull line is reached.
        if (viewType == 50) {
            DeeplinkCardBinding cardBinding = DataBindingUtil.inflate(inflater, R.layout.deeplinking_card_layout, viewGroup, false);
            baseViewHolder = new DeepLinkViewHolder(cardBinding);
        } else if (viewType == 60) {
            RespondItemBinding respondCardBinding = DataBindingUtil.inflate(inflater, R.layout.respond_card_layout, viewGroup, false);
            baseViewHolder = new RespondViewHolder(respondCardBinding, respondCallback, this);
        }

        if (listener != null) {
            listener.onViewCreated(baseViewHolder);
        }

        Preconditions.checkNotNull(baseViewHolder);
        // The cast needs each concrete holder to also be a RecyclerView.ViewHolder; otherwise it
        // throws ClassCastException.
        return (RecyclerView.ViewHolder) baseViewHolder;
    }

    public void updateItems(List<String> items1) {

        // Fixed size is switched off while the item count changes. A posted task turns it back on
        // after the current message has finished.
        recyclerView.setHasFixedSize(false);

        // oldItems is the same list object as items, not a copy. That is why the diff must be
        // computed before items is cleared below.
        List<String> oldItems = items;

        if (diffCallback == null) {
            // The callback takes the new list first and the old list second.
            diffCallback = new DiffCallback(items1, oldItems);
        } else {
            diffCallback.setLists(items1, oldItems);
        }

        // Elements are compared with equals, so a null element in the old list throws here.
        // Example: old [a, b] and new [a, c, b] dispatch a single insertion at position 1.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

        // items1 must be non-null. The callback would swap a null for an empty list, but addAll
        // would throw.
        items.clear();
        items.addAll(items1);

        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));

        recyclerView.post(() -> recyclerView.setHasFixedSize(true));
    }

    /**
     * The result is oldItems followed by newItems. The current items serve only as the starting
     * point of the diff and are not part of the result, and duplicates are kept. Example: items
     * [a, b], oldItems [a, b] and newItems [c] give [a, b, c] and one insertion at index 2.
     */
    public void mergeItems(List<String> oldItems, List<String> newItems) {

        recyclerView.setHasFixedSize(false);

        getPendingItems().clear();
        getPendingItems().addAll(oldItems);
        getPendingItems().addAll(newItems);

        List<String> oldItemList = getPendingItems();
        List<String> newItemList = items;

        // Despite the local names, the constructor's (new, old) order makes the merged pending
        // list the target and the current items the source.
        if (diffCallback == null) {
            diffCallback = new DiffCallback(oldItemList, newItemList);
        } else {
            diffCallback.setLists(oldItemList, newItemList);
        }

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

        items.clear();
        items.addAll(getPendingItems());

        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));

        recyclerView.post(() -> recyclerView.setHasFixedSize(true));

        // Clearing here is fine because the diff and the copy into items are already done. The
        // callback still holds this list, which is now empty.
        getPendingItems().clear();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof BaseBindingHolder) {
            ((BaseBindingHolder) holder).unbind();
        }

        if (listener != null) {
            listener.onViewReleased(holder);
        }

        super.onViewRecycled(holder);
    }

    @Override
    public void removeItem(int index) {
        recyclerView.setHasFixedSize(false);
        // An out-of-range index throws from ArrayList.remove before any notification is sent.
        // respondCache keeps the data for the removed string.
        this.items.remove(index);
        this.notifyItemRemoved(index);
        recyclerView.post(() -> recyclerView.setHasFixedSize(true));
    }

    @Override
    public List getItems() {
        // Returns the adapter's own list, not a copy. Edits made through it are not reported to
        // the RecyclerView.
        return items;
    }

    public boolean isSelectable() {
        return false;
    }

    public class DiffCallback extends DiffUtil.Callback {

        public List<String> oldItems;
        public List<String> newItems;

        public DiffCallback(List<String> newItems1, List<String> oldItems1) {
            setLists(newItems1, oldItems1);
        }

        public void setLists(List<String> newItems1, List<String> oldItems1) {
            newItems = newItems1;
            oldItems = oldItems1;

            // Null lists become empty ones, so the size and compare methods never see null.
            if (null == newItems1) {
                newItems = new ArrayList<>();
            }

            if (null == oldItems1) {
                oldItems = new ArrayList<>();
            }
        }


        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity is plain string equality, so an edited string is handled as a removal plus
            // an insertion.
            return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // This returns true whenever areItemsTheSame matched, so DiffUtil never reports a
            // change and the null payload below is not used.
            return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return null;
        }
    }

}
