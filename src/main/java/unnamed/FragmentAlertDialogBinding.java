/*
 * Data-binding holder for the alert dialog layout, exposing its buttons, message and title texts,
 * spacers, dividers, scroll view and containers as fields. inflate builds it from the
 * fragment_alert_dialog layout through the default binding component, and the constructor stores
 * the views it is given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.editor.SpanTouchTextView;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentAlertDialogBinding extends ViewDataBinding {
    public final Button negativeButton;
    public final Button neutralButton;
    public final Button positiveButton;
    public final FrameLayout frameLayout;
    public final LinearLayout buttonLayout2;
    public final LinearLayout containerLayout;
    public final MaterialCardView cardView;
    public final SpanTouchTextView messageText;
    public final Space spacerBottom;
    public final Space spacerTop;

    public final View divider;

    public final View dividerBottom;
    public final NestedScrollView scrollView;
    public final AppCompatTextView titleText;

    /**
     * Views are matched to fields purely by argument position, so callers must pass them in this
     * exact order. For example, the first LinearLayout becomes containerLayout and the last
     * becomes buttonLayout2.
     */
    public FragmentAlertDialogBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout linearLayout, MaterialCardView materialCardView, FrameLayout frameLayout, ImageView imageView, SpanTouchTextView spanTouchTextView, Button button, Button button2, Button button3, View view2, View view3, NestedScrollView nestedScrollView, Space space, Space space2, AppCompatTextView appCompatTextView, LinearLayout linearLayout2, LinearLayout linearLayout3) {
        // localFieldCount and the binding component go unchanged to ViewDataBinding, which tracks
        // observable fields with them.
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = linearLayout;
        this.cardView = materialCardView;
        this.frameLayout = frameLayout;

        this.messageText = spanTouchTextView;
        this.positiveButton = button;
        this.negativeButton = button2;
        this.neutralButton = button3;
        this.divider = view2;
        this.dividerBottom = view3;
        this.scrollView = nestedScrollView;
        this.spacerTop = space;
        this.spacerBottom = space2;
        this.titleText = appCompatTextView;
        this.buttonLayout2 = linearLayout3;
    }

    /**
     * When attachToParent is true, the inflated root is added to parent. The result is cast to
     * this class, so the layout must produce this binding type.
     */
    public static FragmentAlertDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return (FragmentAlertDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_alert_dialog, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
