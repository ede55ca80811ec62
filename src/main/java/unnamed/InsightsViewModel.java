/*
 * Drives the insights screen: it keeps the chosen topic, section and search query in LiveData,
 * exposes status, error, toast, delete and loading events, and loads lists from an
 * InsightDataSource. loadInitialData must run first because it creates the repository; it then
 * either posts the saved search query to toastLiveData or calls reloadTopics. reloadTopics sets
 * the status and page size and calls loadInsights. loadInsights makes one request for the selected
 * section or search, or six parallel requests that become the home sections. Each load gets an id
 * from newRequestId, results reach loadIfQueryMatches with that id, and failures go to
 * handleError.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.paths.insight.utils.SectionTopicModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class InsightsViewModel extends BaseViewModel {

    /**
     * Null until loadInitialData, which uses that null to run only once. The load methods call it
     * directly, so loadInitialData must run before them.
     */
    public InsightDataSource repository;

    //Events Observables
    public MutableLiveData<TopicsModel> topicLiveData = new MutableLiveData<>();
    public MutableLiveData<SectionTopicModel> sectionLiveData = new MutableLiveData<>();
    public MutableLiveData<Event<Integer>> statusLiveData = new MutableLiveData<>();
    public MutableLiveData<String> searchQueryLiveData = new MutableLiveData<>();
    public MutableLiveData<Void> loadedEvent = new MutableLiveData<>();
    public MutableLiveData<Event<String>> errorLiveData = new MutableLiveData<>();

    public List<TopicsModel> topics = new ArrayList<>();
    /**
     * Set to 4 by loadInitialData and used as the page size by reloadTopics when no search or
     * section is active.
     */
    public int pageIndex;
    public MutableLiveData<Event<String>> toastLiveData = new MutableLiveData<>();
    /** The uid of an insight deleted from the list; its row removes itself. */
    public MutableLiveData<Event<String>> deleteEvent = new MutableLiveData<>();
    /** The list's loading state; loadInsights clears it when it starts a fetch. */
    public MutableLiveData<Event<Boolean>> loadingEvent = new MutableLiveData<>();

    public InsightsViewModel(Application application) {
        super(application);
    }

    public void clearSection() {
        sectionLiveData.setValue((SectionTopicModel) null);
        reloadTopics(false);
    }

    public List<TopicsModel> getTopics() {
        return topics;
    }

    public LiveData<Event<String>> getToastMessage() {
        return toastLiveData;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorLiveData;
    }

    public LiveData<Void> getLoadedEvent() {
        return loadedEvent;
    }

    public LiveData<Event<Integer>> getStatus() {
        return statusLiveData;
    }

    public LiveData<SectionTopicModel> getSectionLiveData() {
        return sectionLiveData;
    }

    public LiveData<TopicsModel> getTopicLiveData() {
        return topicLiveData;
    }

    public void setTopic(TopicsModel topic) {
        topicLiveData.setValue(topic);
    }

    public LiveData<Event<String>> getDeleteEvent() {
        return deleteEvent;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public void onConnectionChanged(boolean isOnline, int prevState) {
        super.onConnectionChanged(isOnline, prevState);
        repository.clearCache();
    }

    public String getSearchQuery() {
        return searchQueryLiveData.getValue();
    }

    /**
     * Picks the page size and status by mode. With no search text and no section, it sets status 0
     * and page size pageIndex (4 after loadInitialData) and erases the saved query. Otherwise it
     * sets page size 20 and status 1. Either way it then forces a refetch through
     * loadInsights(false, true).
     */
    public final void reloadTopics(boolean restart) {
        //noinspection unchecked
        statusLiveData.setValue((Event<Integer>) null);
        if (TextUtils.isEmpty(getSearchQuery()) && getSelectedSection() == null) {

            // The section is already null on this branch, so this only re-emits null to section
            // observers when not restarting.
            if (!restart)
                sectionLiveData.setValue((SectionTopicModel) null);
            
            statusLiveData.setValue(new Event<>(0));
            // An empty query becomes null here, so getSearchQuery afterwards returns null rather
            // than an empty string.
            searchQueryLiveData.setValue((String) null);
            setPageSize(getPageIndex());

            PreferenceHelper.saveSearchQuery((Context) getApp(), null);
        } else {
            setPageSize(20);
            statusLiveData.setValue(new Event<>(1));
        }
        loadInsights(false, true);
    }

    public SectionTopicModel getSelectedSection() {
        return sectionLiveData.getValue();
    }

    public InsightDataSource getRepository() {
        return repository;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * A second call returns early because repository is already set. A saved query is handed to
     * StringUtils2.postEvent with toastLiveData instead of triggering reloadTopics. loadedEvent
     * fires on both paths.
     */
    public void loadInitialData() {

        if (repository != null)
            return;

        repository = new InsightRepository(getApp());
        setPageIndex(4);

        String savedQuery = PreferenceHelper.getSearchQuery(getApp());

        if (!TextUtils.isEmpty(savedQuery))
            StringUtils2.postEvent(savedQuery, toastLiveData);
        else
            reloadTopics(false);

        loadedEvent.setValue((Void) null);
    }

    /**
     * Persists the query so loadInitialData can find it later, then reloads.
     */
    public void setSearchQuery(String query) {
        searchQueryLiveData.setValue(query);
        PreferenceHelper.saveSearchQuery(getApp(), query);
        reloadTopics(true);
    }

    /** Loads the list from the cache, or from the server when forceRefresh is set. */
    public void loadInsights(boolean forceRefresh) {
        loadInsights(false, forceRefresh);
    }

    /**
     * The first branch serves a search or a selected section with a single request. The else
     * branch builds the home sections from the topics saved in preferences.
     */
    public void loadInsights(boolean clearCache, boolean forceRefresh) {

        //noinspection unchecked
        loadingEvent.setValue(new Event(Boolean.valueOf(false)));

        if (!TextUtils.isEmpty(getSearchQuery()) || getSelectedSection() != null) {
            String[] query = {getSearchQuery()};
            String request = newRequestId();
            // Passes !clearCache as startLoading's first argument, whereas the home branch below
            // always passes true.
            startLoading(!clearCache, forceRefresh, request);

            // A search with no section falls back to the popular request. Any type that the switch
            // does not list throws RuntimeException.
            String requestType  = getSelectedSection() == null ? "popularInsightRequest" : getSelectedSection().getRequestType();
            Preconditions.requireNotNull(requestType, "request type must not be null");
            Task<List<TopicsModel>> listTask;

            switch (requestType) {
                case "trendingInsightRequest" :
                    listTask = repository.getTrendingInsights(getPageSize(), query, null, clearCache);
                    break;
                case "popularInsightRequest" :
                    listTask = repository.getPopularInsights(getPageSize(), query, null, clearCache);
                    break;
                case "premiumInsightRequest" :
                    listTask = repository.getPremiumInsights(getPageSize(), query, null, clearCache);
                    break;
                case "freeInsightRequest" :
                    listTask = repository.getFreeInsights(getPageSize(), query, null, clearCache);
                    break;
                case "paidInsightRequest" :
                    listTask = repository.getPaidInsights(getPageSize(), query, null, clearCache);
                    break;
                case "recentInsightRequest" :
                    listTask = repository.getRecentInsightsSorted(getPageSize(), query, null, clearCache, true);
                    break;
                default:
                    throw new RuntimeException("Not a valid request");
            }

            // The request id captured before the call travels with the result to
            // loadIfQueryMatches.
            listTask.addOnSuccessListener(insightList -> loadIfQueryMatches(insightList, request))
                    .addOnFailureListener(this::handleError);
        } else {
            // Topic ids saved in preferences filter five of the six home queries; the suggested
            // query takes only a count.
            String[] topicIds = PreferenceHelper.getSelectedTopics().toArray(new String[0]);
            String request = newRequestId();
            startLoading(true, forceRefresh, request);
            int page = getPageSize();

            // six requests, one per section
            Tasks.forResult(null)

                    // fire concurrent queries
                    .continueWithTask(task -> {
                        // Tasks.whenAllSuccess keeps the order of this list, so list index i
                        // identifies the section: 0 recent, 1 trending, 2 suggested (5 items), 3
                        // premium, 4 free, 5 paid. If any task fails, the whole chain fails and
                        // reaches handleError.
                        List<Task<List<TopicsModel>>> taskList = new ArrayList<>();
                        taskList.add(repository.getRecentInsightsSorted(page, topicIds, null, false, true));
                        taskList.add(repository.getTrendingInsights(page, topicIds, null, false));
                        taskList.add(repository.getSuggestedInsights(5));

                        taskList.add(repository.getPremiumInsights(page, topicIds, null, false));
                        taskList.add(repository.getFreeInsights(page, topicIds, null, false));
                        taskList.add(repository.getPaidInsights(page, topicIds, null, false));
                        return Tasks.whenAllSuccess(taskList);
                    })

                    // wait for all the queries to complete
                    .continueWithTask(task -> {

                        // If the combined task failed, getResult throws and the chain fails, so
                        // the cast below only sees successful results.
                        Object taskResult = task.getResult();
                        Preconditions.checkNotNull(taskResult);
                        List<List<TopicsModel>> list = (List<List<TopicsModel>>) taskResult;

                        List<SectionTopicModel> result = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            List<TopicsModel> topicsModels = list.get(i);
                            // Sorts by item image in descending order, treating null as empty, so
                            // items without an image go last: images "b", null, "a" become "b",
                            // "a", null.
                            Collections.sort(topicsModels, (l, r) -> {

                                String left = l.getItemImage() == null ? "" : l.getItemImage();
                                String right = r.getItemImage() == null ? "" : r.getItemImage();
                                return right.compareTo(left);
                            });

                            // Empty lists add no section, so the result can hold fewer than six
                            // sections, and an index i no longer matches a position in it.
                            if (topicsModels.isEmpty())
                                continue;

                            if (i == 0)
                                result.add(createSection(topicsModels, "New", null, "recentInsightRequest", page, true));

                            if (i == 1) {
                                result.add(createSection(topicsModels, "Trending \uD83D\uDD25",
                                        "Recent hot insight",
                                        "trendingInsightRequest", page, true));
                            }
                            // This is the only section that is created collapsed.
                            if (i == 2) {
                                result.add(createSection(topicsModels, "Based on Reading Habit", null,
                                        "suggestionInsight", page, false));
                            }

                            if (i == 3) {
                                result.add(createSection(topicsModels, "Premium",
                                        "For subscribed members only",
                                        "premiumInsightRequest", page, true));
                            }

                            if (i == 4) {
                                result.add(createSection(topicsModels, "Free Access",
                                        "Free insight for daily digest",
                                        "freeInsightRequest", page, true));
                            }

                            // Removes the paid items for which AppUtils.shouldHide returns true,
                            // and drops the section if none remain.
                            if (i == 5) {

                                Iterator<TopicsModel> iterator = topicsModels.iterator();
                                while (iterator.hasNext()) {

                                    TopicsModel next = iterator.next();
                                    if (AppUtils.shouldHide(next, getApp()))
                                        iterator.remove();
                                }

                                if (!topicsModels.isEmpty()) {
                                    SectionTopicModel sectionTopicModel = createSection(topicsModels, "Paid",
                                            "Unlocked to read",
                                            "paidInsightRequest", page, true);
                                    result.add(sectionTopicModel);
                                }
                            }
                        }
                        return Tasks.forResult(result);
                    }).addOnSuccessListener(insightList -> loadIfQueryMatches(insightList, request))
                    .addOnFailureListener(this::handleError);
        }
    }

    /**
     * position receives whatever the caller passes; loadInsights passes the page size.
     */
    public final SectionTopicModel createSection(List<TopicsModel> topicsModels, String title, String desc,
                                            String requestType, int position, boolean isExpanded) {
        SectionTopicModel sectionTopicModel = new SectionTopicModel(title, requestType);
        sectionTopicModel.setDescription(desc);
        sectionTopicModel.setListData(topicsModels);
        sectionTopicModel.setPosition(position);
        sectionTopicModel.setExpanded(isExpanded);
        return sectionTopicModel;
    }

    /**
     * Setting null does not reload here; clearSection both clears and reloads.
     */
    public void setSection(SectionTopicModel section) {
        sectionLiveData.setValue(section);
        if (section != null)
            reloadTopics(true);
    }
}
