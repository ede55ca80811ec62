/*
 * Binds a ConstraintLayout root that includes two child layouts, the bell layout and the button
 * layout, and forwards two variables, model and modelHolder, to both of them. Each setter records
 * a dirty bit and requests a rebind. executeBindings then takes the bits and clears them under the
 * lock, pushes only the changed variables into both children, and runs the children's pending
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner are also passed on to both
 * children, so the parent and the included layouts stay in step.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

public class FollowLayoutBindingImpl extends NoFollowLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the first executeBindings matches both masks and pushes both
     * variables.
     */
    public long dirtyFlags = -1L;

    static {
        sIncludes =
                new ViewDataBinding.IncludedLayouts(3);
        // The two includes fill bindings slots 1 and 2, under the root at slot 0. These slots
        // match the casts in the private constructor.
        sIncludes.setIncludes(0, new String[] {"follow_bell_layout", "follow_bt_layout"}, new int[] {1, 2},
                new int[] { R.layout.follow_bell_layout, R.layout.follow_bt_layout});
        sViewsWithIds = null;
    }

    public FollowLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 3 covers the root plus the two included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FollowLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 given to super is the number of local field ids that onFieldChange switches on: 0
        // for model, 1 for the bell layout and 2 for the button layout.
        super(bindingComponent, root, 3
            , (FollowBellLayoutBinding) bindings[1]
            , (FollowBtLayoutBinding) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        this.mboundView0.setTag(null);
        root.setTag(DataBindingIds.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 belongs to no variable. Because it falls inside both masks 0x18 and 0x11
                // in executeBindings, a full invalidation re-pushes both variables.
                dirtyFlags = 0x10L;
        }
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field id other than 0, 1 or 2 returns false, so it triggers no rebind.
        switch (localFieldId) {
            case 0 :
                BaseFirestoreModel model = (BaseFirestoreModel) object;
                return onChangeModel(fieldId);
            case 1 :
                FollowBellLayoutBinding bellLayout = (FollowBellLayoutBinding) object;
                return onChangeBellLayout(fieldId);
            case 2 :
                FollowBtLayoutBinding btLayout = (FollowBtLayoutBinding) object;
                return onChangeBtLayout(fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(int fieldId) {
        // Only fieldId 0, a change to the whole object, sets the model bit. Any other fieldId
        // returns false and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x2 and 0x4 are set here, but no mask in executeBindings tests them. They only make the
     * flags non-zero, and executeBindings runs both includes' bindings on every pass anyway.
     */
    public final boolean onChangeBellLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBtLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking a copy of the flags and clearing them inside the lock means a setter that runs
        // during this pass sets fresh bits for the next pass, and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseFirestoreModel Model = mmodel;
        UserFollowViewModel ModelHolder = mmodelHolder;

        // 0x18 is bit 3 (modelHolder) or bit 4 (full invalidation). For example, after only
        // setmodelHolder the flags are 0x8, so this branch runs and the next one is skipped.
        if ((dirtyFlags & 0x18L) != 0) {
            mboundView1.setmodelHolder(ModelHolder);
            mboundView2.setmodelHolder(ModelHolder);
        }
        // 0x11 is bit 0 (model) or bit 4 (full invalidation).
        if ((dirtyFlags & 0x11L) != 0) {
            mboundView1.setmodel(Model);
            mboundView2.setmodel(Model);
        }
        // The children run their own pending bindings after they have received the new values, so
        // they bind the current model and holder.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
    }

    @Override
    public void setmodel(BaseFirestoreModel model) {
        // Registers the model under local id 0, so its later change notices come back through case
        // 0 of onFieldChange.
        updateRegistration(0, model);
        this.mmodel = model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setmodelHolder(UserFollowViewModel modelHolder) {
        // Unlike model, modelHolder is not registered for change observation. Only calling this
        // setter again will rebind it.
        this.mmodelHolder = modelHolder;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): bell_layout
        flag 2 (0x4L): bt_layout
        flag 3 (0x8L): modelHolder
        flag 4 (0x10L): null
    flag mapping end*/
}
