package unnamed;

import com.evrovan.erudirereader.model.bookmarks.local.HighlightEntity;
import com.evrovan.erudirereader.model.bookmarks.local.HighlightEntity_;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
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
     * Reads the first page ({@code limit} rows) of a cache query ordered newest first; the page
     * named by {@code pageKey} is handed back oldest first unless {@code descending}.
     */
    public static class PageLoader {
        public Task<List<Highlight>> loadPage(ModelCache<Highlight, HighlightEntity> cache, int limit, QueryBuilder<HighlightEntity> query,
                                              String pageKey, boolean descending) {
            return cache.getModels(query, limit).continueWith(task -> {
                List<Highlight> page = new ArrayList<>(task.getResult());
                if (!descending) Collections.reverse(page);
                return page;
            });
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
