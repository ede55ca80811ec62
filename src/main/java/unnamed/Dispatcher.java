package unnamed;

import com.evrovan.erudirereader.model.library.remote.BooksModel;

/**
 * Hands a book to a handler on the thread the dispatcher stands for.
 */
public interface Dispatcher {
    void dispatch(BookHandler handler, BooksModel book);
}
