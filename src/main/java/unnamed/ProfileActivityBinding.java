/*
 * Holds the views of a three-slot layout: the root in slot 0, a progress bar in slot 1 and a frame
 * container in slot 2. A view model can be set, and setting it marks the single dirty bit. A
 * binding pass only clears the flags and changes no view, so these views are set from outside the
 * binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;

/**
 * The binding of profile_activity: the container that holds a user's ProfileHost, with a loading indicator until the user is loaded.
 */
public class ProfileActivityBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.loadingView, 1);
        sViewsWithIds.put(R.id.container, 2);
    }

    public final View root;
    public final android.widget.ProgressBar loadingView;
    public final android.widget.FrameLayout container;
    public ProfileViewModel viewModel;
    public long mDirtyFlags = -1L;

    public ProfileActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProfileActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The field comes from slot 0, but the setTag call below uses the constructor's root
        // parameter, because inside this constructor the field can only be reached as this.root.
        this.root = (View) bindings[0];
        this.loadingView = (android.widget.ProgressBar) bindings[1];
        this.container = (android.widget.FrameLayout) bindings[2];
        this.root.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used here; setViewModel and a full invalidation both set it.
            mDirtyFlags = 0x1L;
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
        long dirtyFlags;
        // The flags are cleared under the lock, and nothing is bound afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
