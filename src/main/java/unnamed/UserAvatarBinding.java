/*
 * Data binding for a user avatar layout with one UserModel variable. Setting the variable
 * registers the model for change observation at field slot 0, sets dirty bit 0x1 and requests a
 * rebind. executeBindings takes a snapshot of the dirty bits, clears them, then updates the level
 * badge and loads the avatar for whichever bits are set. Bits: 0x1 is the user object, 0x2 a
 * change to its property id 60, 0x4 the full invalidation from invalidateAll; 0x8 and 0x10 are set
 * inside executeBindings for a non-null or null user.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserAvatarBinding extends UserLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final FrameLayout rootLayout;
    public long mDirtyFlags;

    public UserAvatarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root FrameLayout at index 0, the avatar view at 1 and the badge view at
        // 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UserAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (SimpleDraweeView) bindings[1]);
        // All bits set so the binding counts as dirty until invalidateAll() sets its initial flag.
        mDirtyFlags = -1;
        badgeView.setTag(null);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        avatarView.setTag(null);
        root.setTag(BindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setUser(@Nullable UserModel user) {
        // Moves observation at field slot 0 to the new model, so its property changes come back
        // through onFieldChange.
        updateRegistration(0, user);
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        switch (localFieldId) {
            case 0 :
                UserModel user = (UserModel) variable;
                // Only field slot 0 is registered. markDirtyForField sets 0x1 for property id 0
                // and 0x2 for 60; any other id returns false and no rebind is requested.
                return markDirtyForField(bindingComponent);
        }
        return false;
    }

    public final boolean markDirtyForField(int bindingComponent) {
        switch (bindingComponent) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 60: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean userNftNull = false;
        synchronized (this) {
            // The snapshot and the reset happen under the lock, so flags set during the bind are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserModel user = this.user;

        int level = 0;

        // Any of bits 0x1, 0x2 or 0x4 triggers a recompute. A null user adds 0x10 and a non-null
        // user adds 0x8.
        if ((dirtyFlags & 0x7L) != 0) {
                userNftNull = (user) == (null);
                if ((dirtyFlags & 0x7L) != 0) {
                        if (userNftNull) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                }
        }

        if ((dirtyFlags & 0x8L) != 0) {
            if (user != null) {
                level = user.getLevel();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null user gives a badge level of -1; otherwise the model's level is used.
            level = userNftNull ? -1 : level;
        }

        // Example: after invalidateAll (0x4) with a user at level 5, bit 0x8 is added, the badge
        // gets 5, and the avatar loads because 0x4 is in the 0x5 mask. A change to property 60
        // alone (0x2) updates the badge but skips the avatar.
        if ((dirtyFlags & 0x7L) != 0) {
            AppUtils.setLevelBadge(this.badgeView, level);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Called even when user is null, so loadAvatar receives the null.
            AvatarLoader.loadAvatar(user, this.avatarView);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x4, which is covered by both the 0x7 and 0x5 masks, so the next bind
            // refreshes the badge and the avatar.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

}
