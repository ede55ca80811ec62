/*
 * Binds the deeplink layout's progress bar and error layout by id for a data-binding host that has
 * no variables or expressions. mapBindings fills an array from the id table and the constructor
 * takes slots 1 and 2. The single dirty flag only records whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;

/**
 * The views of DeepLinkActivity's layout (deeplink_activity), found by id; no binding expressions.
 */
public class DeeplinkActivityBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns: the progress bar goes
     * to slot 1 and the error layout to slot 2.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.progressBar, 1);
        viewsWithIds.put(R.id.errorLayout, 2);
    }

    public final ProgressBar progressBar;
    public final LinearLayout errorLayout;
    public long dirtyFlags;

    public DeeplinkActivityBinding(DataBindingComponent component, View root) {
        // The array size 3 must be larger than the largest slot in viewsWithIds, or reading
        // views[2] would go out of range.
        this(component, root, mapBindings(component, root, 3, null, viewsWithIds));
    }

    private DeeplinkActivityBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0);
        progressBar = (ProgressBar) views[1];
        errorLayout = (LinearLayout) views[2];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
