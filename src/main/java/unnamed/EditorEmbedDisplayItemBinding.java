/*
 * Maps the embed preview layout's root and seven id'd views into fields once, at construction,
 * using the id-to-slot table built in the static block. Three of the views are stubs, so they are
 * held through ViewStubProxy objects that can be inflated later, while the rest are plain view
 * references. The layout binds no variables, so the only state is a dirty flag: invalidateAll
 * marks it and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import com.evrovan.erudirereader.R;

/**
 * The binding of editor_embed_display_item (EmbedBinding): the preview of an embedded link.
 */
public class EditorEmbedDisplayItemBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to a slot in the array from mapBindings, with slot 0 reserved for the root;
        // these numbers must match the indices cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webContentStub, 1);
        sViewsWithIds.put(R.id.gistPreview, 2);
        sViewsWithIds.put(R.id.socialPreview, 3);
        sViewsWithIds.put(R.id.card, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.embedView, 6);
        sViewsWithIds.put(R.id.errorView, 7);
    }

    public final View rootLayout;
    public final ViewStubProxy webContentStub;
    public final ViewStubProxy gistPreview;
    public final ViewStubProxy socialPreview;
    public final FrameLayout card;
    public final ImageView imageView;
    public final WebView embedView;
    public final TextView errorView;
    /**
     * Starts with every bit set, so a pending bind is reported until the first executeBindings
     * clears it.
     */
    public long mDirtyFlags = -1L;

    public EditorEmbedDisplayItemBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root plus the 7 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EditorEmbedDisplayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.webContentStub = new ViewStubProxy((ViewStub) bindings[1]);
        // Each proxy is given this binding as its container, which it uses when its stub is later
        // inflated.
        this.webContentStub.setContainingBinding(this);
        this.gistPreview = new ViewStubProxy((ViewStub) bindings[2]);
        this.gistPreview.setContainingBinding(this);
        this.socialPreview = new ViewStubProxy((ViewStub) bindings[3]);
        this.socialPreview.setContainingBinding(this);
        this.card = (FrameLayout) bindings[4];
        this.imageView = (ImageView) bindings[5];
        this.embedView = (WebView) bindings[6];
        this.errorView = (TextView) bindings[7];
        // Tagging the root lets this binding be looked up again from the view.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever needs a rebind.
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
