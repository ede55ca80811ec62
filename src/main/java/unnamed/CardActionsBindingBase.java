/*
 * Holds the views of a card layout with an input field, a two-button action row, a loader, a
 * message area and an ok label, as final fields that a subclass fills once through the
 * constructor. The data binding base gets the binding component, the root view and the count of
 * observed local fields; the view references are never reassigned after that.
 */
package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class CardActionsBindingBase extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton actionOne;
    public final com.google.android.material.button.MaterialButton actionTwo;
    public final android.widget.LinearLayout actions;
    public final com.google.android.material.card.MaterialCardView card;
    public final com.google.android.material.textfield.TextInputEditText content;
    public final android.widget.LinearLayout inputLayout;
    public final android.widget.FrameLayout loader;
    public final android.widget.LinearLayout messageLayout;
    public final android.widget.TextView ok;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Each view is stored exactly as passed, with no null check, so a field holds null whenever
     * the caller passes null.
     */
    public CardActionsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton actionOne, com.google.android.material.button.MaterialButton actionTwo, android.widget.LinearLayout actions, com.google.android.material.card.MaterialCardView card, com.google.android.material.textfield.TextInputEditText content, android.widget.LinearLayout inputLayout, android.widget.FrameLayout loader, android.widget.LinearLayout messageLayout, android.widget.TextView ok, androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        // The base constructor must run first; _localFieldCount tells it how many observable local
        // fields it tracks for change callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
        this.actions = actions;
        this.card = card;
        this.content = content;
        this.inputLayout = inputLayout;
        this.loader = loader;
        this.messageLayout = messageLayout;
        this.ok = ok;
        this.rootLayout = rootLayout;
    }
}
