package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The binding setter of a book card (BookItemLayoutBinding) for the views that show the book itself:
 * the cover gets the book's cover image; another image view (the card's action button) hides while
 * the card holds no book.
 */
public final class BookBindings {
    private BookBindings() {
    }

    public static void bindBook(ImageView view, BooksModel book) {
        if (view instanceof SimpleDraweeView) {
            AppUtils.loadBookCover((SimpleDraweeView) view, book);
        } else {
            // Only hides it without a book: whether a card shows its action is the row holder's
            // choice (BookViewHolder.bind sets it before running the bindings).
            if (book == null) view.setVisibility(View.GONE);
        }
    }
}
