/*
 * Data-binding class for a card layout. It maps the layout's views into a ten-slot array, hands
 * nine of them to the base binding and keeps the root LinearLayout itself. No variables are bound,
 * so the dirty-flag word only records whether a rebind is pending, and executeBindings just clears
 * it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CardBinding extends CardBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root and is
     * not listed, so the nine entries cover slots 1 to 9. The title id comes from another
     * package's R class.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.confirm, 2);
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.user, 4);
        sViewsWithIds.put(R.id.badge, 5);
        sViewsWithIds.put(R.id.username, 6);
        sViewsWithIds.put(R.id.dueTimestamp, 7);
        sViewsWithIds.put(com.agog.mathdisplay.R.id.title, 8);
        sViewsWithIds.put(R.id.pollItems, 9);
    }

    public long mDirtyFlags;

    public final LinearLayout mRootLayout;

    public CardBinding(final DataBindingComponent bindingComponent, final View root) {
        // 10 is the slot count, one more than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, CardBinding.sIncludes, CardBinding.sViewsWithIds));
    }

    private CardBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The base constructor takes views by slot, not in id-map order: badge (slot 5) comes
        // first and username (slot 6) last.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ConstraintLayout) bindings[3], (ImageButton) bindings[2], (TextView) bindings[7], (LinearLayout) bindings[1], (RecyclerView) bindings[9], (TextView) bindings[8], (SimpleDraweeView) bindings[4], (TextView) bindings[6]);
        // Starts at -1 (all bits set), but invalidateAll below leaves it at 2. A new binding
        // therefore reports pending bindings until executeBindings runs.
        this.mDirtyFlags = -1L;
        (this.mRootLayout = (LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the BindingTags.dataBinding key.
        root.setTag(BindingTags.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
