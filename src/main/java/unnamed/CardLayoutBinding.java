/*
 * Data-binding base for a card layout that keeps the divider view and the MaterialCardView passed
 * in by its subclass, plus a writable CardAdapter.CardHandler slot.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardLayoutBinding extends ViewDataBinding
{
    public final View divider;
    public final MaterialCardView cardView;
    /**
     * The constructor never sets this, so it stays null until something assigns it.
     */
    public CardAdapter.CardHandler handler;
    
    public CardLayoutBinding(final Object o, final View view, final int n, final View divider, final MaterialCardView cardView) {
        super(o, view, n);
        this.divider = divider;
        this.cardView = cardView;
    }
}
