package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

/**
 * The base of the follow bell's binding, included in follow_layout (FollowLayoutBinding): it shows
 * the follow state of the model that the follow layout hands on, through the follow view model.
 */
public abstract class FollowPrimaryBinding extends ViewDataBinding {
    protected BaseFirestoreModel mmodel;
    protected UserFollowViewModel mmodelHolder;

    public FollowPrimaryBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setmodel(BaseFirestoreModel model);

    public abstract void setmodelHolder(UserFollowViewModel modelHolder);
}
