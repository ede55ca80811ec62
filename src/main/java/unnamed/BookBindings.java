package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The binding setter of a book card (BookItemBinding3) for the views that show the book itself:
 * the cover gets the book's cover image; another image view (the card's action button) shows only
 * while the card holds a book.
 */
public final class BookBindings {
    private BookBindings() {
    }

    public static void bindBook(ImageView view, BooksModel book) {
        if (view instanceof SimpleDraweeView) {
            AppUtils.loadBookCover((SimpleDraweeView) view, book);
        } else {
            view.setVisibility(book == null ? View.GONE : View.VISIBLE);
        }
    }
}
