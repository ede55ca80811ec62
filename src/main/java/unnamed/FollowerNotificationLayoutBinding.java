/*
 * Data binding for follower_notification_layout that exposes the header, five switches and the
 * save button as final fields. The layout binds no variables, so executeBindings only clears the
 * dirty flags. The views are driven from code, as in FollowManager.showFollowNotificationDialog.
 * The static id table tells mapBindings which slot of the bindings array each view fills, and the
 * constructor reads those slots back by the same indices.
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
 * The binding of follower_notification_layout, the sheet that picks which updates of a followed user notify the reader.
 */
public class FollowerNotificationLayoutBinding extends ViewDataBinding {
    /**
     * The layout includes no other layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each view id maps to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.headerView, 1);
        sViewsWithIds.put(R.id.profileSwitch, 2);
        sViewsWithIds.put(R.id.postSwitch, 3);
        sViewsWithIds.put(R.id.discussionSwitch, 4);
        sViewsWithIds.put(R.id.insightSwitch, 5);
        sViewsWithIds.put(R.id.libraryUpdateSwitch, 6);
        sViewsWithIds.put(R.id.saveButton, 7);
    }

    public final View root;
    public final android.widget.TextView headerView;
    public final androidx.appcompat.widget.SwitchCompat profileSwitch;
    public final androidx.appcompat.widget.SwitchCompat postSwitch;
    public final androidx.appcompat.widget.SwitchCompat discussionSwitch;
    public final androidx.appcompat.widget.SwitchCompat insightSwitch;
    public final androidx.appcompat.widget.SwitchCompat libraryUpdateSwitch;
    public final com.google.android.material.button.MaterialButton saveButton;
    public long mDirtyFlags = -1L;

    public FollowerNotificationLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count 8 must exceed the largest index in sViewsWithIds (7), or the
        // constructor's reads would run past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FollowerNotificationLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.headerView = (android.widget.TextView) bindings[1];
        this.profileSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[2];
        this.postSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[3];
        this.discussionSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[4];
        this.insightSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[5];
        this.libraryUpdateSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[6];
        this.saveButton = (com.google.android.material.button.MaterialButton) bindings[7];
        this.root.setTag(null);
        // Tags the root with this binding under BindingTags.dataBinding after clearing its plain
        // tag.
        root.setTag(BindingTags.dataBinding, this);
        // Marks the binding dirty and schedules a rebind.
        invalidateAll();
    }

    public static FollowerNotificationLayoutBinding bind(View root) {
        return (FollowerNotificationLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root, R.layout.follower_notification_layout);
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is ever set here; the field starts at -1, all bits set, until this runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means any dirty bit is still set, for example right after invalidateAll.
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
            // The flags are read and reset under the same lock invalidateAll uses; no view depends
            // on them, so nothing else follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
