/*
 * Binds a chip item model to the chip_list_item_layout views. mapBindings fills a nine-slot array
 * using the view-id table, and the constructor hands those views to the base class. setItem, or a
 * change the registered model reports, sets a dirty bit and requests a rebind. executeBindings
 * then writes the title and the count. The dirty flags are read and written only under the
 * binding's own lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The binding of chip_list_item_layout: the views are found by id; the item's title goes to
 * chipText and its count (when it has one) to titleView.
 */
public class ChipListItemLayoutBinding extends ChipListItemLayoutBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Gives each view id its index in the nine-slot array mapBindings fills; slot 0 is not
        // listed and holds the FrameLayout, so these indexes must match the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.chipCard, 1);
        sViewsWithIds.put(R.id.chipImage, 2);
        sViewsWithIds.put(R.id.chipPlaceholder, 3);
        sViewsWithIds.put(R.id.imageProgress, 4);
        sViewsWithIds.put(R.id.actionView, 5);
        sViewsWithIds.put(R.id.iconView, 6);
        sViewsWithIds.put(R.id.chipText, 7);
        sViewsWithIds.put(R.id.titleView, 8);
    }

    /**
     * Nonzero means a rebind is pending; executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    public ChipListItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ChipListItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FrameLayout) bindings[0], (CardView) bindings[1],
                (SimpleDraweeView) bindings[2], (ImageView) bindings[3], (ProgressBar) bindings[4],
                (View) bindings[5], (ImageView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        this.layout.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setItem(ChipItemModel item) {
        // Registers the model as local field 0, so later changes it reports arrive in
        // onFieldChange with id 0.
        updateRegistration(0, item);
        this.item = item;
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the item, is observed; any other id is not this binding's and yields
        // false.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ChipItemModel item = this.item;
        chipText.setText(item != null ? item.getTitle() : null);
        // A null item counts as 0, so a count of 12 shows "12" while 0 or a negative count clears
        // titleView.
        long count = item != null ? item.getCount() : 0L;
        titleView.setText(count > 0 ? String.valueOf(count) : null);
    }
}
