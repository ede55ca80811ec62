/*
 * Maps the settings layout's views into SettingsBinding's fields. The static table gives each view
 * id a slot, mapBindings fills a 15-slot array from the inflated root, and the private constructor
 * casts each slot to the type of the matching superclass parameter. No expressions are bound, so
 * the dirty flags only record that a rebind was asked for, and executeBindings just clears them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The binding of push_notification_settings_fragment, whose views are those of SettingsBinding.
 */
public class PushNotificationSettingsFragmentBinding extends SettingsBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids get slots 1 to 14; the constructor reads slot 0 as the root CoordinatorLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notifySwitch, 1);
        sViewsWithIds.put(R.id.soundSwitch, 2);
        sViewsWithIds.put(R.id.vibrateSwitch, 3);
        sViewsWithIds.put(R.id.darkModeSwitch, 4);
        sViewsWithIds.put(R.id.syncSwitch, 5);
        sViewsWithIds.put(R.id.dividerTop, 6);
        sViewsWithIds.put(R.id.autoSaveSwitch, 7);
        sViewsWithIds.put(R.id.dividerBottom, 8);
        sViewsWithIds.put(R.id.borderLayout, 9);
        sViewsWithIds.put(R.id.previewSwitch, 10);
        sViewsWithIds.put(R.id.wifiOnlySwitch, 11);
        sViewsWithIds.put(R.id.analyticsSwitch, 12);
        sViewsWithIds.put(R.id.contentLayout, 13);
        sViewsWithIds.put(R.id.scrollContainer, 14);
    }

    /**
     * -1 has every bit set, so the binding counts as pending even before invalidateAll sets it to
     * 1.
     */
    public long mDirtyFlags = -1L;

    public PushNotificationSettingsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the slot count: slot 0 plus the 14 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private PushNotificationSettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SwitchMaterial) bindings[1], (SwitchMaterial) bindings[2], (SwitchMaterial) bindings[3], (SwitchMaterial) bindings[4], (CoordinatorLayout) bindings[0], (SwitchMaterial) bindings[5], (View) bindings[6], (SwitchMaterial) bindings[7], (View) bindings[8], (LinearLayout) bindings[9], (SwitchMaterial) bindings[10], (SwitchMaterial) bindings[11], (SwitchMaterial) bindings[12], (ConstraintLayout) bindings[13], (ScrollView) bindings[14]);
        this.rootLayout.setTag(null);
        // Tagging the root with this binding under BindingTags.dataBinding lets code that holds
        // only the view find the binding again.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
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
            // Any nonzero value counts as pending, -1 and 1 alike.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields nothing is observed, so no field change asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // The layout binds no expression to these views; the screen sets them itself.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
