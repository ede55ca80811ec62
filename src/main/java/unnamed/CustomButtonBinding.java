/*
 * Abstract data binding that holds five views of a custom button layout: the button itself, its
 * container, an icon, a label and a text view. The constructor runs the superclass setup first and
 * then stores each view exactly as given; no binding variables or setters are declared here.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.ButtonRichDrawable;

public abstract class CustomButtonBinding extends ViewDataBinding{

    public final ButtonRichDrawable button;
    public final ConstraintLayout container;
    public final ImageView iconView;
    public final AppCompatTextView labelView;
    public final TextView textView;

    public CustomButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonRichDrawable button, ConstraintLayout container, ImageView iconView, AppCompatTextView labelView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.container = container;
        this.iconView = iconView;
        this.labelView = labelView;
        this.textView = textView;
    }

}
