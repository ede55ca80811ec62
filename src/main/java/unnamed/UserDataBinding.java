/*
 * Binds a user-data loading layout to a profile view model. It observes the view model's user
 * LiveData and the user object inside it, and each rebind loads the avatar. executeBindings clears
 * the dirty bits and, when any bit was set, redoes the registrations and the avatar load.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserDataBinding extends FragmentUserDataLoadingBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 is the user object, 0x2 the LiveData, 0x4 the view model and 0x8 full invalidation.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.tempView, 3);
    }

    public UserDataBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private UserDataBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root layout and slot 1 the avatar; slots 2 and 3 come from the ID array.
        super(bindingComponent, view, 2, (FrameLayout) bindings[2], (SimpleDraweeView) bindings[1], (FrameLayout) bindings[0], (ConstraintLayout) bindings[3]);
        this.avatar.setTag(null);
        this.rootLayout.setTag(null);
        view.setTag(DataBindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(ProfileViewModel profileViewModel) {
        this.viewModel = profileViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the user object and 1 the LiveData; only fieldId 0 sets a bit and asks
        // for a rebind.
        if (localFieldId == 0) {
            return onChangeUser(fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeLiveData(fieldId);
    }

    public final boolean onChangeUser(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeLiveData(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProfileViewModel viewModels = this.viewModel;
        UserModel user = null;
        // Mask 15 covers all four bits, so any change reruns the whole block.
        long userFlags = dirtyFlags & 15;
        if (userFlags != 0) {
            LiveData<UserModel> data = viewModels != null ? viewModels.getUserLiveData() : null;
            // Registered on every pass, so the observed LiveData follows the current view model;
            // with no view model, the user stays null.
            updateLiveDataRegistration(1, data);
            if (data != null) {
                user = data.getValue();
            }
            // Observing the user object makes its changes set bit 0x1.
            updateRegistration(0, user);
        }
        if (userFlags != 0) {
            // Receives null when the LiveData is missing or still empty.
            AppUtils.loadUserAvatar(this.avatar, user);
        }
    }
}
