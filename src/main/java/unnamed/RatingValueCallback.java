/*
 * Handles a chosen rating on the feed. It sends the value to the fragment's view model, redraws
 * the star row from the book's average and shows the book's rating as text.
 */
package unnamed;

import android.widget.ImageView;

import com.evrovan.erudirereader.model.library.remote.BooksModel;

import java.util.List;

public class RatingValueCallback extends Callback {
	public final BooksModel book;
	public final FeedFragment parent;
	
	public RatingValueCallback(FeedFragment parent, BooksModel book) {
		this.parent = parent;
		this.book = book;
	}
	
	@Override
	public void onResult(Object newValue) {
		// The new value must be an Integer; anything else throws ClassCastException.
		parent.getViewModel().rateBook((Integer) newValue);
		List<ImageView> starViews = AppUtils.getStars(parent.binding.content.rateLayout, false);
		AppUtils.resetStars(starViews, 0);
		AppUtils.fillStars(starViews, AppUtils.averageRating(book));
		starViews.clear();
		
		parent.binding.content.ratingView.setText(String.valueOf(book.getBookRating()));
	}
}
