/*
 * Data binding class for a button panel layout with no bound variables. The constructor maps four
 * views by index, passes them to the BindingWithRichButton superclass and stores itself on the
 * root view. A single dirty bit only records that a rebind was requested. executeBindings has no
 * expressions to evaluate, so it just clears that bit, and hasPendingBindings reports whether it
 * is set.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.ButtonRichDrawable;

public class ButtonPanelBinding extends BindingWithRichButton {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to the slots that mapBindings fills. Slot 0 is the root, which reaches the
     * superclass as the container.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.addPanel, 1);
        viewsWithIds.put(com.agog.mathdisplay.R.id.info, 2);
        viewsWithIds.put(R.id.textView39, 3);
    }

    public ButtonPanelBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includedLayouts, viewsWithIds));
    }

    private ButtonPanelBinding(DataBindingComponent component, View view, Object[] views) {
        super(component, view, 0, (ButtonRichDrawable) views[1], (ImageView) views[2], (ConstraintLayout) views[0], (TextView) views[3]);
        this.dirtyFlags = -1;
        this.container.setTag(null);
        view.setTag(BindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
