/*
 * Binds the login layout's views to the fields of LoginLayoutBinding without any bound variables,
 * so executing bindings only clears the dirty flag. The static table maps each view id to a slot
 * in the array filled by ViewDataBinding.mapBindings; slot 0 is the root FrameLayout and slots 1
 * to 15 are the listed ids. The public constructor maps the views. The private constructor then
 * hands them to the superclass and marks the binding dirty.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.ButtonRichDrawable;
import com.evrovan.erudirereader.customviews.text_rich_views.EditTextRichDrawable;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;

public class LoginBinding extends LoginLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the indices cast in the private constructor. For example, email
     * is slot 4 and is passed as bindings[4].
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout rootView;
    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(com.agog.mathdisplay.R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.email, 4);
        sViewsWithIds.put(R.id.password, 5);
        sViewsWithIds.put(R.id.login, 6);
        sViewsWithIds.put(R.id.view14, 7);
        sViewsWithIds.put(R.id.textView3, 8);
        sViewsWithIds.put(R.id.view10, 9);
        sViewsWithIds.put(R.id.forgot_password, 10);
        sViewsWithIds.put(R.id.sign_up, 11);
        sViewsWithIds.put(R.id.google_sign, 12);
        sViewsWithIds.put(R.id.facebook_sign_in, 13);
        sViewsWithIds.put(R.id.showPassword, 14);
        sViewsWithIds.put(R.id.accept_terms, 15);
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // 16 is the slot count: the root plus the 15 ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the order of the superclass constructor's parameters, not slot
        // order, so a new view needs both a table entry and a cast here.
        super(bindingComponent, root, 0, (TextView) bindings[15], (EditTextRichDrawable) bindings[4], (ButtonRichDrawable) bindings[13], (TextView) bindings[10], (ButtonRichDrawable) bindings[12], (ButtonRichDrawable) bindings[6], (EditTextRichDrawable) bindings[5], (ConstraintLayout) bindings[1], (ImageView) bindings[14], (TextView) bindings[11], (TextView) bindings[3], (TextView) bindings[8], (TextViewRichDrawable) bindings[2], (View) bindings[9], (View) bindings[7]);
        this.rootView = (FrameLayout) bindings[0];
        // Resets the root view's tag once mapBindings has read the views.
        this.rootView.setTag((Object) null);
        // Stores this binding on the root view under the data-binding key so the binding can be
        // looked up from the view.
        root.setTag(BindingIds.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so executing only marks the binding clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        // requestRebind schedules executeBindings; hasPendingBindings returns true until that
        // runs.
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are registered, so no field change calls for a rebind.
        return false;
    }
}
