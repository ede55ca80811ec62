package unnamed;

import com.evrovan.erudirereader.model.library.remote.BooksModel;

/**
 * A star of a book's rating bar was tapped (with the rating it stands for): the review sheet opens
 * to write the review.
 */
public class RatingCallback extends Callback<Integer> {
    public final FeedFragment owner;
    public final BooksModel book;

    public RatingCallback(FeedFragment owner, BooksModel book) {
        this.owner = owner;
        this.book = book;
    }

    @Override
    public void onResult(Integer rating) {
        if (owner.getCommentBuilder() == null || !book.isPublish()) return;
        owner.getCommentBuilder().setSheetExpanded(true);
    }
}
