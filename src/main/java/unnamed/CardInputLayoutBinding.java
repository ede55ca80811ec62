/*
 * Holds the views of an input card: a text field, a loader and a two-action row, kept as final
 * fields set once. It differs from CardActionsBindingBase in that actionOne is a plain TextView,
 * the root is container, and it has no message layout or ok label.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class CardInputLayoutBinding extends ViewDataBinding {
    public final TextView actionOne;
    public final MaterialButton actionTwo;
    public final LinearLayout actions;
    public final MaterialCardView card;
    public final TextInputEditText content;
    public final LinearLayout inputLayout;
    public final FrameLayout loader;
    public final ConstraintLayout container;

    /**
     * Views are stored as passed, with no null check; _localFieldCount is how many observable
     * local fields the base tracks, and a subclass supplies it.
     */
    public CardInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionOne, MaterialButton actionTwo, LinearLayout actions, MaterialCardView card, TextInputEditText content, LinearLayout inputLayout, FrameLayout loader, ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
        this.actions = actions;
        this.card = card;
        this.content = content;
        this.inputLayout = inputLayout;
        this.loader = loader;
        this.container = container;
    }
}
