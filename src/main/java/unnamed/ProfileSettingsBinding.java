/*
 * Binds a profile settings layout that has no bound variables or expressions. The public
 * constructor maps the root's views into a ten-slot array. Slot 0 is the root LinearLayout and
 * slots 1 to 9 follow the id table. The private constructor casts each slot into the base
 * binding's fields. A single dirty flag schedules a rebind, and executeBindings only clears it.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;

public class ProfileSettingsBinding extends FeedSettingFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 has no entry here because it
        // holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(com.agog.mathdisplay.R.id.title, 2);
        sViewsWithIds.put(R.id.commit, 3);
        sViewsWithIds.put(R.id.root, 4);
        sViewsWithIds.put(R.id.profileUpdateSwitch, 5);
        sViewsWithIds.put(R.id.postSwitch, 6);
        sViewsWithIds.put(R.id.commentSwitch, 7);
        sViewsWithIds.put(R.id.achievementSwitch, 8);
        sViewsWithIds.put(R.id.librarySwitch, 9);
    }
    public final LinearLayout mboundView0;

    public ProfileSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the array size: the root plus the nine ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    // Views are mapped once and then handed to the base binding.
    private ProfileSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not the id table's order. A
        // slot in the wrong place gives a ClassCastException or puts the wrong view in a field.
        super(bindingComponent, root, 0
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[8]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[9]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[6]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[2]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view under the data-binding tag.
        root.setTag(DataBindingR.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1, which marks the whole layout for rebinding; requestRebind
                // then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    // Nothing to bind; only the dirty flags are cleared.
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Any non-zero value means bindings are pending. The constructor's invalidateAll replaces this
     * all-ones start value with 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
