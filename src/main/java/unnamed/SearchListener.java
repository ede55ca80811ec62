package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.search.utils.SearcherConfig;

import java.util.List;

/**
 * The search screen's callback for FirestoreObjectLoader: its view model names the collection
 * the hits are looked up in, and the loaded models become the view model's results.
 */
public class SearchListener implements FirestoreObjectLoader.LoadCallback {
    public final SearchViewModel owner;
    public final SearcherConfig config;

    public SearchListener(SearchViewModel owner, SearcherConfig config) {
        this.owner = owner;
        this.config = config;
    }

    public void onObjectsLoaded(List<? extends BaseFirestoreModel> list) {
        owner.results = list;
    }
}
