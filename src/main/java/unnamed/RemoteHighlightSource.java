package unnamed;

import com.evrovan.erudirereader.model.bookmarks.local.HighlightEntity;
import com.evrovan.erudirereader.model.bookmarks.local.HighlightEntity_;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.google.android.gms.tasks.Task;

import java.util.List;

import io.objectbox.query.QueryBuilder;

/**
 * The highlights kept on the device (the highlights cache), asked the way HighlightFetcher asks
 * Firestore: one user's highlights of one content source, optionally only the first highlight of
 * each content, optionally of one context.
 */
public class RemoteHighlightSource {
    public final BookmarkAnalytics repository;
    public final PageLoader pageLoader = new PageLoader();

    /**
     * Reads the next page ({@code limit} rows) of a cache query for the repository's request
     * {@code pageKey} (BaseRepository.queryModels: it keeps the page's offset, the cursor the
     * remote read continues after and the uids handed out, so the remote rows that top up a
     * page are not the cached ones again).
     */
    public class PageLoader {
        public Task<List<Highlight>> loadPage(ModelCache<Highlight, HighlightEntity> cache, int limit, QueryBuilder<HighlightEntity> query,
                                              String pageKey, boolean delete) {
            return repository.queryModels(cache, limit, query, pageKey, delete);
        }
    }

    public RemoteHighlightSource(BookmarkAnalytics repository) {
        this.repository = repository;
    }

    public QueryBuilder<HighlightEntity> buildQuery(String userUid, String contentSource, boolean firstOnly, String contextUid) {
        QueryBuilder<HighlightEntity> query = AppContainer.getInstance().getHighlightsCacheManager().getQueryBuilder()
                .equal(HighlightEntity_.userUid, userUid).and()
                .equal(HighlightEntity_.contentSource, contentSource);
        if (firstOnly) query = query.and().equal(HighlightEntity_.firstHighlight, true);
        if (contextUid != null) query = query.and().equal(HighlightEntity_.contextUid, contextUid);
        return query;
    }

    public Task<List<Highlight>> loadHighlights(String contentSource, String contextUid, String userUid, boolean firstOnly) {
        return AppContainer.getInstance().getHighlightsCacheManager().getModels(buildQuery(userUid, contentSource, firstOnly, contextUid));
    }
}
