package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.ButtonRichDrawable;

/**
 * Base binding that exposes a rich button, a nullable thumbnail and a container to subclasses.
 */
public abstract class BindingWithRichButton extends ViewDataBinding {
    @NonNull
    public final ButtonRichDrawable richButton;
    /**
     * Nullable, so check it before use.
     */
    @Nullable
    public final ImageView thumbnail;
    @NonNull
    public final ConstraintLayout container;
    
    /**
     * textView2 is accepted but never stored; only the three fields above are kept.
     */
    public BindingWithRichButton(final Object _bindingComponent, final View _root, final int _localFieldCount, final ButtonRichDrawable richButton, final ImageView thumbnail, final ConstraintLayout container, final TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.richButton = richButton;
        this.thumbnail = thumbnail;
        this.container = container;
    }
}
