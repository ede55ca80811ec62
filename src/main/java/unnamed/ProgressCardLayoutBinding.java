/*
 * Abstract data-binding class for a progress card. Its constructor hands binding setup to
 * ViewDataBinding and keeps the card, an image view, the progress bar and a rich-drawable button
 * as final fields. Subclasses attach a CardViewModel through setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evrovan.erudirereader.customviews.text_rich_views.ButtonRichDrawable;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;

public abstract class ProgressCardLayoutBinding extends ViewDataBinding {
  public final CardView cardView;

  public final ImageView imageView;

  public final RoundCornerProgressBar progressBar;

  public final ButtonRichDrawable richButton;

  public ProgressCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView imageView, ImageView screenshotImage,
      RoundCornerProgressBar progressBar, TextViewRichDrawable richTextView, TextView titleTextView,
      ButtonRichDrawable richButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    // The imageView field is assigned from the screenshotImage argument, not from the imageView
    // argument.
    this.imageView = screenshotImage;
    this.progressBar = progressBar;
    this.richButton = richButton;
  }

  public abstract void setViewModel(CardViewModel viewModel);
}
