/*
 * Holds the state of a topic detail screen: the chosen topic, a tab position and a LiveData of
 * slides. loadTopics runs only once per instance. It stores the topic and position, creates the
 * repository, starts the first fetch, and can also load slides for the topic's category.
 * fetchSlides picks the repository query from the position. Each request gets a fresh id from
 * newRequestId, and that id goes to both startLoading and loadIfQueryMatches together with the
 * results. The selected topic is removed from every result list. onLoaded clears the repository
 * cache after the base class has handled the load.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;

import java.util.ArrayList;
import java.util.List;

public class TopicsViewModel2 extends BaseViewModel {
    /**
     * Assigned in loadTopics. fetchSlides and onLoaded dereference it, so calling either before
     * loadTopics throws a NullPointerException.
     */
    public InsightRepository repository;

    public List<TopicsModel> topics = new ArrayList<>();
    public TopicsModel selectedTopic;

    public EditableLiveData<List<SlideModel>> slides = new EditableLiveData<>();

    /**
     * Tab index that selects the query: 0 related, 1 latest, 2 popular, 3 featured, 4 memo. Any
     * other value makes fetchSlides do nothing.
     */
    public int selectedPosition = 0;

    public TopicsViewModel2(Application application) {
        super(application);
    }

    public List<TopicsModel> getTopics() {
        return topics;
    }

    public TopicsModel getSelectedTopic() {
        return selectedTopic;
    }

    public LiveData<List<SlideModel>> getSlides() {
        return slides;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedTopic(TopicsModel selectedTopic) {
        this.selectedTopic = selectedTopic;
    }

    public void setRepository(InsightRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onLoaded(boolean isEmpty, final int reqSize) {
        super.onLoaded(isEmpty, reqSize);
        repository.clearCache();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void loadTopics(TopicsModel topicsModel, int position, boolean includeSlides) {
        // A non-null selected topic means loading has already happened. Later calls are ignored,
        // even when they pass a different topic.
        if(getSelectedTopic() != null){
            return;
        }
        setSelectedTopic(topicsModel);
        setSelectedPosition(position);
        // The repository has to be set before fetchSlides, which calls it at once.
        setRepository(InsightRepository.create());
        fetchSlides(false, true);

        //Load slides
        if(includeSlides && slides.current() == null){
            // Requests 10 slides for the topic's category, and only when slides holds no value
            // yet, so slides already loaded are kept.
            SlideRepositoryImpl.getInstance().getCategorySlides(10, false, getSelectedTopic().getCategory(), false)
                    .addOnSuccessListener(slidesModels -> {
                        slides.update(slidesModels);
            });
        }
    }


    public void fetchSlides(boolean isPeriodic, boolean showProgress){
        if(getSelectedPosition() == 0){
            String queryId = newRequestId();
            startLoading(isPeriodic, showProgress, queryId);
            repository.getRelatedInsights(getPageSize(),
                    isPeriodic, null,
                    getSelectedTopic().getCategory(),
                    getSelectedTopic().getTags())
                    .addOnSuccessListener(topicsModels -> {
                        // List.remove drops only the first element equal to the selected topic, so
                        // the topic does not appear among its own related results.
                        topicsModels.remove(getSelectedTopic());
                        loadIfQueryMatches(topicsModels, queryId);
                    })
                    .addOnFailureListener(this::handleError);
        }else if(getSelectedPosition() == 1){
            String queryId = newRequestId();
            startLoading(isPeriodic, showProgress, queryId);
            repository.getLatestInsights(
                    getPageSize(), new String[]{getSelectedTopic().getCategory()}, null, isPeriodic)
                    .addOnSuccessListener(insights -> {
                insights.remove(getSelectedTopic());
                loadIfQueryMatches(insights, queryId);
            })
                    .addOnFailureListener(this::handleError);
        }else if(getSelectedPosition() == 2){
            String queryId = newRequestId();
            startLoading(isPeriodic, showProgress, queryId);
            repository.getPopularInsights(
                    getPageSize(), new String[]{getSelectedTopic().getCategory()}, null, isPeriodic)
                    .addOnSuccessListener(insights -> {
                        insights.remove(getSelectedTopic());
                        loadIfQueryMatches(insights, queryId);
                    })
                    .addOnFailureListener(this::handleError);
        }else if(getSelectedPosition() == 3){
            String queryId = newRequestId();
            startLoading(isPeriodic, showProgress, queryId);
            repository.getFeaturedInsights(
                    getPageSize(), new String[]{getSelectedTopic().getCategory()}, null, isPeriodic)
                    .addOnSuccessListener(insights -> {
                        insights.remove(getSelectedTopic());
                        loadIfQueryMatches(insights, queryId);
                    })
                    .addOnFailureListener(this::handleError);
        }else if(getSelectedPosition() == 4){
            String queryId = newRequestId();
            startLoading(isPeriodic, showProgress, queryId);
            repository.getMemoInsights(
                    getPageSize(), new String[]{getSelectedTopic().getCategory()}, null, isPeriodic)
                    .addOnSuccessListener(insights -> {
                        insights.remove(getSelectedTopic());
                        loadIfQueryMatches(insights, queryId);
                    })
                    .addOnFailureListener(this::handleError);
        }
    }

}
