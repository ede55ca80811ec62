/*
 * Abstract data-binding base for a layout with one view and three rounded images; the constructor
 * stores none of these views.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RoundedImagesBinding extends ViewDataBinding {
   public RoundedImagesBinding(Object bindingComponent, View root, int intValue, View view, RoundedImageView roundedImageView, RoundedImageView roundedImageView2, RoundedImageView roundedImageView3) {
      super(bindingComponent, root, intValue);
   }
}
