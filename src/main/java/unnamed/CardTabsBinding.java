/*
 * Abstract data-binding base for a layout holding a card and a tab layout; the constructor takes
 * both views but stores neither.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public abstract class CardTabsBinding extends ViewDataBinding {

   public CardTabsBinding(Object bindingComponent, View root, int intValue, MaterialCardView cardView, TabLayout tabLayout) {
      super(bindingComponent, root, intValue);
   }

}
