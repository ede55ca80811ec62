package unnamed;

import com.evrovan.erudirereader.model.library.remote.BooksModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a book whose state changed to the screens subscribed on the default event bus.
 */
public final class BookHandler {
    public static final BookHandler INSTANCE = new BookHandler();

    public void handle(BooksModel book) {
        EventBus.getDefault().post(book);
    }
}
