/*
 * Binds the welcome screen's views for the androidx data binding library. Eight view ids map to
 * slots 1–8, and slot 0 holds the FrameLayout root. This class keeps the root in its own rootView
 * field and passes the other eight views to the base constructor. No variables are bound, so the
 * dirty bit only records that the first binding pass has not yet run, and executeBindings merely
 * clears it.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.ButtonRichDrawable;
import com.google.android.material.button.MaterialButton;

public class WelcomeScreenBinding extends BaseRichTextBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootView;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.welcome, 1);
        sViewsWithIds.put(com.agog.mathdisplay.R.id.title, 2);
        sViewsWithIds.put(R.id.google_sign, 3);
        sViewsWithIds.put(R.id.facebook_sign_in, 4);
        sViewsWithIds.put(R.id.email_sign_in, 5);
        sViewsWithIds.put(R.id.getStarted, 6);
        sViewsWithIds.put(R.id.signIn, 7);
        sViewsWithIds.put(R.id.accept_terms, 8);
    }

    public WelcomeScreenBinding(DataBindingComponent bindingComponent, View root) {
        // The count 9 is the root slot plus the eight mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WelcomeScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in its own order, not slot order. Slot 8 (accept
        // terms) comes first and slot 1 (the image) comes last, so any change must keep each cast
        // matched to its slot.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (ButtonRichDrawable) bindings[5]
            , (ButtonRichDrawable) bindings[4]
            , (MaterialButton) bindings[6]
            , (ButtonRichDrawable) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]);
        this.rootView=(FrameLayout) bindings[0];
        // Clears the root's layout tag, which mapBindings has already read, before the binding is
        // stored under its own tag key.
        this.rootView.setTag(null);
        root.setTag(DataBindingIds.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no outside change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
