/*
 * Binds one notification row. The constructor maps the row's views by index, wraps the avatar and
 * badge in a UserHeader, and marks the binding dirty. setPayload sets bit 1 of mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the flags and writes the payload's
 * message into the message view. The header's user is set directly through setUser and is outside
 * the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.notification.remote.NotificationPayload;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The binding of notification_item_layout: the row (root), the sender's header (avatar and badge)
 * and the message, which shows the bound payload's message.
 */
public class NotificationItemLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices 1 to 3 are slots of the array that mapBindings returns; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.badge, 2);
        sViewsWithIds.put(R.id.message, 3);
    }

    /** The sender's avatar and badge; setUser shows the user's avatar. */
    public static class UserHeader {
        public final SimpleDraweeView avatar;
        public final ImageView badge;
        public UserModel user;

        public UserHeader(SimpleDraweeView avatar, ImageView badge) {
            this.avatar = avatar;
            this.badge = badge;
        }

        public void setUser(UserModel user) {
            this.user = user;
            if (user != null) {
                AvatarLoader.loadAvatar(user, avatar);
            } else {
                // With no user the avatar is cleared; the cast selects the String overload of
                // setImageURI.
                avatar.setImageURI((String) null);
            }
        }
    }

    public final View root;
    public final UserHeader userHeader;
    public final TextView message;
    public NotificationPayload payload;
    /**
     * Starting at -1 (all bits set) makes the binding count as pending; the constructor then
     * narrows it to 1 through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public NotificationItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the length of the bindings array: the root plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NotificationItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.root.setTag(null);
        this.userHeader = new UserHeader((SimpleDraweeView) bindings[1], (ImageView) bindings[2]);
        this.message = (TextView) bindings[3];
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public void setPayload(NotificationPayload payload) {
        // Only the flag update is locked; the payload reference itself is assigned outside the
        // lock.
        this.payload = payload;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // No observable field is registered here, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock means a setPayload that runs during a bind sets
            // bit 1 again and causes a later pass, instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0) {
            // With no payload the message view is given null.
            BindingAdapters.setText(message, payload != null ? payload.getMessage() : null);
        }
    }
}
