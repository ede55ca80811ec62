/*
 * Singleton cache updater that casts the given entity to BooksEntity and marks it downloaded in
 * place, returning that same object.
 */
package unnamed;

import com.evrovan.erudirereader.model.library.local.BooksEntity;

public final class DownloadedBookUpdater implements CacheUpdater {
    public static final DownloadedBookUpdater INSTANCE = new DownloadedBookUpdater();

    private DownloadedBookUpdater() {
    }

    @Override
    public final CacheEntity updateValue(CacheEntity cacheEntity) {
        // Any entity other than BooksEntity fails here with ClassCastException.
        BooksEntity booksEntity = (BooksEntity) cacheEntity;
        booksEntity.setDownloaded(true);
        return booksEntity;
    }
}
