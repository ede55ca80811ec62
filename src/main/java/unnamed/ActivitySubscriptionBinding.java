/*
 * Binds the premium sheet's layout, which has no expressions. Nine views found by id are stored as
 * fields for other code to fill and wire. The binding's own state is one dirty bit that
 * invalidateAll sets and executeBindings clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;

/**
 * The binding of activity_subscription, the premium sheet (PremiumLauncher): the three plans with their prices and the payment policy.
 */
public class ActivitySubscriptionBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the ten-slot bindings array, with slot 0 being the root; the
        // constructor reads the slots by these numbers.
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.weeklyPrice, 2);
        sViewsWithIds.put(R.id.weeklyButton, 3);
        sViewsWithIds.put(R.id.monthlyPrice, 4);
        sViewsWithIds.put(R.id.monthlyButton, 5);
        sViewsWithIds.put(R.id.quarterlyPrice, 6);
        sViewsWithIds.put(R.id.quarterlyButton, 7);
        sViewsWithIds.put(R.id.policyText, 8);
        sViewsWithIds.put(R.id.loadingView, 9);
    }

    public final View root;
    public final android.widget.TextView titleText;
    public final android.widget.TextView weeklyPrice;
    public final com.google.android.material.button.MaterialButton weeklyButton;
    public final android.widget.TextView monthlyPrice;
    public final com.google.android.material.button.MaterialButton monthlyButton;
    public final android.widget.TextView quarterlyPrice;
    public final com.google.android.material.button.MaterialButton quarterlyButton;
    public final android.widget.TextView policyText;
    public final android.widget.ProgressBar loadingView;
    public long mDirtyFlags = -1L;

    public ActivitySubscriptionBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivitySubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 declares no observable fields, so onFieldChange has nothing to handle and
        // returns false.
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.titleText = (android.widget.TextView) bindings[1];
        this.weeklyPrice = (android.widget.TextView) bindings[2];
        this.weeklyButton = (com.google.android.material.button.MaterialButton) bindings[3];
        this.monthlyPrice = (android.widget.TextView) bindings[4];
        this.monthlyButton = (com.google.android.material.button.MaterialButton) bindings[5];
        this.quarterlyPrice = (android.widget.TextView) bindings[6];
        this.quarterlyButton = (com.google.android.material.button.MaterialButton) bindings[7];
        this.policyText = (android.widget.TextView) bindings[8];
        this.loadingView = (android.widget.ProgressBar) bindings[9];
        // Clears the root's plain tag after mapping; the binding itself is then stored on the view
        // under a separate key.
        this.root.setTag(null);
        // Here root is the constructor parameter, which shadows the field of the same name.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, since invalidateAll sets the bit, until the first
            // executeBindings.
            return mDirtyFlags != 0;
        }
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
            // Clearing the flag is the whole pass: no view here is bound to an expression, so
            // nothing is written to the views.
            mDirtyFlags = 0;
        }
    }
}
