/*
 * Finds the header views of about_account_header and writes the bound user's username and bio into
 * them. The constructor maps the views, tags the root with this binding and marks everything
 * dirty. setUser and invalidateAll set bit 0x1 under the object lock and ask for a rebind.
 * executeBindings later takes and clears the flags and fills the two text views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.user.remote.UserModel;

/**
 * The binding of about_account_header, the top of a user's About tab: who they are, then the title of their awards.
 */
public class AboutAccountHeaderBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so the
     * count of 4 passed below must cover slots 0 to 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.bioText, 2);
        sViewsWithIds.put(R.id.awardsTitle, 3);
    }

    public final View root;
    public final android.widget.TextView titleText;
    public final android.widget.TextView bioText;
    public final android.widget.TextView awardsTitle;
    public UserModel user;
    /**
     * -1 marks every binding as pending until the constructor's invalidateAll narrows it to the
     * single user bit 0x1.
     */
    public long mDirtyFlags = -1L;

    public AboutAccountHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AboutAccountHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.titleText = (android.widget.TextView) bindings[1];
        this.bioText = (android.widget.TextView) bindings[2];
        this.awardsTitle = (android.widget.TextView) bindings[3];
        // Drops the tag the mapping step used on the root.
        this.root.setTag(null);
        // Keeps this binding on the root view so it can be looked up from the view later.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public void setUser(@Nullable UserModel user) {
        this.user = user;
        synchronized (this) {
            // ORs the bit in rather than replacing the flags, so flags already pending are kept.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setUser made after this snapshot
            // sets the bit again and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // A null user clears both texts.
            titleText.setText(user == null ? null : user.getUsername()); bioText.setText(user == null ? null : user.getBio());
        }
    }
}
