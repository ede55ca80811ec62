/*
 * Holds one page of an ecoins history list and loads it through a repository. initialize sets the
 * page and starts a network load only while the repository is still null, so later calls change
 * nothing. loadHistory passes the same fresh request id to startLoading and loadIfQueryMatches,
 * and sends failures to handleError. onLoaded clears the repository cache after the base class
 * handles the load. getTopicImages lazily builds a name-to-image map.
 */
package unnamed;

import android.app.Application;

import com.evrovan.erudirereader.model.miscellaneous.RemoteTopic;
import com.evrovan.erudirereader.model.user.remote.EcoinsHistory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EcoinsHistoryViewModel extends BaseViewModel {
    public PublicationRepository repository;
    public Map<String, String> topicImages;
    public List<EcoinsHistory> ecoinsHistory = new ArrayList();
    public int historyPage = 0;

    @Override // unnamed.BaseViewModel
    public void onLoaded(boolean completed, int remaining) {
        super.onLoaded(completed, remaining);
        this.repository.clearCache();
    }

    public Map<String, String> getTopicImages() {
        // Built once and then cached. Genres are put after categories, so a genre with the same
        // name as a category replaces that category's image.
        if (this.topicImages == null) {
            this.topicImages = new HashMap();
            for (RemoteTopic topic : InsightCategories.loadCategories()) {
                this.topicImages.put(topic.getName(), topic.getImage());
            }
            for (RemoteTopic genre : BookRepository.loadGenres()) {
                this.topicImages.put(genre.getName(), genre.getImage());
            }
        }
        return this.topicImages;
    }

    public List<EcoinsHistory> getEcoinsHistory() {
        return this.ecoinsHistory;
    }

    public int getHistoryPage() {
        return this.historyPage;
    }

    public void loadHistory(boolean loadCache) {
        String nextRequestId = newRequestId();
        startLoading(loadCache, true, nextRequestId);
        this.repository.fetchEcoinsHistory(loadCache, getPageSize(), getHistoryPage()).addOnSuccessListener(result ->
                loadIfQueryMatches(result, nextRequestId)).addOnFailureListener(exception ->
                handleError(exception));
    }

    public void initialize(int page) {
        if (this.repository == null) {
            setHistoryPage(page);
            this.repository = PublicationRepository.createInstance();
            loadHistory(false);
        }
    }

    public void setHistoryPage(int page) {
        this.historyPage = page;
    }

    public EcoinsHistoryViewModel(Application application) {
        super(application);
    }
}
