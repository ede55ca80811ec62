/*
 * Data-binding base for an Ecoins item layout: it keeps the layout's card and text views plus the
 * bound Ecoins value, and leaves setEcoins to a subclass that applies the value to those views.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.user.remote.Ecoins;
import com.google.android.material.card.MaterialCardView;

public abstract class EcoinsItemBinding extends ViewDataBinding {

   /**
    * Unlike the view fields, this is mutable and may be null; it holds whatever Ecoins value the
    * binding currently shows.
    */
   public Ecoins ecoins;
   @NonNull
   public final MaterialCardView cardView;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final TextViewRichDrawable bodyText;
   @NonNull
   public final TextView footerText;

   public EcoinsItemBinding(
         Object _bindingComponent,
         View _root,
         int _localFieldCount,
         @NonNull MaterialCardView cardView,
         @NonNull TextView titleText,
         @NonNull LinearLayout subtitleContainer,
         @NonNull TextView subtitleText,
         @NonNull TextViewRichDrawable bodyText,
         @NonNull TextView footerText
   ) {
      // The binding component, root view and count of observed local fields go to ViewDataBinding
      // unchanged before any view is stored.
      super(_bindingComponent, _root, _localFieldCount);
      this.cardView = cardView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.bodyText = bodyText;
      this.footerText = footerText;
   }

   /**
    * May be called with null, for example to clear a recycled item.
    */
   public abstract void setEcoins(@Nullable Ecoins ecoins);
}
