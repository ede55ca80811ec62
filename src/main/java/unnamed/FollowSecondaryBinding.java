package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

/**
 * The base of the follow button's binding, included in follow_layout (FollowLayoutBinding): it shows
 * the follow state of the model that the follow layout hands on, through the follow view model.
 */
public abstract class FollowSecondaryBinding extends ViewDataBinding {
    /** The follow button, where the layout has one (follow_bt_layout). */
    public com.google.android.material.button.MaterialButton card;
    protected BaseFirestoreModel mmodel;
    protected UserFollowViewModel mmodelHolder;

    public FollowSecondaryBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setmodel(BaseFirestoreModel model);

    public abstract void setmodelHolder(UserFollowViewModel modelHolder);

    /** The user to follow is the bound model. */
    public void setUser(com.evrovan.erudirereader.model.user.remote.UserModel user) {
        setmodel(user);
    }

    public void setFollowViewModel(UserFollowViewModel followViewModel) {
        setmodelHolder(followViewModel);
    }
}
