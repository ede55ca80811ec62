/*
 * Binds a media list item layout. It finds its nine views once through the data-binding library
 * and hands them to the base class. It then tracks a single pending-rebind flag. This class binds
 * no variables, so onFieldChange never marks it dirty, and executeBindings only clears the flag
 * that construction and invalidateAll set.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

public class MediaItemBinding extends ItemBindingBase  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings fills. Slot 0 is not listed here
     * and is cast to the card view below.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.thumbnail, 1);
        viewsWithIds.put(R.id.media_name, 2);
        viewsWithIds.put(R.id.duration_text, 3);
        viewsWithIds.put(R.id.type_icon, 4);
        viewsWithIds.put(R.id.selector_overlay, 5);
        viewsWithIds.put(R.id.imageView2, 6);
        viewsWithIds.put(R.id.item, 7);
        viewsWithIds.put(R.id.selected_group, 8);
    }
    public final MaterialCardView cardView;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before invalidateAll
     * runs.
     */
    public long dirtyFlags = -1;
    public MediaItemBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 9 slots, 0 through 8, matching the table above plus the card in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    // receives the views found once by mapBindings
    private MediaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[6]
                , (View) bindings[7]
                , (TextView) bindings[2]
                , (Group) bindings[8]
                , (View) bindings[5]
                , (SimpleDraweeView) bindings[1]
                , (ImageView) bindings[4]
        );
        // Clears the card's tag once it is found; the root instead stores this binding under the
        // dataBinding key, so the binding can be looked up from the view.
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no variables to apply, a pass only resets the pending state.
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending in hasPendingBindings, and 1 is the only value
            // this class sets.
            dirtyFlags = 1;
        }
        requestRebind();
    }

}
