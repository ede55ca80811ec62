/*
 * Views for the editor tool bar, including an included mentioner layout whose own binding this one
 * drives. The public constructor has mapBindings fill thirty slots (the root, the included
 * binding, then twenty-eight views), and the private one casts them into fields. Lifecycle owner,
 * invalidation, pending checks and binding execution all pass through to mentionerBinding, so the
 * bar counts as dirty while either part is.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.CustomHorizontalScrollView;

/**
 * The binding of resource_editing_tools, the content editor's tool bar (EditorToolsBinding): the
 * mention panel (slot 1) above the row of style and insert tools. Nothing in it is bound to a
 * variable; ContentEditorAdapter.bindEditorTools wires the tools.
 */
public class ResourceEditingToolsBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 30 is the slot count; setIncludes(0, ...) places the included mentioner_layout under the
        // root (slot 0) and puts its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, new String[] {"mentioner_layout"}, new int[] {1}, new int[] {R.layout.mentioner_layout});
        // Ids take slots 2 to 29, after the root (0) and the included binding (1); a new view
        // needs the next free slot and a larger count in both places that use 30.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.tools, 3);
        sViewsWithIds.put(R.id.hideTools, 4);
        sViewsWithIds.put(R.id.hideToolsIcon, 5);
        sViewsWithIds.put(R.id.previous, 6);
        sViewsWithIds.put(R.id.textCounter, 7);
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.quote, 9);
        sViewsWithIds.put(R.id.list, 10);
        sViewsWithIds.put(R.id.alignment, 11);
        sViewsWithIds.put(R.id.indentIncrease, 12);
        sViewsWithIds.put(R.id.indentDecrease, 13);
        sViewsWithIds.put(R.id.page, 14);
        sViewsWithIds.put(R.id.bold, 15);
        sViewsWithIds.put(R.id.italic, 16);
        sViewsWithIds.put(R.id.underline, 17);
        sViewsWithIds.put(R.id.stroke, 18);
        sViewsWithIds.put(R.id.format, 19);
        sViewsWithIds.put(R.id.superscript, 20);
        sViewsWithIds.put(R.id.subscript, 21);
        sViewsWithIds.put(R.id.link, 22);
        sViewsWithIds.put(R.id.embed, 23);
        sViewsWithIds.put(R.id.equation, 24);
        sViewsWithIds.put(R.id.photo, 25);
        sViewsWithIds.put(R.id.mention, 26);
        sViewsWithIds.put(R.id.scrollArrow, 27);
        sViewsWithIds.put(R.id.wordCount, 28);
        sViewsWithIds.put(R.id.shareButton, 29);
    }

    public final View rootLayout;
    /** The bar's root view (the editor screen slides it in and out). */
    public final View root;
    /**
     * The mention panel's own binding from slot 1; its views are reached through it, not through
     * fields here.
     */
    public final MentionerLayoutBinding mentionerBinding;
    public final CustomHorizontalScrollView scrollView;
    public final LinearLayout tools;
    public final FrameLayout hideTools;
    public final ImageView hideToolsIcon;
    public final ImageView previous;
    public final TextView textCounter;
    public final TextView header;
    public final ImageView quote;
    public final ImageView list;
    public final ImageView alignment;
    public final ImageView indentIncrease;
    public final ImageView indentDecrease;
    public final ImageView page;
    public final ImageView bold;
    public final ImageView italic;
    public final ImageView underline;
    public final ImageView stroke;
    public final ImageView format;
    public final ImageView superscript;
    public final ImageView subscript;
    public final ImageView link;
    public final ImageView embed;
    public final ImageView equation;
    public final ImageView photo;
    public final ImageView mention;
    public final ImageView scrollArrow;
    public final TextView wordCount;
    public final ImageView shareButton;
    /**
     * All bits set at first, so hasPendingBindings is true before the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ResourceEditingToolsBinding(DataBindingComponent bindingComponent, View root) {
        // Must match the IncludedLayouts size and the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ResourceEditingToolsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields: nothing here is observed.
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        // root and rootLayout are the same view, slot 0.
        this.root = this.rootLayout;
        this.mentionerBinding = (MentionerLayoutBinding) bindings[1];
        // Makes mentionerBinding's rebind requests go through this binding, so both execute
        // together.
        setContainedBinding(this.mentionerBinding);
        this.scrollView = (CustomHorizontalScrollView) bindings[2];
        this.tools = (LinearLayout) bindings[3];
        this.hideTools = (FrameLayout) bindings[4];
        this.hideToolsIcon = (ImageView) bindings[5];
        this.previous = (ImageView) bindings[6];
        this.textCounter = (TextView) bindings[7];
        this.header = (TextView) bindings[8];
        this.quote = (ImageView) bindings[9];
        this.list = (ImageView) bindings[10];
        this.alignment = (ImageView) bindings[11];
        this.indentIncrease = (ImageView) bindings[12];
        this.indentDecrease = (ImageView) bindings[13];
        this.page = (ImageView) bindings[14];
        this.bold = (ImageView) bindings[15];
        this.italic = (ImageView) bindings[16];
        this.underline = (ImageView) bindings[17];
        this.stroke = (ImageView) bindings[18];
        this.format = (ImageView) bindings[19];
        this.superscript = (ImageView) bindings[20];
        this.subscript = (ImageView) bindings[21];
        this.link = (ImageView) bindings[22];
        this.embed = (ImageView) bindings[23];
        this.equation = (ImageView) bindings[24];
        this.photo = (ImageView) bindings[25];
        this.mention = (ImageView) bindings[26];
        this.scrollArrow = (ImageView) bindings[27];
        this.wordCount = (TextView) bindings[28];
        this.shareButton = (ImageView) bindings[29];
        // Tags the root so this binding can later be found from the view.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included binding observes under the same lifecycle.
        mentionerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The included binding is invalidated too, so a full rebind refreshes the mention panel as
        // well.
        mentionerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own flag under its lock first, then asks the included one
            // outside it, so the two locks are never held at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return mentionerBinding.hasPendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered here, so changes never dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing in this layout is bound to a variable.
        synchronized (this) {
            // Cleared before the included binding runs, so a rebind requested during it counts as
            // new work.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work right after, keeping the panel in step with the
        // bar.
        executeBindingsOn(mentionerBinding);
    }
}
