/*
 * Wraps the inflated text_to_speach_bottomsheet view tree so the sheet gets typed fields for its
 * eight views with ids. The public constructor has mapBindings fill a nine-slot array, with the
 * root at slot 0 and each view at the slot that sViewsWithIds assigns to its id. The private
 * constructor casts the slots into fields. The two selectors are plain Views, while gender is a
 * TextViewRichDrawable. A single dirty bit is set on construction and by invalidateAll, and
 * executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;

/**
 * The binding of text_to_speach_bottomsheet (AddNarratorSheet): the narrator's gender and accent
 * pickers, tips, and the preview and create buttons.
 */
public class TextToSpeachBottomsheetBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 8 of the bindings array; slot 0 is the root's, which has no
     * entry here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.heading, 1);
        sViewsWithIds.put(R.id.genderSelector, 2);
        sViewsWithIds.put(R.id.gender, 3);
        sViewsWithIds.put(R.id.accentSelector, 4);
        sViewsWithIds.put(R.id.accent, 5);
        sViewsWithIds.put(R.id.tips, 6);
        sViewsWithIds.put(R.id.preview, 7);
        sViewsWithIds.put(R.id.create, 8);
    }

    public final View rootLayout;
    public final TextView heading;
    public final View genderSelector;
    public final TextViewRichDrawable gender;
    public final View accentSelector;
    public final TextView accent;
    public final TextView tips;
    public final TextView preview;
    public final TextView create;

    /**
     * Every bit is set at first; invalidateAll at the end of the constructor leaves only bit 0x1.
     */
    public long mDirtyFlags = -1L;

    public TextToSpeachBottomsheetBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root plus the eight mapped views. An id added to sViewsWithIds must get a
        // slot below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TextToSpeachBottomsheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.heading = (TextView) bindings[1];
        this.genderSelector = (View) bindings[2];
        // The cast relies on the layout declaring this view as a TextViewRichDrawable; a plain
        // TextView there would make construction throw ClassCastException.
        this.gender = (TextViewRichDrawable) bindings[3];
        this.accentSelector = (View) bindings[4];
        this.accent = (TextView) bindings[5];
        this.tips = (TextView) bindings[6];
        this.preview = (TextView) bindings[7];
        this.create = (TextView) bindings[8];
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This layout has only one flag, so any nonzero value means a rebind is pending.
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock ends the pending state that hasPendingBindings reports.
            mDirtyFlags = 0;
        }
        // No view of this layout is bound to an expression; the screen sets them itself.
    }
}
