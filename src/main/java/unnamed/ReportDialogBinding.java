/*
 * Maps the report dialog's views into the fields of its base binding class and binds no data. The
 * static table assigns view ids to slots 1 to 19, mapBindings fills a 20-slot array, and the
 * constructor casts each slot into the base constructor. With no observed fields, the dirty mask
 * only tracks the pending first pass, which executeBindings clears.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class ReportDialogBinding extends ReportDialogBindingBase  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.header, 1);
        sViewsWithIds.put(com.agog.mathdisplay.R.id.title, 2);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.confirm, 3);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.description, 4);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.copyRightView, 5);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.report0Title, 6);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.report0, 7);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.report1Title, 8);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.report1, 9);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.accountType1, 10);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.report2Title, 11);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.report2, 12);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.accountType2, 13);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.report3Title, 14);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.report3, 15);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.report4Title, 16);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.report4, 17);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.reportEditLayout, 18);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.report, 19);
    }

    public ReportDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The 20 slots cover index 0 for the container plus 1 to 19 from the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includes, sViewsWithIds));
    }

    private ReportDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which matches onFieldChange(int, Object, int) always returning false.
        super(bindingComponent, root, 0, (LinearLayout) bindings[10], (LinearLayout) bindings[13],
                (FrameLayout) bindings[0], (ImageButton) bindings[3], (LinearLayout) bindings[5],
                (TextView) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[19],
                (RadioButton) bindings[7], (TextView) bindings[6], (RadioButton) bindings[9],
                (TextView) bindings[8], (RadioButton) bindings[12], (TextView) bindings[11],
                (RadioButton) bindings[15], (TextView) bindings[14], (RadioButton) bindings[17],
                (TextView) bindings[16], (LinearLayout) bindings[18], (TextView) bindings[2]);
        // Slot 0 is the only view whose tag is reset here; the others are looked up by id through
        // the table.
        this.container.setTag(null);
        root.setTag(DataBindingIds.dataBinding, this);
        invalidateAll();
    }

    public long dirtyFlags = -1L;

    @Override
    public void executeBindings() {
        // There is nothing to bind, so a pass only marks the binding clean.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between an invalidateAll call and the next executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 just marks the first pass as pending; executeBindings() then clears it.
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
