/*
 * Binds a layout whose only mapped view is the follow button, driven by a model and a follow view
 * model. The setters and invalidateAll set one dirty bit and request a rebind. The follow view
 * model's follow status is observed as local field 0, so a change there also triggers a pass.
 * Every pass redraws the button in full, whichever bit was set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

/**
 * The binding of follow_bt_layout: the follow button of the model that follow_layout hands on, shown to
 * other users (not on one's own content) with the follow state of the follow view model; a click follows or
 * stops following.
 */
public class FollowBtLayoutBinding extends FollowSecondaryBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.card, 1);
    }

    public final View rootLayout;
    public long mDirtyFlags = -1L;

    public FollowBtLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FollowBtLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which executeBindings registers.
        super(bindingComponent, root, 1);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        // card is declared in the parent binding class and filled here from slot 1.
        this.card = (com.google.android.material.button.MaterialButton) bindings[1];
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setmodel(BaseFirestoreModel model) {
        this.mmodel = model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setmodelHolder(UserFollowViewModel modelHolder) {
        this.mmodelHolder = modelHolder;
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
        // Field 0 is the follow view model's follow states: a change redraws the button.
        if (localFieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        // Bits are cleared before the variables are read, so a setter called during this pass
        // marks a new pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        BaseFirestoreModel model = mmodel;
        UserFollowViewModel modelHolder = mmodelHolder;
        // Registering again on every pass follows a swapped view model, and a null holder drops
        // the observation.
        updateLiveDataRegistration(0, modelHolder == null ? null : modelHolder.getFollowStatus());
        // The button is hidden when either variable is missing or isCurrentUser reports the
        // model's userUid. The calls after the early return rely on both variables being non-null.
        boolean shown = model != null && modelHolder != null
                && !com.evrovan.erudirereader.utilities.HelperMethodUtil.isCurrentUser(model.getUserUid());
        card.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (!shown) return;
        card.setText(modelHolder.isFollowing(model) ? com.evrovan.erudirereader.R.string.user_following
                : com.evrovan.erudirereader.R.string.user_follow);
        // The listener captures this pass's model and view model, and a later pass replaces it.
        card.setOnClickListener(v -> modelHolder.onFollowClicked(model, v.getContext()));
    }
}
