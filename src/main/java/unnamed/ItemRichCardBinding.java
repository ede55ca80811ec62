/*
 * Data-binding holder for a rich card item, keeping the card, one image, a rounded progress bar, a
 * rich-drawable button and a title as public final fields.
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

public abstract class ItemRichCardBinding extends ViewDataBinding {

	public final CardView cardView;
	public final ImageView imageView;
	public final RoundCornerProgressBar progressBar;
	public final ButtonRichDrawable richButton;
	public final TextView titleView;

	public ItemRichCardBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, ImageView imageView, ImageView imageView2, RoundCornerProgressBar progressBar, ButtonRichDrawable richButton, TextView textView, TextViewRichDrawable textViewRichDrawable, TextView textView2) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cardView = cardView;
		// imageView takes the second ImageView argument.
		this.imageView = imageView2;
		this.progressBar = progressBar;
		this.richButton = richButton;
		// titleView takes the second TextView argument, textView2.
		this.titleView = textView2;
	}
}
