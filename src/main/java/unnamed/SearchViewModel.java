/*
 * Holds the state of one search screen and is set up once by init, which builds a SearchController
 * from a SearcherConfig. search sends each request one of three ways: cached hits, a recent-items
 * repository fetch when the search index is off, or the controller's searcher. Results reach
 * onItemsLoaded or onLoadFailed through a single callback. Loading, searching, messages and recent
 * saved queries are exposed as live values, and SearchQueryFilter narrows the saved queries by
 * text. search, onConnectionChanged and release all dereference searchController, which only init
 * sets. After release, the controller's searcher and loader are null.
 */
package unnamed;

import android.app.Application;
import android.widget.Filter;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.objectboxentities.UserSearchQueryEntity;
import com.evrovan.erudirereader.search.utils.SearcherConfig;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchViewModel extends BaseViewModel {

    /**
     * Set only by init, after the controller is built; once it is non-null, later init calls
     * return at once. getCollection dereferences it.
     */
    public SearcherConfig config;

    public MutableLiveValue<Event<Boolean>> loading;
    public MutableLiveValue<Boolean> searching;
    public MutableLiveValue<List<UserSearchQueryEntity>> recentQueries;
    public MutableLiveValue<Event<String>> errorMessage;
    public MutableLiveValue<Event<String>> infoMessage;

    public SearchQueryFilter queryFilter;
    public List<? extends BaseFirestoreModel> results;
    public SearchController searchController;

    /**
     * Copied from the activity window's attributes during init.
     */
    public int softInputMode;

    public SearchViewModel(Application application) {
        super(application);
        loading = new MutableLiveValue<>();
        searching = new MutableLiveValue<>();
        recentQueries = new MutableLiveValue<>();
        errorMessage = new MutableLiveValue<>();
        infoMessage = new MutableLiveValue<>();
    }

    /**
     * Routes the outcome through one callback: success goes to onItemsLoaded with this call's
     * request id, failure to onLoadFailed. A null queryTerm counts as the empty string wherever it
     * is compared with or stored as lastQuery. canUseFirestoreFetcher is only passed on to
     * onLoadStarted.
     */
    public void search(String queryTerm, boolean invalidate, boolean canUseFirestoreFetcher) {
        searching.setData(true);
        // Each call gets its own id, which the callback captures and hands to onItemsLoaded along
        // with the items.
        String tag = newRequestId();
        onLoadStarted(invalidate, canUseFirestoreFetcher, tag);

        SearchController controller = searchController;
        BaseViewHolder callback = new BaseViewHolder() {
            @Override
            public void onSuccess(Object o) {
                // The cast is unchecked, so every success value delivered here must be a List.
                List list = (List) o;
                SearchViewModel.this.onItemsLoaded(list, tag);
            }

            @Override
            public void onFailure(Exception e) {
                SearchViewModel.this.onLoadFailed(e);
            }
        };

        // Reuse the cached hits when nothing changed since the last search for the same query
        if (!invalidate && !controller.invalidated && !controller.cachedResults.isEmpty()
                && !controller.searcher.hasMoreHits()
                && controller.lastQuery.equals(queryTerm == null ? "" : queryTerm)) {
            // Example: after a search for "tea" has loaded all its hits, search("tea", false, …)
            // returns the cached values without a request. search(null, false, …) compares "" with
            // "tea", so it goes on to the later branches.
            callback.onSuccess(new ArrayList<>(controller.cachedResults.values()));
        } else if (controller.indexName.equals("Books") && !BaseRepository.useSearchIndex) {
            BooksRepositoryImpl.create().fetchRecentBooks(20, null, false, true, null, new String[0])
                    .addOnSuccessListener(callback::onSuccess)
                    .addOnFailureListener(callback::onFailure);
        } else if (controller.indexName.equals("DiscussionQA") && !BaseRepository.useSearchIndex) {
            DiscussionRepository.getInstance().getRecentQuestions(20, null, null, true, null)
                    .addOnSuccessListener(callback::onSuccess)
                    .addOnFailureListener(callback::onFailure);
        } else if (controller.indexName.equals("Insights") && !BaseRepository.useSearchIndex) {
            new InsightRepository(Erudire.getInstance()).getRecentInsights(20, null, null, true, true, true)
                    .addOnSuccessListener(callback::onSuccess)
                    .addOnFailureListener(callback::onFailure);
        } else {
            // One request at a time: pending searcher requests are cancelled and the callback list
            // is reset, so only this call's callback receives results.
            if (controller.searcher.hasPendingRequests()) {
                controller.searcher.cancelPendingRequests();
            }
            controller.callbacks.clear();
            controller.callbacks.add(callback);
            // When the last search left more hits and at least one fresh search has run, the next
            // page of lastQuery is loaded and queryTerm is not consulted.
            if (controller.searcher.hasMoreHits() && controller.searchCount > 0) {
                controller.searcher.loadMore();
            } else {
                controller.lastQuery = queryTerm == null ? "" : queryTerm;
                controller.searcher.search(controller.lastQuery);
                // searchCount counts fresh searches. onConnectionChanged resets it to zero, which
                // forces the next call into a fresh search instead of loadMore.
                controller.searchCount++;
            }
        }
    }

    public String getCollection() {
        return config.getIndexName();
    }

    public String getCollectionName() {
        return getCollection();
    }

    public SearcherConfig getConfig() {
        return config;
    }

    /** The searchers of the open search pages, which this page's controller joins. */
    public SearchController.SearcherRegistry getSearchContext() {
        return SearchController.SearcherRegistry.getInstance();
    }

    public int getSoftInputMode() {
        return softInputMode;
    }

    /**
     * Reads the saved queries for the current collection, newest first, then re-sorts them so that
     * untagged queries come before tagged ones. Example: untagged at time 1, tagged at time 3 and
     * untagged at time 2 come out as untagged 2, untagged 1, tagged 3.
     */
    public List<UserSearchQueryEntity> getSortedCachedQueries() {
        QueryBuilder<UserSearchQueryEntity> builder = AppContainer.getInstance()
                .getSearchQueryCacheManager()
                .getQueryBuilder()
                .orderDesc(SearchQueryFields.date)
                .equal(SearchQueryFields.collection, getCollection());
        List<UserSearchQueryEntity> queryEntities = AppContainer.getInstance()
                .getSearchQueryCacheManager()
                .getCacheDatas(builder);

        // Untagged queries first, newest first within each group
        Collections.sort(queryEntities, (searchQueryEntity1, searchQueryEntity2) -> {
            if (searchQueryEntity1.getTag() == null && searchQueryEntity2.getTag() == null) {
                return searchQueryEntity2.getDate().compareTo(searchQueryEntity1.getDate());
            } else if (searchQueryEntity1.getTag() != null && searchQueryEntity2.getTag() != null) {
                return searchQueryEntity2.getDate().compareTo(searchQueryEntity1.getDate());
            } else if (searchQueryEntity1.getTag() == null && searchQueryEntity2.getTag() != null) {
                // Mixed pairs are ordered by tag presence alone, whatever their dates.
                return -1;
            } else
                return 1;
        });

        return queryEntities;
    }

    public LiveData<Boolean> getSearching() {
        return searching;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Event<String>> getInfoMessage() {
        return infoMessage;
    }

    public LiveData<List<UserSearchQueryEntity>> getRecentQueries() {
        return recentQueries;
    }

    /**
     * Lazily creates an empty list, so callers never get null.
     */
    public List<? extends BaseFirestoreModel> getResults() {
        if(results == null)
            results = new ArrayList<>();
        return results;
    }

    public void init(SearcherConfig config, android.app.Activity activityRef) {
        // Later calls keep the first controller and config and ignore their own arguments.
        if (this.config != null)
            return;

        init(false);
        searchController = new SearchController(
                new FirestoreObjectLoader(
                        getApp(),
                        config.getIndexName(),
                        config.getModelClass(),
                        new SearchListener(this, config)
                ),
                config,
                getSearchContext()
        );

        // config is stored before search runs, because getCollection reads it.
        this.config = config;

        if (!getConfig().isEnabled()) {
            showLoading();
        } else {
            if (this.config.isEnabled())
                search(null, false, true);
            // Loading is hidden as soon as the initial search starts, without waiting for its
            // results.
            hideLoading();
        }

        // activityRef must be non-null and attached to a window.
        setSoftInputMode(activityRef.getWindow().getAttributes().softInputMode);
    }

    @Override
    public void onConnectionChanged(boolean hasNetworkConnectivity, int networkStatusCode) {
        super.onConnectionChanged(hasNetworkConnectivity, networkStatusCode);
        // Drop cached hits so the next search is not served from the cache
        SearchController controller = searchController;
        controller.cachedResults.clear();
        controller.invalidated = true;
        controller.searcherRegistry.refresh(controller.searcher);
        FirestoreObjectLoader loader = controller.loader;
        InsightRepository insightsRepository = loader.insightsFetcher;
        // Only the first non-null fetcher, checked in the order insights, questions, books, users,
        // is reset.
        if (insightsRepository != null) {
            insightsRepository.reset();
        } else {
            DiscussionRepository discussionRepository = loader.questionFetcher;
            if (discussionRepository != null) {
                discussionRepository.reset();
            } else {
                BooksRepositoryImpl bookRepository = loader.bookFetcher;
                if (bookRepository != null) {
                    bookRepository.reset();
                } else {
                    PublicationRepository modelRepository = loader.userFetcher;
                    if (modelRepository != null) {
                        modelRepository.reset();
                    }
                }
            }
        }
        // Zero makes the next search call searcher.search rather than loadMore.
        controller.searchCount = 0;
    }

    public LiveData<Event<Boolean>> getLoading() {
        return loading;
    }

    public void hideLoading() {
        loading.setData(new Event<>(false));
    }

    public boolean isLoading() {
        // True only when an event has been set and its content is true. The content field is read
        // directly.
        return loading.getData() != null && loading.getData().content;
    }

    public void setSoftInputMode(int softInputMode) {
        this.softInputMode = softInputMode;
    }

    public void showLoading() {
        loading.setData(new Event<>(true, true));
    }

    @Override
    public void release() {
        // Tears the searcher down in order: reset, destroy, remove the facet, restore the index,
        // return it to the registry, then drop all references. The controller can't be used
        // afterwards, because search and onConnectionChanged dereference its searcher and loader.
        super.release();
        SearchController controller = searchController;
        controller.searcher.reset();
        controller.searcher.destroy();
        controller.searcher.removeFacet("tags", "userUid");
        controller.searcher.setIndex(controller.indexName);
        controller.searcherRegistry.release(controller.searcher);
        controller.searcher = null;
        controller.loader = null;
        controller.cachedResults.clear();
        controller.callbacks.clear();
    }

    /**
     * The entry is tagged with the current user id and this collection, so getSortedCachedQueries
     * finds it for the same collection.
     */
    public void saveQuery(String query) {
        String uid = Erudire.getCurrentUserId();
        AppContainer.getInstance()
                .getSearchQueryCacheManager()
                .addCache(SearchQueryEntityFactory.newInstance(query, uid, getCollection()));
    }

    /**
     * Filter.filter runs performFiltering on a background thread and publishResults on the UI
     * thread. Each new call replaces any filtering still queued.
     */
    public void filterQueries(String query) {
        if (queryFilter == null)
            queryFilter = new SearchQueryFilter();
        queryFilter.filter(query);
    }

    public void showInfoMessage(String message) {
        StringUtils.postMessage(message, infoMessage);
    }

    public void showError(String message) {
        errorMessage.setData(new Event<>(message));
        hideLoading();
    }

    /**
     * Inner class, so it reads saved queries and publishes into recentQueries of the enclosing
     * view model.
     */
    public class SearchQueryFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence query) {
            FilterResults results = new FilterResults();
            List<UserSearchQueryEntity> sortedQueries = getSortedCachedQueries();
            // A null or empty query returns every saved query. Otherwise the match is a
            // case-insensitive substring: "Tea" matches "green tea". Sorted order is kept in both
            // cases.
            if (query != null && query.length() > 0) {
                ArrayList<UserSearchQueryEntity> filteredQueries = new ArrayList<>();
                for (UserSearchQueryEntity base : sortedQueries) {
                    if (base.getQuery().toLowerCase().contains(query.toString().toLowerCase())) {
                        filteredQueries.add(base);
                    }
                }
                results.count = filteredQueries.size();
                results.values = filteredQueries;
            } else {
                results.count = sortedQueries.size();
                results.values = sortedQueries;
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            ArrayList<UserSearchQueryEntity> values = (ArrayList<UserSearchQueryEntity>) filterResults.values;
            recentQueries.setData(values);
        }
    }

}
