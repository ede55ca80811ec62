/*
 * Binds the editor_embed_item row to its views and ties in the binding of the included
 * editor_embed_display_item. The two static tables tell mapBindings where each view belongs: slot
 * 0 is the root, slot 1 is the included layout, and slots 2 to 7 are the views with ids. The
 * constructor reads those slots, tags the root with this binding and marks it dirty.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on the
 * included binding, so the preview below is rebound, checked and observed along with the row.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.evrovan.erudirereader.editor.EditorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import com.evrovan.erudirereader.R;

/**
 * The binding of editor_embed_item (LinkPreviewBinding): the editor row of a link to embed, with its
 * preview (editor_embed_display_item) below. [item] is the link item the row shows.
 */
public class EditorEmbedItemBinding extends ViewDataBinding {

    /** Inflates editor_embed_item (the content editor makes its rows with this). */
    public static EditorEmbedItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The cast assumes that the default component builds this class for editor_embed_item.
        return (EditorEmbedItemBinding) ViewDataBinding.inflateInternal(inflater, com.evrovan.erudirereader.R.layout.editor_embed_item, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The 8 is the number of slots; it must match the count that the constructor passes to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits inside the root (slot 0), and its binding is stored in slot 1.
        sIncludes.setIncludes(0, new String[] {"editor_embed_display_item"}, new int[] {1}, new int[] {R.layout.editor_embed_display_item});
        sViewsWithIds = new SparseIntArray();
        // Each id names the slot its view is stored in; the constructor's casts read the same
        // slots, so the two lists must change together.
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.paragraphTool, 3);
        sViewsWithIds.put(R.id.editor, 4);
        sViewsWithIds.put(R.id.hintText, 5);
        sViewsWithIds.put(R.id.linkUp, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
    }

    public final View rootLayout;
    public final EditorEmbedDisplayItemBinding embedViewBinding;
    public final View background;
    public final FrameLayout paragraphTool;
    public final EditorLayout editor;
    public final TextView hintText;
    public final ImageView linkUp;
    public final ProgressBar progressBar;
    public ContentItem item;
    /**
     * Starts at -1, every bit dirty; a value of 0 means no bindings are pending.
     */
    public long mDirtyFlags = -1L;

    public EditorEmbedItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EditorEmbedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.embedViewBinding = (EditorEmbedDisplayItemBinding) bindings[1];
        // Registers the included binding as a child of this one, so it is handled with this row.
        setContainedBinding(this.embedViewBinding);
        this.background = (View) bindings[2];
        this.paragraphTool = (FrameLayout) bindings[3];
        this.editor = (EditorLayout) bindings[4];
        this.hintText = (TextView) bindings[5];
        this.linkUp = (ImageView) bindings[6];
        this.progressBar = (ProgressBar) bindings[7];
        root.setTag(BindingTags.dataBinding, this);
        // Sets the dirty flag and asks for a first rebind of the row and its preview.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without this, the included preview would not follow the row's lifecycle owner.
        embedViewBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The included binding is marked dirty too, so one call refreshes the whole row.
        embedViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean row still counts as pending while its included preview has work left.
        return embedViewBinding.hasPendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable is observed, so no field change asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing in this layout is bound to a variable.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Once the flag is cleared, the included preview runs its own pending bindings.
        executeBindingsOn(embedViewBinding);
    }
}
