package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;

/** What the reader hands PreviewActivity: the chapter (or null for the whole book), the book and a title. */
public class PreviewRequest {
    public BaseFirestoreModel model;
    public BooksModel book;
    public String title;

    public PreviewRequest(BaseFirestoreModel model, BooksModel book, String title) {
        this.model = model;
        this.book = book;
        this.title = title;
    }
}
