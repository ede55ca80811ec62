package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

/**
 * The base of follow_layout's binding (FollowLayoutBindingImpl) as that binding names it:
 * FollowLayoutBinding under the names of its slots (mboundView0 the root, mboundView1 and
 * mboundView2 the included bell and button) and of its variables (setmodel, setmodelHolder).
 */
public abstract class NoFollowLayoutBinding extends FollowLayoutBinding {
    public final ConstraintLayout mboundView0;
    public final FollowBellLayoutBinding mboundView1;
    public final FollowBtLayoutBinding mboundView2;
    protected BaseFirestoreModel mmodel;
    protected UserFollowViewModel mmodelHolder;

    public NoFollowLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            FollowBellLayoutBinding bellLayout, FollowBtLayoutBinding buttonLayout, ConstraintLayout layout) {
        super(bindingComponent, root, localFieldCount, bellLayout, buttonLayout, layout);
        this.mboundView0 = layout;
        this.mboundView1 = bellLayout;
        this.mboundView2 = buttonLayout;
    }

    public abstract void setmodel(BaseFirestoreModel model);

    public abstract void setmodelHolder(UserFollowViewModel modelHolder);

    @Override
    public void setFirestoreModel(BaseFirestoreModel firestoreModel) {
        this.mFirestoreModel = firestoreModel;
        setmodel(firestoreModel);
    }

    @Override
    public void setModelHolder(UserFollowViewModel modelHolder) {
        this.mModelHolder = modelHolder;
        setmodelHolder(modelHolder);
    }
}
