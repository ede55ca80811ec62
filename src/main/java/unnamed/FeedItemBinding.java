/*
 * Binds a feed item layout that holds a header, a title text and a RecyclerView list. The
 * constructor maps views by id into an array and passes them to the base class. Because this
 * binding has no variables, executeBindings only clears the dirty flag, and field changes are
 * ignored.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;

public class FeedItemBinding extends LayoutBindingBase {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        // These indices must match the array slots cast in the private constructor; slot 0 is left
        // for the root layout.
        indexByViewId.put(R.id.header, 1);
        indexByViewId.put(com.agog.mathdisplay.R.id.title, 2);
        indexByViewId.put(R.id.items, 3);
    }

    public FeedItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots cover the root plus the three ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, indexByViewId));
    }

    private FeedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (RecyclerView) bindings[3], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root lets this binding be found again from its view.
        root.setTag(DataBindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit marks the whole binding stale, so hasPendingBindings stays true until
            // executeBindings resets it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change ever needs a rebind.
        return false;
    }
}
