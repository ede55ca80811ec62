/*
 * Data-binding holder for a pinned-item layout that keeps its text view and a Pinned value for the
 * binding to use; the superclass gets the component, root and field count.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.model.pin.remote.Pinned;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

public abstract class PinnedItemBinding extends ViewDataBinding {
   public final TextView textView;
   public Pinned pinned;

   public PinnedItemBinding(Object component, View root, int fieldCount, MaterialCardView cardView, ImageView imageView, SimpleDraweeView draweeView, TextView textView) {
      super(component, root, fieldCount);
      this.textView = textView;
   }
}
