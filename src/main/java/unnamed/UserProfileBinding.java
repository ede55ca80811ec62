/*
 * Data binding for a layout that includes an ad layout and binds a CreatePollViewModel to three
 * kinds of view. The info text comes from the view model, and the post button's color and enabled
 * state and the avatar come from the view model's user LiveData. Setting the view model, a
 * LiveData change, an ad layout change or invalidateAll each set a dirty bit and schedule a
 * rebind. executeBindings then recomputes only the views whose inputs are dirty and runs the ad
 * layout's own bindings. Flags are always read and written under the binding's monitor.
 */
package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserProfileBinding extends ProfileBindingBase {

    /**
     * The view at slot 1 includes ad_unified_large_itemsx3, bound to slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Views found by plain id, mapped to slots 6 to 16 of the 17-entry bindings array.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Bit 0x1 means the ad layout changed, 0x2 the user LiveData, 0x4 the view model, and 0x8 a
     * full invalidate; 0x10 and 0x20 record the standing branch. -1 marks all bits dirty at first.
     */
    public long mDirtyFlags = -1L;


    static {
        includes = new ViewDataBinding.IncludedLayouts(17);
        includes.setIncludes(1, 
            new String[] {"ad_unified_large_itemsx3"},
            new int[] {5}, new int[] {R.layout.ad_unified_large_itemsx3});

        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.nestedScroll, 6);
        viewIdMap.put(com.agog.mathdisplay.R.id.title, 7);
        viewIdMap.put(R.id.titleCount, 8);
        viewIdMap.put(R.id.addChoice, 9);
        viewIdMap.put(R.id.textView18, 10);
        viewIdMap.put(R.id.items, 11);
        viewIdMap.put(R.id.timestamp, 12);
        viewIdMap.put(R.id.textView35, 13);
        viewIdMap.put(R.id.imageView8, 14);
        viewIdMap.put(R.id.view9, 15);
        viewIdMap.put(R.id.textView14, 16);
    }

    public UserProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewIdMap));
    }

    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: id 0 is the ad layout and id 1 is the user
        // LiveData.
        super(bindingComponent, root, 2
            , (FloatingActionButton) bindings[9]
            , (AdLayoutBinding) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (CoordinatorLayout) bindings[0]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[11]
            , (ScrollView) bindings[6]
            , (MaterialButton) bindings[3]
            , (SimpleDraweeView) bindings[2]
            , (TextView) bindings[16]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextViewRichDrawable) bindings[12]
            , (EditText) bindings[7]
            , (TextView) bindings[8]
            , (RoundedImageView) bindings[15]
            );
        this.adContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.infoText.setTag(null);
        this.postButton.setTag(null);
        this.avatarView.setTag(null);
        // Stores this binding on the root view so it can be fetched back from the view.
        root.setTag(DataBindingIds.dataBinding, this);
        // Marks everything dirty so the first pass binds info text, button and avatar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included ad layout keeps its own flags and must be invalidated too.
        adLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (adLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CreatePollViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass reread both the info text and the user LiveData from the
            // new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        adLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the ad layout and 1 is the user LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeAdLayout((AdLayoutBinding) object, fieldId);
            case 1 :
                return onChangeUserLiveData((LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAdLayout(AdLayoutBinding AdLayout, int fieldId) {
        // Only field id 0, a change of the whole observed object, requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUserLiveData(LiveData UserLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so any change that arrives during
            // this pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreatePollViewModel viewModel = mViewModel;
        boolean userLiveDataValueIsGoodStanding = false;
        UserEntity userLiveDataValue = null;
        // 0xe is 0x2 | 0x4 | 0x8: a user LiveData change, a new view model or a full invalidate
        // all require the user to be read again.
        long userDirtyFlags = dirtyFlags & 0xeL;
        CharSequence viewModelInfoText;
        int userLiveDataValueIsGoodStandingColor;

        if (userDirtyFlags != 0) {
            // read viewModel.getInfoText(context)
            viewModelInfoText = (dirtyFlags & 0xcL) != 0 && viewModel != null ? viewModel.getInfoText(this.getRoot().getContext()) : null;

            androidx.lifecycle.LiveData<UserEntity> userLiveData;
            if (viewModel != null) {
                // read viewModel.getUserLiveData()
                userLiveData = viewModel.getUserLiveData();
            } else {
                userLiveData = null;
            }
            // Registers an observer on local field 1 so later LiveData updates call
            // onChangeUserLiveData; passing null drops any earlier registration.
            updateLiveDataRegistration(1, userLiveData);

            if (userLiveData != null) {
                // read viewModel.getUserLiveData().getValue()
                userLiveDataValue = userLiveData.getValue();
            }
            // The user is null when there is no view model, no LiveData or no value yet, and that
            // null is what UserStanding receives.
            userLiveDataValueIsGoodStanding = UserStanding.isGoodStanding(userLiveDataValue);

            // Records which color branch was taken: 0x20 for good standing, 0x10 otherwise.
            if (userDirtyFlags != 0) {
                if (userLiveDataValueIsGoodStanding) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // Good standing gives textColor; anything else gives disabledTextColor.
            userLiveDataValueIsGoodStandingColor = ViewDataBinding.getColorFromResource(postButton,
                    userLiveDataValueIsGoodStanding ? R.color.textColor : R.color.disabledTextColor);
        } else {
            // These defaults are never applied: with no 0xe bits set, the 0xc and 0xe checks below
            // both fail, because 0xc lies inside 0xe.
            viewModelInfoText = null;
            userLiveDataValueIsGoodStandingColor = 0;
        }

        // For example, flags of 0x2 alone skip this block, while 0x4 or 0x8 set the info text.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(infoText, viewModelInfoText);
        }
        // The button color, the enabled state and the avatar are updated together for any user,
        // view model or full-invalidate bit.
        if ((dirtyFlags & 0xeL) != 0) {
            postButton.setTextColor(userLiveDataValueIsGoodStandingColor);
            BindingAdapters.setEnabled(postButton, userLiveDataValueIsGoodStanding);
            AvatarLoader.loadAvatar(userLiveDataValue, avatarView);
        }
        // The ad layout runs its own pending bindings on every pass.
        adLayout.executeBindingsInternal();
    }
}
