/*
 * Data binding for a paragraph editor layout that includes a respond card layout. The constructor
 * maps the inflated views into a ten-slot array, passes them to the base binding and registers
 * itself on the root view. Dirty flags track pending work: invalidateAll marks everything dirty
 * and schedules a rebind, a change reported by the included card sets bit 1, and executeBindings
 * clears the flags and runs the card's own bindings. Bindings count as pending if either this
 * binding or the card still has work.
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

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.editor.EditorLayout;

public class ParagraphEditorBinding extends ParagraphEditorLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots: index 0 is the root, index 1 the included respond card, and indexes 2 to 9
        // the views listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"respond_card_layout"}, new int[]{1}, new int[]{R.layout.respond_card_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.hint, 3);
        sViewsWithIds.put(R.id.editor, 4);
        sViewsWithIds.put(R.id.paragraphTool, 5);
        sViewsWithIds.put(R.id.paragraph_icon, 6);
        sViewsWithIds.put(R.id.top_barrier, 7);
        sViewsWithIds.put(R.id.content_barrier, 8);
        sViewsWithIds.put(R.id.paragraph_space, 9);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public ParagraphEditorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ParagraphEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the only one, id 0, is the respond card.
        super(bindingComponent, root, 1,
                (View) bindings[2],
                (Barrier) bindings[8],
                (EditorLayout) bindings[4],
                (RespondItemBinding) bindings[1],
                (TextView) bindings[3],
                (ImageView) bindings[6],
                (Space) bindings[9],
                (FrameLayout) bindings[5],
                (Barrier) bindings[7]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the respond card, is handled; any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        RespondItemBinding binding = (RespondItemBinding) object;
        return onRespondCardChanged(fieldId);
    }

    public final boolean onRespondCardChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the card's bindings run, so a change that
            // arrives meanwhile sets a fresh bit that survives.
            mDirtyFlags = 0L;
        }
        respondCard.executeBindingsInternal();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (respondCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the initial all-invalid state; requestRebind() then schedules the first rebind.
            mDirtyFlags = 4L;
        }
        respondCard.invalidateAll();
        requestRebind();
    }
}
