/*
 * A data binding for the bookmark page whose views carry no binding expressions: it maps the views
 * by id, keeps them as fields and tracks a single dirty flag. The public constructor has
 * mapBindings fill a five-slot array, and the private constructor casts each slot to its widget
 * type, tags the root with the binding and schedules a first rebind. executeBindings only clears
 * the flag, so a rebind changes no view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;

/**
 * The binding of add_highlight_fragment_layout, a bookmark's page (HighlightsFragment): the passage, the
 * note written on it, what is attached to it, and the save button.
 */
public class AddHighlightFragmentLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
     * slots 1 to 4 and mapBindings is asked for 5 slots.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.previewText, 1);
        sViewsWithIds.put(R.id.noteInput, 2);
        sViewsWithIds.put(R.id.attachmentsText, 3);
        sViewsWithIds.put(R.id.saveButton, 4);
    }

    public final LinearLayout root;
    public final TextView previewText;
    public final EditText noteInput;
    public final TextView attachmentsText;
    public final Button saveButton;

    /**
     * Starts with every bit set, so hasPendingBindings is true before the first invalidateAll.
     * Only the 0x1 bit is ever set afterwards.
     */
    public long mDirtyFlags = -1L;

    public AddHighlightFragmentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AddHighlightFragmentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (LinearLayout) bindings[0];
        // Clears the plain tag; the binding itself is stored under the keyed tag set at the end of
        // this constructor.
        this.root.setTag(null);
        this.previewText = (TextView) bindings[1];
        this.noteInput = (EditText) bindings[2];
        this.attachmentsText = (TextView) bindings[3];
        this.saveButton = (Button) bindings[4];
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that executeBindings uses to read and clear it.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is told of zero local fields, so no field change is registered and none
        // asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and resetting the flag in one locked step means an invalidateAll that comes
        // after this point schedules a fresh rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout is bound to an expression; the screen sets them itself.
    }
}
