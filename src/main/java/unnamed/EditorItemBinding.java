/*
 * Data binding for one editor row that only looks up views. The constructor maps 23 slots from the
 * root, passes slots 1 to 22 to the base class as typed fields and keeps slot 0 as the
 * ConstraintLayout root. No bound data reaches the views: setViewModel ignores its argument,
 * onFieldChange reports no change for any field, and executeBindings only clears the dirty flags.
 * The flags still drive hasPendingBindings, which is true after construction and after each
 * invalidateAll, until executeBindings runs.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.editor.EditorLayout;
import com.evrovan.erudirereader.editor.SpanTouchTextView;

public class EditorItemBinding extends EditorItemBindingBase {

    public final ConstraintLayout root;

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public EditorItemBinding(DataBindingComponent bindingComponent, View root) {
        // The root is scanned once for the 22 ids in sViewsWithIds. Each view found lands at the
        // slot paired with its id; R.id.editor, for example, goes to slot 13, which the next
        // constructor casts to EditorLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private EditorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order, so a slot number changed
        // in the static table must be changed here too. The 0 is the count of observed fields,
        // which matches onFieldChange having no cases.
        super(bindingComponent, root, 0, (FrameLayout) bindings[6], (ImageView) bindings[7], (LinearLayout) bindings[21], (Barrier) bindings[19], (Barrier) bindings[18], (SpanTouchTextView) bindings[14], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (EditorLayout) bindings[13], (TextView) bindings[12], (Space) bindings[9], (AppCompatTextView) bindings[10], (LinearLayout) bindings[2], (ImageView) bindings[17], (Space) bindings[20], (FrameLayout) bindings[16], (View) bindings[1], (View) bindings[15], (FrameLayout) bindings[8], (Barrier) bindings[22], (TextView) bindings[11]);
        this.mDirtyFlags = -1L;
        this.root = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag, leaving only the binding tag set on the next line.
        this.root.setTag((Object) null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(EditorItemViewModel viewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are reset under the same lock that invalidateAll uses, so an invalidation
            // made after this point still shows in hasPendingBindings.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the only bit this binding sets. executeBindings() never reads the value.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pre_format_background, 1);
        sViewsWithIds.put(R.id.paragraphBreak, 2);
        sViewsWithIds.put(R.id.dot1, 3);
        sViewsWithIds.put(R.id.dot2, 4);
        sViewsWithIds.put(R.id.dot3, 5);
        sViewsWithIds.put(R.id.bullet, 6);
        sViewsWithIds.put(R.id.bullet_icon, 7);
        sViewsWithIds.put(R.id.quote_left, 8);
        sViewsWithIds.put(R.id.indent, 9);
        sViewsWithIds.put(R.id.number, 10);
        sViewsWithIds.put(R.id.text_size_matcher, 11);
        sViewsWithIds.put(R.id.hint, 12);
        sViewsWithIds.put(R.id.editor, 13);
        sViewsWithIds.put(R.id.content_view, 14);
        sViewsWithIds.put(R.id.quoteBar, 15);
        sViewsWithIds.put(R.id.paragraphTool, 16);
        sViewsWithIds.put(R.id.paragraph_icon, 17);
        sViewsWithIds.put(R.id.content_barrier_top, 18);
        sViewsWithIds.put(R.id.content_barrier, 19);
        sViewsWithIds.put(R.id.paragraph_space, 20);
        sViewsWithIds.put(R.id.container, 21);
        sViewsWithIds.put(R.id.side_barrier, 22);
    }
}
