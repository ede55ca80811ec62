/*
 * Stateless cache updater, reached through its single shared instance, that flags a cached book as
 * downloaded and returns the same entity.
 */
package unnamed;

import com.evrovan.erudirereader.model.library.local.BooksEntity;

public final class DownloadedMarker implements CacheUpdater {
    public static final DownloadedMarker instance = new DownloadedMarker();

    private DownloadedMarker() {
    }

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        BooksEntity book = (BooksEntity) entity;
        book.setDownloaded(true);
        return book;
    }
}
