/*
 * Holds a card layout's views, passed in by a generated subclass: an included
 * ViewPagerWithDotsBinding, the MaterialCardView and a ConstraintLayout container.
 */
package unnamed;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;

public abstract class BaseViewPagerCardBinding extends ViewDataBinding {
    public final ViewPagerWithDotsBinding viewpager;
    public final MaterialCardView card;
    public final ConstraintLayout container;

    public BaseViewPagerCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPagerWithDotsBinding viewpager, MaterialCardView card, ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewpager = viewpager;
        // Registers the included pager binding as contained, tying it to this binding as its
        // container.
        setContainedBinding(this.viewpager);
        this.card = card;
        this.container = container;
    }
}
