/*
 * Maps the sixteen views with ids in fragment_alert_dialog, plus the FrameLayout root, into the
 * fields of FragmentAlertDialogBinding; no variables or expressions are bound. sViewsWithIds gives
 * each view id its slot in the array mapBindings fills, and the private constructor casts each
 * slot into the superclass constructor. invalidateAll then marks the binding dirty, and
 * executeBindings only clears the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.editor.SpanTouchTextView;
import com.google.android.material.card.MaterialCardView;

/**
 * The binding of fragment_alert_dialog, whose views are those of FragmentAlertDialogBinding.
 */
public class FragmentAlertDialogBindingImpl extends FragmentAlertDialogBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 1 to 16 must match the bindings[] index each view is cast from in the
        // constructor; slot 0 is kept for the root.
        sViewsWithIds.put(R.id.containerLayout, 1);
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.frameLayout, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.messageText, 5);
        sViewsWithIds.put(R.id.positiveButton, 6);
        sViewsWithIds.put(R.id.negativeButton, 7);
        sViewsWithIds.put(R.id.neutralButton, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.dividerBottom, 10);
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.spacerTop, 12);
        sViewsWithIds.put(R.id.spacerBottom, 13);
        sViewsWithIds.put(R.id.titleText, 14);
        sViewsWithIds.put(R.id.linearLayout2, 15);
        sViewsWithIds.put(R.id.buttonLayout2, 16);
    }

    public final FrameLayout rootView;
    /**
     * -1 marks every bit dirty until invalidateAll in the constructor sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public FragmentAlertDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root at index 0 plus the sixteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentAlertDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order; a slot holding a view of
        // another class fails here with ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (MaterialCardView) bindings[2], (FrameLayout) bindings[3], (ImageView) bindings[4], (SpanTouchTextView) bindings[5], (Button) bindings[6], (Button) bindings[7], (Button) bindings[8], (View) bindings[9], (View) bindings[10], (NestedScrollView) bindings[11], (Space) bindings[12], (Space) bindings[13], (AppCompatTextView) bindings[14], (LinearLayout) bindings[15], (LinearLayout) bindings[16]);
        this.rootView = (FrameLayout) bindings[0];
        // Clears the tag the root carried from inflation; the next line then stores this binding
        // on the root under BindingTags.dataBinding.
        this.rootView.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        // Sets flag 1 and requests a rebind, so the first frame runs executeBindings.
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
        return false;
    }

    @Override
    public void executeBindings() {
        // The layout binds no expression to these views; the screen sets them itself.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
