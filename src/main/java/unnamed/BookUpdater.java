/*
 * Cache update step for a views entity. updateValue casts the entity to ViewsEntity and lets
 * ReadLibraryViewModel.setCommentMetadata apply the books model given at construction. It then
 * returns that same instance, so any other entity type makes the cast throw ClassCastException.
 */
package unnamed;

import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.view.local.ViewsEntity;
import com.evrovan.erudirereader.paths.library.read_books.ReadLibraryViewModel;

public final class BookUpdater implements EntityUpdater {
    private final BooksModel books;

    public BookUpdater(BooksModel books) {
        this.books = books;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity cacheEntity) {
        BooksModel booksModel = this.books;
        ViewsEntity viewsEntity = (ViewsEntity) cacheEntity;
        ReadLibraryViewModel.setCommentMetadata(booksModel, viewsEntity);
        return viewsEntity;
    }
}
