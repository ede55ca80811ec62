/*
 * Binds one contact row: name and email text views and an invite button, filled from the contact
 * passed to setContact. setContact and invalidateAll set bit 0 and request a rebind.
 * executeBindings takes and clears the flags under the lock, then writes both texts when bit 0 was
 * set.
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
 * The binding of contact_item_layout, a contact who is not on the app yet, with a button that emails them an invite.
 */
public class ContactItemLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the ids slots 1 to 3 in the array that mapBindings fills; slot 0 is read as the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.nameText, 1);
        sViewsWithIds.put(R.id.emailText, 2);
        sViewsWithIds.put(R.id.sendButton, 3);
    }

    public final View root;
    public final android.widget.TextView nameText;
    public final android.widget.TextView emailText;
    public final com.google.android.material.button.MaterialButton sendButton;
    public UserModel contact;
    /**
     * All bits are set at first; the constructor's invalidateAll narrows it to bit 0.
     */
    public long mDirtyFlags = -1L;

    public ContactItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ContactItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.nameText = (android.widget.TextView) bindings[1];
        this.emailText = (android.widget.TextView) bindings[2];
        this.sendButton = (com.google.android.material.button.MaterialButton) bindings[3];
        this.root.setTag(null);
        // Stores this binding on the root view under the BindingTags.dataBinding key.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public UserModel getContact() {
        return contact;
    }

    public void setContact(@Nullable UserModel contact) {
        this.contact = contact;
        synchronized (this) {
            // ORs bit 0 in, so flags already pending are kept. For example 0 becomes 1, and
            // executeBindings then sees 1 & 1 != 0 and rewrites both texts.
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
            // Copies and clears the flags under the lock, so a setContact during the text writes
            // leaves bit 0 set for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // A null contact clears both texts; otherwise the name comes from the "contactName"
            // metadata entry that ContactsViewModel fills, and the email from getEmail.
            nameText.setText(contact == null ? null : (String) contact.getMetadata().get("contactName")); emailText.setText(contact == null ? null : contact.getEmail());
        }
    }
}
