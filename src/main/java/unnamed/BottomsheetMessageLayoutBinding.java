/*
 * Data binding for the message sheet. The constructor maps the root and five views by id, tags the
 * root with this binding and marks it dirty. setMessage stores the text and sets dirty bit 0x1,
 * and executeBindings copies that text to messageText only when the bit is set. Nothing here binds
 * the title, the accessory image or the buttons, which are only exposed as fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;

/**
 * The binding of bottomsheet_message_layout, a message sheet with a title, a message and two buttons (the invite notice of InviteDialogBinder).
 */
public class BottomsheetMessageLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root, so the ids start
     * at 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.accessoryView, 2);
        sViewsWithIds.put(R.id.messageText, 3);
        sViewsWithIds.put(R.id.positiveButton, 4);
        sViewsWithIds.put(R.id.negativeButton, 5);
    }

    public final View root;
    public final android.widget.TextView title;
    public final android.widget.ImageView accessoryView;
    public final android.widget.TextView messageText;
    public final com.google.android.material.button.MaterialButton positiveButton;
    public final com.google.android.material.button.MaterialButton negativeButton;
    public CharSequence message;
    /**
     * The constructor's invalidateAll narrows this from all bits set to 0x1, the only bit in use.
     */
    public long mDirtyFlags = -1L;

    public BottomsheetMessageLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five views registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BottomsheetMessageLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.title = (android.widget.TextView) bindings[1];
        this.accessoryView = (android.widget.ImageView) bindings[2];
        this.messageText = (android.widget.TextView) bindings[3];
        this.positiveButton = (com.google.android.material.button.MaterialButton) bindings[4];
        this.negativeButton = (com.google.android.material.button.MaterialButton) bindings[5];
        this.root.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public void setMessage(@Nullable CharSequence message) {
        this.message = message;
        // The flags are guarded by this binding's lock because executeBindings reads and clears
        // them under the same lock.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The text is not set here; a rebind is scheduled, and executePendingBindings applies it
        // at once.
        requestRebind();
    }

    public static BottomsheetMessageLayoutBinding bind(View root) {
        return (BottomsheetMessageLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root, R.layout.bottomsheet_message_layout);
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
        // No observable fields are bound, so a change is never reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setMessage that arrives during
            // the view update sets the bit again and triggers a later rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            messageText.setText(message);
        }
    }
}
