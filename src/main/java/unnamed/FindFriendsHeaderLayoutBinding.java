/*
 * Finds the referral banner's views once, through mapBindings, and keeps them as fields for the
 * fragment to wire up. No model variable is bound, so the dirty flags only track whether a rebind
 * is pending. executeBindings changes no view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;

/**
 * The binding of find_friends_header_layout, the referral banner above the people to follow (ReferralBannerBinding).
 */
public class FindFriendsHeaderLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each named view its slot in the bindings array; slot 0 is kept for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scrollContainer, 1);
        sViewsWithIds.put(R.id.referralLabel, 2);
        sViewsWithIds.put(R.id.badgeIcon, 3);
        sViewsWithIds.put(R.id.starIcon, 4);
        sViewsWithIds.put(R.id.shareIcon, 5);
        sViewsWithIds.put(R.id.progressIcon, 6);
        sViewsWithIds.put(R.id.contactsButton, 7);
        sViewsWithIds.put(R.id.facebookFriendsButton, 8);
    }

    public final View root;
    public final android.widget.HorizontalScrollView scrollContainer;
    public final android.widget.TextView referralLabel;
    public final android.widget.ImageView badgeIcon;
    public final android.widget.ImageView starIcon;
    public final android.widget.ImageView shareIcon;
    public final android.widget.ImageView progressIcon;
    public final android.widget.Button contactsButton;
    public final android.widget.Button facebookFriendsButton;
    public long mDirtyFlags = -1L;

    public FindFriendsHeaderLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FindFriendsHeaderLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the class of the view in the layout, or construction throws
        // ClassCastException.
        this.root = (View) bindings[0];
        this.scrollContainer = (android.widget.HorizontalScrollView) bindings[1];
        this.referralLabel = (android.widget.TextView) bindings[2];
        this.badgeIcon = (android.widget.ImageView) bindings[3];
        this.starIcon = (android.widget.ImageView) bindings[4];
        this.shareIcon = (android.widget.ImageView) bindings[5];
        this.progressIcon = (android.widget.ImageView) bindings[6];
        this.contactsButton = (android.widget.Button) bindings[7];
        this.facebookFriendsButton = (android.widget.Button) bindings[8];
        // The root's plain tag is cleared, and this binding is then stored on the root under the
        // BindingTags.dataBinding key.
        this.root.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        // Marks the binding dirty and requests a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings has run after the last invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock is all a pass does, because with no
        // variables there is nothing to apply.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
