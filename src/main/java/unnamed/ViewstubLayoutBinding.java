/*
 * Binds a layout with a root frame and one view stub. The stub is wrapped in a ViewStubProxy, so
 * the binding of the layout inflated into it later can be reached. A binding pass clears this
 * binding's dirty flags and then runs the inflated layout's binding, once one exists.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.evrovan.erudirereader.R;

/**
 * Binding for viewstub_layout: a frame holding one view stub, whose layout the host picks and
 * inflates later (the main screen's side panels).
 */
public class ViewstubLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 of the bindings array; slot 0 is the root, so mapBindings is given a count of 2.
        sViewsWithIds.put(R.id.stub, 1);
    }

    public final FrameLayout rootLayout;
    public final ViewStubProxy stub;
    public long mDirtyFlags = -1L;

    public ViewstubLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewstubLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The proxy wraps the stub in slot 1. After inflation, getBinding on it returns the
        // inflated layout's binding.
        this.stub = new ViewStubProxy((ViewStub) bindings[1]);
        // Ties the stub's future binding to this binding.
        this.stub.setContainingBinding(this);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The panel inflated into the stub has its own binding, which runs with this one.
        if (stub.getBinding() != null) {
            // Before the stub is inflated, getBinding returns null and this step is skipped.
            executeBindingsOn(stub.getBinding());
        }
    }
}
