/*
 * A stateless singleton ModelUpdater that marks a local chapter entity as downloaded and hands
 * back that same entity. It changes nothing on the remote model it is given.
 */
package unnamed;

import com.evrovan.erudirereader.model.library.local.BookChaptersEntity;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;

/**
 * 将章节实体标记为已下载的更新器
 */
public final class ChapterDownloadUpdater implements ModelUpdater {
    public static final ChapterDownloadUpdater INSTANCE = new ChapterDownloadUpdater();

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private ChapterDownloadUpdater() {

    }

    @Override
    public final CacheEntity updateValue(CacheEntity popularChaptersEntity, CacheModel remoteParentModel) {
        // Both casts throw ClassCastException when given another non-null entity or model type.
        // The entity is changed in place, not copied.
        BookChaptersEntity chapter = (BookChaptersEntity) popularChaptersEntity;
        BooksChaptersModel remoteModel = (BooksChaptersModel) remoteParentModel;
        chapter.setDownloaded(true);
        return chapter;
    }

}
