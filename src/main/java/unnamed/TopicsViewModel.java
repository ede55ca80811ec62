/*
 * Holds a list of topics and loads pages of them from the source picked by sourceType. Types 0, 1
 * and 3 use the InsightRepository's read, pinned and recent queries. Type 2 uses a lazily created
 * BookmarkAnalytics for either highlights or context models. initialize must run first: it sets
 * the source, creates the topic repository and starts the first load. Each load tags itself with a
 * fresh request id, passes results with that id to loadIfQueryMatches, and passes failures to
 * handleError. refresh clears both repositories after the base refresh.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

public class TopicsViewModel extends BaseViewModel {

    @Getter
    public List<TopicsModel> topics = new ArrayList<>();

    @Getter
    public BaseFirestoreModel currentModel;

    @Getter
    public int sourceType;

    public BookmarkAnalytics insightRepository;

    @Getter
    public InsightRepository topicRepository;

    /**
     * Read only for source type 2: 0 loads paged highlights, and any other value loads context
     * models.
     */
    public int insightsMode;

    public TopicsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Created on first use with topicRepository as its insight store, which is captured once. It
     * should therefore first be called after initialize has created the topic repository.
     */
    public BookmarkAnalytics getInsightRepository()
    {
        if(insightRepository == null)
        {
            insightRepository = BookmarkAnalytics.create();
            insightRepository.insightStore = topicRepository;
        }
        return insightRepository;
    }

    public void setCurrentModel(@Nullable BaseFirestoreModel currentModel) {
        this.currentModel = currentModel;
    }

    @Override
    public void refresh(boolean loadMore, int page) {
        super.refresh(loadMore, page);

        // topicRepository is used directly, so refresh needs initialize to have run.
        // insightRepository may still be unset and is cleared only when it exists.
        topicRepository.clearCache();

        BaseRepository repository = insightRepository;
        if(repository != null)
            repository.clearAll();
    }

    public void initialize(int type)
    {
        // A non-null topicRepository marks the model as initialized. A later call keeps the first
        // source type and starts no load, for example when the view is recreated.
        if(topicRepository != null)
            return;
        this.setSourceType(type);
        topicRepository = InsightRepository.create();
        loadTopics(false, true);
    }

    public void setInsightsMode(int insightsMode) {
        this.insightsMode = insightsMode;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void loadTopics(boolean useCache, boolean reset)
    {
        // The request id goes to loadIfQueryMatches together with the results, so each response
        // can be matched to the load that issued it.
        final String cacheKey = newRequestId();
        startLoading(reset, useCache, cacheKey);

        switch (getSourceType())
        {
            case 0:
            {
                topicRepository
                        .getReadInsights(getPageSize(), Erudire.getCurrentUserId(), useCache)
                        .addOnSuccessListener(result -> this.loadIfQueryMatches(result, cacheKey))
                        .addOnFailureListener(this::handleError);
            }
            break;

            case 2:
            {
                if(insightsMode == 0)
                {
                    getInsightRepository()
                            .getPagedHighlights(getPageSize(), useCache, "Insights", Erudire.getCurrentUserId(), false)
                            .addOnSuccessListener(results -> {
                                // Highlights are wrapped as topics so that every source fills the
                                // same list type.
                                List<TopicsModel> ret = new ArrayList<>();
                                for(Highlight highlight : results)
                                    ret.add(toTopicsModel(highlight));
                                loadIfQueryMatches(ret, cacheKey);
                            })
                            .addOnFailureListener(this::handleError);
                }
                else
                {
                    getInsightRepository()
                            .fetchContextModels("Insights", Erudire.getCurrentUserId(), getPageSize(), useCache)
                            .addOnSuccessListener(results -> this.loadIfQueryMatches(results, cacheKey))
                            .addOnFailureListener(this::handleError);
                }
            }
            break;

            case 1:
            {
                topicRepository
                        .getPinnedInsights(getPageSize(), useCache)
                        .addOnSuccessListener((result) -> this.loadIfQueryMatches(result, cacheKey))
                        .addOnFailureListener(this::handleError);
            }
            break;

            case 3:
            {
                topicRepository
                        .getRecentInsights(getPageSize(), null, Erudire.getCurrentUserId(), useCache, false, true)
                        .addOnSuccessListener(result -> this.loadIfQueryMatches(result, cacheKey))
                        .addOnFailureListener(this::handleError);
            }
            break;
        }
    };

    /**
     * The topic reuses the highlight's uid and carries the whole highlight under the metadata key
     * "payload"; no other fields are set.
     */
    public TopicsModel toTopicsModel(Highlight highlight) {
        TopicsModel topic = new TopicsModel();
        topic.setUid(highlight.getUid());
        topic.getMetadata().put("payload", highlight);
        return topic;
    }

}
