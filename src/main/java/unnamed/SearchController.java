package unnamed;

import com.algolia.search.client.ClientSearch;
import com.algolia.search.client.Index;
import com.algolia.search.model.APIKey;
import com.algolia.search.model.ApplicationID;
import com.algolia.search.model.IndexName;
import com.algolia.search.model.response.ResponseSearch;
import com.algolia.search.model.search.Query;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.search.utils.SearcherConfig;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Runs a search page's searches (SearchViewModel): the searcher asks the search index named by the
 * config for one page of hits at a time, the loader reads the hit records' models, and the models
 * go to the callbacks and are kept by uid in cachedResults.
 */
public class SearchController {
    public FirestoreObjectLoader loader;
    public final SearcherConfig config;
    public final String indexName;
    public final SearcherRegistry searcherRegistry;
    public Searcher searcher;
    public final Map<String, BaseFirestoreModel> cachedResults = new LinkedHashMap<>();
    public final List<BaseViewHolder> callbacks = new ArrayList<>();
    public boolean invalidated;
    public String lastQuery = "";
    public int searchCount;

    public SearchController(FirestoreObjectLoader loader, SearcherConfig config, SearcherRegistry searcherRegistry) {
        this.loader = loader;
        this.config = config;
        this.indexName = config.getIndexName();
        this.searcherRegistry = searcherRegistry;
        this.searcher = searcherRegistry.obtain(this);
        for (Map.Entry<String, ArrayList<String>> facet : config.getFacetValues().entrySet()) {
            if (config.isDisjunctive(facet.getKey())) searcher.disjunctiveFacets.add(facet.getKey());
            for (String value : facet.getValue()) searcher.addFacet(facet.getKey(), value);
        }
    }

    /** Hands a page of models to the callbacks and keeps them by uid. */
    public void deliverResults(List<? extends BaseFirestoreModel> models) {
        for (BaseFirestoreModel model : models) {
            if (model != null && model.getUid() != null) cachedResults.put(model.getUid(), model);
        }
        invalidated = false;
        for (BaseViewHolder callback : new ArrayList<>(callbacks)) callback.onSuccess(models);
    }

    public void deliverError(Exception e) {
        for (BaseViewHolder callback : new ArrayList<>(callbacks)) callback.onFailure(e);
    }

    /** Reads the models of a page of hits (the records' objectIDs) and delivers them. */
    public void onHits(ResponseSearch response) {
        if (loader == null) return;
        JSONArray objectIds = new JSONArray();
        try {
            for (ResponseSearch.Hit hit : response.getHits()) {
                objectIds.put(new JSONObject().put("objectID", hit.get("objectID").getPrimitive().getContent()));
            }
        } catch (Exception e) {
            deliverError(e);
            return;
        }
        loader.fetchObjects(objectIds)
                .addOnSuccessListener(this::deliverResults)
                .addOnFailureListener(this::deliverError);
    }

    /**
     * One index's searcher: the query text, the facet refinements ("attribute:value", all must
     * match, or one of a disjunctive attribute's) and the page reached. A request answered after
     * a newer search or a cancel is dropped.
     */
    public static class Searcher {
        public static final int HITS_PER_PAGE = 20;

        public final SearchController controller;
        public Index index;
        public String query = "";
        public final List<String> facets = new ArrayList<>();
        /** The facets whose values are alternatives: a hit needs one of them, not all. */
        public final Set<String> disjunctiveFacets = new HashSet<>();
        public int page;
        public int nbPages;
        public int pendingRequests;
        public int generation;
        public boolean destroyed;

        public Searcher(SearchController controller, String indexName) {
            this.controller = controller;
            setIndex(indexName);
        }

        public void setIndex(String indexName) {
            index = new ClientSearch(
                    new ApplicationID(RemoteConfig.get().getString("algolia_application_id")),
                    new APIKey(RemoteConfig.get().getString("algolia_search_key"))
            ).initIndex(new IndexName(indexName));
        }

        public void addFacet(String attribute, String value) {
            String facet = attribute + ":" + value;
            if (!facets.contains(facet)) facets.add(facet);
        }

        public void removeFacet(String attribute, String value) {
            facets.remove(attribute + ":" + value);
        }

        /** A new search for the text, from its first page. */
        public void search(String text) {
            cancelPendingRequests();
            query = text == null ? "" : text;
            page = 0;
            nbPages = 0;
            request(0);
        }

        /** The next page of the current search. */
        public void loadMore() {
            if (hasMoreHits()) request(page + 1);
        }

        public boolean hasMoreHits() {
            return page + 1 < nbPages;
        }

        public boolean hasPendingRequests() {
            return pendingRequests > 0;
        }

        /** Answers of the requests still running are dropped. */
        public void cancelPendingRequests() {
            generation++;
            pendingRequests = 0;
        }

        /** Back to no search: no page reached, nothing pending. */
        public void reset() {
            cancelPendingRequests();
            query = "";
            page = 0;
            nbPages = 0;
        }

        public void destroy() {
            cancelPendingRequests();
            destroyed = true;
        }

        public void request(int requestedPage) {
            if (destroyed) return;
            final int requestGeneration = generation;
            final Query searchQuery = new Query();
            searchQuery.setQuery(query);
            searchQuery.setHitsPerPage(HITS_PER_PAGE);
            searchQuery.setPage(requestedPage);
            List<List<String>> facetFilters = new ArrayList<>();
            Map<String, List<String>> alternatives = new LinkedHashMap<>();
            for (String facet : facets) {
                String attribute = facet.substring(0, facet.indexOf(':'));
                if (disjunctiveFacets.contains(attribute)) {
                    List<String> values = alternatives.get(attribute);
                    if (values == null) {
                        values = new ArrayList<>();
                        alternatives.put(attribute, values);
                        facetFilters.add(values);
                    }
                    values.add(facet);
                } else {
                    facetFilters.add(Collections.singletonList(facet));
                }
            }
            searchQuery.setFacetFilters(facetFilters.isEmpty() ? null : facetFilters);
            final Index searchIndex = index;
            pendingRequests++;
            Tasks.call(HelperMethodUtil.getExecutor(), () -> BuildersKt.<ResponseSearch>runBlocking(
                            EmptyCoroutineContext.INSTANCE,
                            (scope, continuation) -> searchIndex.search(searchQuery, continuation)))
                    .addOnCompleteListener(task -> {
                        if (requestGeneration != generation || destroyed) return;
                        pendingRequests = Math.max(0, pendingRequests - 1);
                        if (task.isSuccessful()) {
                            ResponseSearch response = task.getResult();
                            page = response.getPage();
                            nbPages = response.getNbPages();
                            controller.onHits(response);
                        } else {
                            controller.deliverError(task.getException());
                        }
                    });
        }
    }

    /** The searchers that the open search pages hold. */
    public static class SearcherRegistry {
        public static final SearcherRegistry instance = new SearcherRegistry();
        public final Set<Searcher> searchers = new HashSet<>();

        public static SearcherRegistry getInstance() {
            return instance;
        }

        public Searcher obtain(SearchController controller) {
            Searcher searcher = new Searcher(controller, controller.indexName);
            searchers.add(searcher);
            return searcher;
        }

        /** After a connection change: the next search starts over instead of paging on. */
        public void refresh(Searcher searcher) {
            if (searcher == null) return;
            searcher.cancelPendingRequests();
            searcher.page = 0;
            searcher.nbPages = 0;
        }

        public void release(Searcher searcher) {
            searchers.remove(searcher);
        }
    }
}
