package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

public class ThumbnailItemBinding extends DataBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * -1L has every bit set, so hasPendingBindings() reports pending work until executeBindings() clears the flags.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final MaterialCardView mRootCard;

    static {
        // View id -> index of that view in the bindings array
        sViewsWithIds.put(R.id.thumbnail, 1);
        sViewsWithIds.put(R.id.duration_text, 2);
        sViewsWithIds.put(R.id.type_icon, 3);
        sViewsWithIds.put(R.id.selector_overlay, 4);
        sViewsWithIds.put(R.id.imageView2, 5);
        sViewsWithIds.put(R.id.item, 6);
        sViewsWithIds.put(R.id.selected_group, 7);
    }

    public ThumbnailItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array length: slot 0 holds the root card, plus the seven ids mapped
        // above, which fill slots 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ThumbnailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the index given to that view in sViewsWithIds. Pointing an index at
        // a different view type throws ClassCastException here.
        super(bindingComponent, root, 0, ((TextView) bindings[2]), ((ImageView) bindings[5]), ((View) bindings[6]), ((Group) bindings[7]), ((View) bindings[4]), ((SimpleDraweeView) bindings[1]), ((ImageView) bindings[3]));
        this.mRootCard = ((MaterialCardView) bindings[0]);
        this.mRootCard.setTag(null);
        root.setTag(DataBindingIds.dataBinding, this);
        // Runs last, so invalidateAll() marks the binding dirty and calls requestRebind() only after every field is
        // assigned.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clears the flags without binding anything. The lock keeps this from interleaving with
        // invalidateAll() or hasPendingBindings().
        synchronized (this) {
            this.mDirtyFlags = 0;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called outside the lock, so the lock is not held while requestRebind() runs.
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int detailId) {
        // This layout observes no fields, so every change report is declined.
        return false;
    }
}
