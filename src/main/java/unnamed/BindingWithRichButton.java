/*
 * Holds the views of one row for data binding: a rich-drawable button, an optional image, a
 * constraint-layout container and a text view. Each view is reachable under two names, because the
 * constructor stores each argument in two final fields. Code using either naming therefore reaches
 * the same view object.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.ButtonRichDrawable;

public abstract class BindingWithRichButton extends ViewDataBinding {
    @NonNull
    public final ButtonRichDrawable richButton;
    /**
     * May be null, and then info is null as well, since both are set from the same argument.
     */
    @Nullable
    public final ImageView thumbnail;
    @NonNull
    public final ConstraintLayout container;
    
    /** The names the media row's add-panel footer (PanelInflateListener) uses for these views. */
    public final ConstraintLayout clContainer;
    public final ButtonRichDrawable addPanel;
    public final ImageView info;
    public final TextView tvThumbText;

    /**
     * textView2 is kept only as tvThumbText.
     */
    public BindingWithRichButton(final Object _bindingComponent, final View _root, final int _localFieldCount, final ButtonRichDrawable richButton, final ImageView thumbnail, final ConstraintLayout container, final TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.richButton = richButton;
        this.thumbnail = thumbnail;
        this.container = container;
        // Both names are final and set from the same argument, so neither can come to point at a
        // different view later.
        this.clContainer = container;
        this.addPanel = richButton;
        this.info = thumbnail;
        this.tvThumbText = textView2;
    }
}
