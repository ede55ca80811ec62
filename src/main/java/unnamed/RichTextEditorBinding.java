/*
 * Data binding class for the rich text editor layout. It maps the inflated view tree into the
 * views passed to HomeContentBinding and tracks whether the included mentioner layout needs
 * rebinding. The static block registers one include at binding index 1 and 28 view ids at indices
 * 2 to 29. mapBindings fills a 30-slot array in that order, and the private constructor casts each
 * slot to its view type. mDirtyFlags records pending work, with value 1 set when the mentioner
 * reports a change and value 2 set by invalidateAll. executeBindings clears the flags and rebinds
 * the mentioner, and every read or write of the flags is synchronized on the instance.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.CustomHorizontalScrollView;

public class RichTextEditorBinding extends HomeContentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final FrameLayout rootFrame;

    static {
        // Thirty slots in total: index 0 is the root frame, index 1 is the included mentioner
        // layout, and indices 2 to 29 are the ids registered below.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(30);
        sIncludes = includedLayouts;
        // The view at index 0 holds the mentioner_layout include, and its binding is placed in
        // slot 1.
        includedLayouts.setIncludes(0, new String[]{"mentioner_layout"}, new int[]{1}, new int[]{R.layout.mentioner_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tools_container, 2);
        sparseIntArray.put(R.id.hide_tools, 3);
        sparseIntArray.put(R.id.hide_tools_icon, 4);
        sparseIntArray.put(R.id.textCounter, 5);
        sparseIntArray.put(R.id.tools, 6);
        sparseIntArray.put(R.id.scroll, 7);
        sparseIntArray.put(R.id.alignment, 8);
        sparseIntArray.put(R.id.page, 9);
        sparseIntArray.put(R.id.header, 10);
        sparseIntArray.put(R.id.quote, 11);
        sparseIntArray.put(R.id.list, 12);
        sparseIntArray.put(R.id.indent_increase, 13);
        sparseIntArray.put(R.id.indent_decrease, 14);
        sparseIntArray.put(R.id.bold, 15);
        // The italic id comes from another package's R class rather than the app's, so it must
        // still resolve to a view inside this layout.
        sparseIntArray.put(com.agog.mathdisplay.R.id.italic, 16);
        sparseIntArray.put(R.id.underline, 17);
        sparseIntArray.put(R.id.stroke, 18);
        sparseIntArray.put(R.id.super_script, 19);
        sparseIntArray.put(R.id.subscript, 20);
        sparseIntArray.put(R.id.format, 21);
        sparseIntArray.put(R.id.link, 22);
        sparseIntArray.put(R.id.media, 23);
        sparseIntArray.put(R.id.embed, 24);
        sparseIntArray.put(R.id.appLink, 25);
        sparseIntArray.put(R.id.equation, 26);
        sparseIntArray.put(R.id.pre_format, 27);
        sparseIntArray.put(R.id.quick_scroll, 28);
        sparseIntArray.put(R.id.quick_scroll_icon, 29);
    }

    public RichTextEditorBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the view tree once and returns the views indexed as registered in the
        // static block, which the private constructor then unpacks.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 30, sIncludes, sViewsWithIds));
    }

    private RichTextEditorBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The slots are passed in the superclass's parameter order, not index order, so reordering
        // these casts would hand views to the wrong fields. The 1 is the count of observed local
        // fields, of which the mentioner binding is field 0.
        super(dataBindingComponent, view, 1, (ImageView) bindings[8], (ImageView) bindings[25], (ImageView) bindings[15], (ImageView) bindings[24], (ImageView) bindings[26], (ImageView) bindings[21], (AppCompatTextView) bindings[10], (FrameLayout) bindings[3], (ImageView) bindings[4], (ImageView) bindings[14], (ImageView) bindings[13], (ImageView) bindings[16], (ImageView) bindings[22], (ImageView) bindings[12], (ImageView) bindings[23], (MentionerLayoutBinding) bindings[1], (ImageView) bindings[9], (ImageView) bindings[27], (FrameLayout) bindings[28], (ImageView) bindings[29], (ImageView) bindings[11], (CustomHorizontalScrollView) bindings[7], (ImageView) bindings[18], (ImageView) bindings[20], (ImageView) bindings[19], (TextView) bindings[5], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[2], (ImageView) bindings[17]);
        // All bits are set first; invalidateAll below then replaces the flags with 2.
        this.mDirtyFlags = -1;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootFrame = frameLayout;
        // The root frame's layout tag is cleared, and the view is tagged with this binding so it
        // can later be looked up from the view.
        frameLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the mentioner binding, is observed, so every other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        MentionerLayoutBinding mentionerLayoutBinding = (MentionerLayoutBinding) object;
        return onChangeMentioner(fieldId);
    }

    public final boolean onChangeMentioner(int fieldId) {
        // Only fieldId 0 marks the binding dirty and reports a change; other field ids are
        // ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared before work begins. This binding has no expressions of its
            // own, so the only step is running the mentioner's pending bindings.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.mentioner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending when this binding's own flags are nonzero or when the mentioner
            // still has pending work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mentioner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than combined, so value 1 is dropped. The mentioner is
            // then invalidated too, and a rebind is scheduled.
            this.mDirtyFlags = 2;
        }
        this.mentioner.invalidateAll();
        requestRebind();
    }
}
