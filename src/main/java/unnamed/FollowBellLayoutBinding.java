/*
 * Binds a layout holding a root view and an icon image, taking a model and a follow view model
 * that it stores but never draws. Each setter and invalidateAll sets the single dirty bit and asks
 * for a rebind; executeBindings only clears that bit, so hasPendingBindings turns false after one
 * pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

/**
 * The binding of follow_bell_layout: the follow bell (icon); it keeps the model and the follow view model that follow_layout hands on.
 */
public class FollowBellLayoutBinding extends FollowPrimaryBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the array built by mapBindings receives the view with id icon; slot 0 holds
        // the root.
        sViewsWithIds.put(R.id.icon, 1);
    }

    public final View rootLayout;
    /** The bell. */
    public final ImageView icon;
    /**
     * Starts with every bit set so the binding counts as pending from construction; the
     * constructor's invalidateAll then narrows it to bit 1.
     */
    public long mDirtyFlags = -1L;

    public FollowBellLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FollowBellLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange ignoring every change.
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[1];
        // Tags the root with this binding so the view can be mapped back to it.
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
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing in this layout is bound to a variable.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
