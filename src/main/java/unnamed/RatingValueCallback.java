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
	
	/**
	 * newValue must be an Integer, or the cast throws ClassCastException.
	 */
	@Override
	public void onValueChanged(Object newValue) {
		parent.getViewModel().rate((Integer) newValue);
		List<ImageView> starViews = AppUtils.collectStarViews(parent.binding.ratingSection.rateLayout, false);
		// The stars are set to 0 first, then to the book's average rating.
		AppUtils.setRating(starViews, 0);
		AppUtils.setRating(starViews, AppUtils.averageRating(book));
		starViews.clear();
		
		parent.binding.ratingSection.ratingValue.setText(String.valueOf(book.getBookRating()));
	}
}
