/*
 * Binds a layout made of a root ConstraintLayout and four id'd views: two floating action buttons
 * and two titles. mapBindings fills a five-slot array, with slot 0 the root and slots 1 to 4 taken
 * from viewsWithIds. The private constructor hands those slots to FooterMenuBinding. dirtyFlags
 * records whether a rebind is pending; with no bound variables, executing bindings only clears it.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ShopGiftBinding extends FooterMenuBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        // The numbers are array slots read by the private constructor: 1 shop, 2 gift, 3
        // shopTitle, 4 giftTitle.
        viewsWithIds.put(R.id.shop, 1);
        viewsWithIds.put(R.id.gift, 2);
        viewsWithIds.put(R.id.shopTitle, 3);
        viewsWithIds.put(R.id.giftTitle, 4);
    }
    
    public ShopGiftBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 5 slots are the root plus the four mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, ShopGiftBinding.includes, ShopGiftBinding.viewsWithIds));
    }
    
    private ShopGiftBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Slots are passed in the superclass's order: gift, giftTitle, shop, shopTitle.
        super(bindingComponent, root, 0, (FloatingActionButton)bindings[2], (TextView)bindings[4], (FloatingActionButton)bindings[1], (TextViewRichDrawable)bindings[3]);
        // -1 marks every flag dirty; invalidateAll() then overwrites it with 1.
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout)bindings[0]).setTag((Object)null);
        // Tagging the root with this binding lets the binding be found again from its view.
        root.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any flag is set, including the 1 left by invalidateAll until
            // executeBindings runs.
            return this.dirtyFlags != 0L;
        }
    }
    
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The rebind is requested after the lock is released, once the flag is set.
        this.requestRebind();
    }
    
    /**
     * There are no observable fields, so no change ever triggers a rebind.
     */
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
