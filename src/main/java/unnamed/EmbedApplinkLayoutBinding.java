/*
 * Binds embed_applink_layout, which has no view ids and no bound variables. inflate goes through
 * ViewDataBinding.inflateInternal, and the public constructor has mapBindings return a one-slot
 * array holding only the root. mDirtyFlags starts at -1, is set to 1 by invalidateAll and is
 * cleared by executeBindings, so hasPendingBindings is true from construction until the first
 * executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of embed_applink_layout.
 * Nothing in it is bound yet; its views come with the screen that shows it.
 */
public class EmbedApplinkLayoutBinding extends ViewDataBinding {

    /** Inflates embed_applink_layout (the content editor makes its rows with this). */
    public static EmbedApplinkLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return (EmbedApplinkLayoutBinding) ViewDataBinding.inflateInternal(inflater, com.evrovan.erudirereader.R.layout.embed_applink_layout, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The map stays empty, so mapBindings finds nothing beyond the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final View rootLayout;
    public long mDirtyFlags = -1L;

    public EmbedApplinkLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // A size of 1 leaves room only for the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private EmbedApplinkLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        // The binding is stored on its root view under BindingTags.dataBinding so it can be looked
        // up from that view.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a change never calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing in this layout is bound to a variable.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
