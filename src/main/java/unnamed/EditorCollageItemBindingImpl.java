/*
 * Binds a collage editor item layout whose view fields live in BaseEditorBinding. The constructor
 * has mapBindings fill a 20-slot array (slot 0 the root, slots 1 to 19 from VIEW_IDS), hands those
 * views to the superclass, tags the root view with this binding and calls invalidateAll(). No
 * variables or observables are bound, so executeBindings() only clears dirtyFlags and
 * onFieldChange() never reports a change.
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
import com.evrovan.erudirereader.editor.SpanTouchTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class EditorCollageItemBindingImpl extends BaseEditorBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each child view id to its slot in the array mapBindings returns; the slot numbers must
     * match the indexes the private constructor casts, e.g. R.id.editor goes to slot 13, which is
     * cast to EditorLayout.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until the first executeBindings() clears it.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.collages, 1);
        VIEW_IDS.put(R.id.image_one, 2);
        VIEW_IDS.put(R.id.delete_one, 3);
        VIEW_IDS.put(R.id.image_two, 4);
        VIEW_IDS.put(R.id.delete_two, 5);
        VIEW_IDS.put(R.id.image_three, 6);
        VIEW_IDS.put(R.id.delete_three, 7);
        VIEW_IDS.put(R.id.image_four, 8);
        VIEW_IDS.put(R.id.delete_four, 9);
        VIEW_IDS.put(R.id.frame, 10);
        VIEW_IDS.put(R.id.text_size_matcher, 11);
        VIEW_IDS.put(R.id.hint, 12);
        VIEW_IDS.put(R.id.editor, 13);
        VIEW_IDS.put(R.id.content_view, 14);
        VIEW_IDS.put(R.id.paragraphTool, 15);
        VIEW_IDS.put(R.id.paragraph_icon, 16);
        VIEW_IDS.put(R.id.paragraph_space, 17);
        VIEW_IDS.put(R.id.content_barrier_top, 18);
        VIEW_IDS.put(R.id.content_barrier, 19);
    }

    public EditorCollageItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 20, INCLUDES, VIEW_IDS));
    }

    private EditorCollageItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The arguments follow BaseEditorBinding's constructor order, not slot order, so a view
        // added to VIEW_IDS needs both a new slot and a matching position here; the 0 is the count
        // of observed local fields.
        super(dataBindingComponent, view, 0, (ConstraintLayout) objArr[1], (Barrier) objArr[19], (Barrier) objArr[18], (SpanTouchTextView) objArr[14], (ImageView) objArr[9], (ImageView) objArr[3], (ImageView) objArr[7], (ImageView) objArr[5], (EditorLayout) objArr[13], (RoundedImageView) objArr[10], (TextView) objArr[12], (ImageView) objArr[8], (ImageView) objArr[2], (ImageView) objArr[6], (ImageView) objArr[4], (ImageView) objArr[16], (Space) objArr[17], (FrameLayout) objArr[15], (TextView) objArr[11]);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        view.setTag(BindingTags.dataBinding, this);
        // Sets dirtyFlags to 1, replacing the initial -1, and requests a rebind.
        invalidateAll();
    }

    // Nothing is bound in this layout; only the dirty flags are cleared.
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since the layout observes nothing and no change can mark
        // the binding dirty.
        return false;
    }
}
