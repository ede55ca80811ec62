package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.evrovan.erudirereader.model.library.remote.BooksModel;

/**
 * Runs the handler with the book on the main thread, so a job running in the background can hand
 * back a book whose state it changed.
 */
public final class BookDispatcher implements Dispatcher {
    private static BookDispatcher instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized BookDispatcher getInstance() {
        if (instance == null) {
            instance = new BookDispatcher();
        }
        return instance;
    }

    @Override
    public void dispatch(BookHandler handler, BooksModel book) {
        mainHandler.post(() -> handler.handle(book));
    }
}
