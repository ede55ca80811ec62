package unnamed;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

public abstract class NoFollowLayoutBinding extends ViewDataBinding {
    public final FollowBellLayoutBinding mboundView0;
    public final FollowBtLayoutBinding mboundView1;
    public final ConstraintLayout mboundView2;
    protected BaseFirestoreModel mmodel;
    protected UserFollowViewModel mmodelHolder;

    public NoFollowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FollowBellLayoutBinding mboundView0, FollowBtLayoutBinding mboundView1, ConstraintLayout mboundView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mboundView0 = mboundView0;
        setContainedBinding(this.mboundView0);
        this.mboundView1 = mboundView1;
        setContainedBinding(this.mboundView1);
        this.mboundView2 = mboundView2;
    }

    public abstract void setLifecycleOwner(LifecycleOwner lifecycleOwner);

    public abstract void setmodel(BaseFirestoreModel model);

    public abstract void setmodelHolder(UserFollowViewModel modelHolder);
}
