package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Compares a list's old and new items for DiffUtil: the same item is the same uid, the same
 * content is what the model says (areContentSame); a changed item is re-bound with both versions.
 */
public class DiffCallback<M extends BaseFirestoreModel> extends DiffUtil.Callback {
    public final List<M> oldItems;
    public final List<M> newItems;

    public DiffCallback(List<M> oldItems, List<M> newItems) {
        this.oldItems = new ArrayList<>(oldItems);  // the adapter refills its list before the diff is dispatched
        this.newItems = newItems;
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
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        String oldUid = oldItems.get(oldPosition).getUid();
        return oldUid != null && oldUid.equals(newItems.get(newPosition).getUid());
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return oldItems.get(oldPosition).areContentSame(newItems.get(newPosition));
    }

    @Override
    public Object getChangePayload(int oldPosition, int newPosition) {
        return new PayloadChange(oldItems.get(oldPosition), newItems.get(newPosition));
    }

    /** An item whose content changed: the version shown and the new one. */
    public static class PayloadChange {
        public final BaseFirestoreModel oldItem;
        public final BaseFirestoreModel newItem;

        public PayloadChange(BaseFirestoreModel oldItem, BaseFirestoreModel newItem) {
            this.oldItem = oldItem;
            this.newItem = newItem;
        }
    }

    /** Hands the diff's changes to the adapter, one row lower when the list has a header row. */
    public static class ItemChangeObserver implements ListUpdateCallback {
        public final RecyclerView.Adapter<?> adapter;
        public final int offset;

        public ItemChangeObserver(RecyclerView.Adapter<?> adapter, boolean headerEnabled) {
            this.adapter = adapter;
            this.offset = headerEnabled ? 1 : 0;
        }

        @Override
        public void onInserted(int position, int count) {
            adapter.notifyItemRangeInserted(position + offset, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            adapter.notifyItemRangeRemoved(position + offset, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            adapter.notifyItemMoved(fromPosition + offset, toPosition + offset);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            adapter.notifyItemRangeChanged(position + offset, count, payload);
        }
    }
}
