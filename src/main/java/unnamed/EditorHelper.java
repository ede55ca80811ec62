package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.evrovan.erudirereader.model.library.remote.BooksModel;

/**
 * The book page's author message (the note its creator left above the chapters), run off the
 * main thread by AppUtils.execute: a book with a message shows it in its row, a book without one
 * hides the row.
 */
public class EditorHelper implements Runnable {
    public final FeedFragment fragment;
    public final BooksModel book;

    public EditorHelper(FeedFragment fragment, BooksModel book) {
        this.fragment = fragment;
        this.book = book;
    }

    @Override
    public void run() {
        final String message = book.getAuthorMessage() == null ? null : book.getAuthorMessage().trim();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.getView() == null || fragment.binding == null) return;
            BookReviewIntroBinding details = fragment.binding.content.details;
            if (TextUtils.isEmpty(message)) {
                details.authorMessageLayout.setVisibility(View.GONE);
            } else {
                details.authorMessageText.setText(message);
                details.authorMessageLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
