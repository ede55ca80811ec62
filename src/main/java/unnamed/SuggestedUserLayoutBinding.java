/*
 * Binds suggested_user_layout: mapBindings finds the root, avatar, name and follow button, and
 * setUser supplies the one variable. Setting the user marks bit 0x1 dirty and asks for a rebind,
 * and executeBindings then writes the username into nameText. The avatar and follow button are
 * only exposed here, so callers set them up themselves.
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
 * The binding of suggested_user_layout, a user suggested to follow on a profile.
 */
public class SuggestedUserLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.nameText, 2);
        sViewsWithIds.put(R.id.followButton, 3);
    }

    public final View root;
    public final android.widget.ImageView avatar;
    public final android.widget.TextView nameText;
    public final com.google.android.material.button.MaterialButton followButton;
    public UserModel user;
    public long mDirtyFlags = -1L;

    public SuggestedUserLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 4 views are collected: the root at index 0 and the three registered ids at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SuggestedUserLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.avatar = (android.widget.ImageView) bindings[1];
        this.nameText = (android.widget.TextView) bindings[2];
        this.followButton = (com.google.android.material.button.MaterialButton) bindings[3];
        this.root.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public void setUser(@Nullable UserModel user) {
        this.user = user;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only bit this binding uses, so the next executeBindings rewrites the name.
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
            // The flags are read and cleared under the lock, so a setUser that lands while the
            // views are being written marks a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // A null user clears the name text.
            nameText.setText(user == null ? null : user.getUsername());
        }
    }
}
