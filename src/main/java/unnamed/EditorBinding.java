/*
 * Binds a math-and-text editor row by mapping its eleven id'd child views into the superclass's
 * view fields. A single dirty flag tracks whether a rebind is pending. No variables are bound, so
 * executing bindings only clears that flag.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.agog.mathdisplay.MTMathView;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.editor.EditorLayout;

public class EditorBinding extends ItemMathBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Each value is the view's slot in the bindings array the constructor reads; slot 0 is the
        // root, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indent, 1);
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.math_view, 3);
        sViewsWithIds.put(R.id.math_error, 4);
        sViewsWithIds.put(R.id.text_size_matcher, 5);
        sViewsWithIds.put(R.id.hint, 6);
        sViewsWithIds.put(R.id.editor, 7);
        sViewsWithIds.put(R.id.paragraphTool, 8);
        sViewsWithIds.put(R.id.paragraph_icon, 9);
        sViewsWithIds.put(R.id.content_barrier, 10);
        sViewsWithIds.put(R.id.paragraph_space, 11);
    }

    public EditorBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots hold the root plus the eleven id'd views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private EditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position, so this order must follow the superclass constructor's
        // parameters, not the order of the table.
        super(bindingComponent, root, 0, (View) bindings[2], (Barrier) bindings[10], (EditorLayout) bindings[7], (TextView) bindings[6], (Space) bindings[1], (TextView) bindings[4], (MTMathView) bindings[3], (ImageView) bindings[9], (Space) bindings[11], (FrameLayout) bindings[8], (TextView) bindings[5]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, then the binding registers itself under the dataBinding id,
        // and invalidateAll requests the first rebind.
        this.mboundView0.setTag(null);
        root.setTag(DataBindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One dirty bit is enough because nothing is bound; the constructor's all-ones value
            // is replaced here at once, and executeBindings resets it to zero.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }
}
