package unnamed;

/**
 * The review sheet of a book's details page: the count of reviews it reports goes to the book, and
 * the page shows it.
 */
public class ReviewListener extends BottomSheetCallbackBase {
    public final FeedFragment owner;

    public ReviewListener(FeedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onIdChanged(long currentId) {
        if (owner.getViewModel().getBookModel() == null || owner.binding == null) return;
        owner.getViewModel().getBookModel().setCommentsCount(currentId);
        owner.binding.invalidateAll();
    }
}
