/*
 * Binds a layout of six named views plus its root into the fields of LoadingBinding, with no data
 * variables to write into them. The public constructor maps the view tree once through
 * mapBindings, and the private one casts each slot to its view type. invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear the one dirty bit that marks a
 * pending pass.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;

public class ActionButtonBinding extends LoadingBinding   {
    public static final ViewDataBinding.IncludedLayouts sIncludes =null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0, which no id here claims, is
     * read as the content layout.
     */
    public static final android.util.SparseIntArray sViewsWithIds =  new android.util.SparseIntArray();
    static  {
             sViewsWithIds.put(R.id.group, 1); sViewsWithIds.put(com.agog.mathdisplay.R.id.title, 2); sViewsWithIds.put(R.id.restricted, 3); sViewsWithIds.put(R.id.subtitle, 4); sViewsWithIds.put(R.id.progress, 5); sViewsWithIds.put(R.id.actionButton, 6); }
    /**
     * Starts at -1 with all bits set, so hasPendingBindings reports true until executeBindings
     * first clears it.
     */
    public long mDirtyFlags = -1L;

    public ActionButtonBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the slot count: the root at 0 plus ids 1 to 6 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
               , ((com.google.android.material.button.MaterialButton) bindings[6])
               , ((androidx.constraintlayout.widget.Group) bindings[1])
               , ((com.pnikosis.materialishprogress.ProgressWheel) bindings[5])
               , ((android.widget.ImageView) bindings[3])
               , ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0])
               , ((android.widget.TextView) bindings[4])
               , ((android.widget.TextView) bindings[2])
               );
        this.contentLayout.setTag(null);
        root.setTag(DataBindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the count passed to super is 0), so no change ever asks for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
