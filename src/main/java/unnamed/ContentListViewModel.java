/*
 * Loads and pages a list of insights, discussion questions or books for one source. The repository
 * call is picked from the type set by init and from the current sort option. Repositories are
 * created lazily, and onCleared clears only those already created. Each load takes a new request
 * id, and the success listeners pass results through loadIfQueryMatches or loadIfAllowed with that
 * id. init must run before load, because load switches on type and a null String in a switch
 * throws NullPointerException.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * ViewModel holding a list of books, insights or discussion questions of one source.
 */
public class ContentListViewModel extends BaseViewModel {
  public DiscussionRepository discussionRepository;
  public InsightRepository insightsRepository;
  public BooksRepositoryImpl booksRepository;
  public List<? extends BaseFirestoreModel> items = new ArrayList<>();
  public String sortOption;
  public String type;
  public String sourceId;
  public MutableLiveData<Event<Boolean>> loadingState = new MutableLiveData<>();
  public MutableLiveData<UserEntity> userData = new MutableLiveData<>();
  public MutableLiveData<Void> doneSignal = new MutableLiveData<>();

  public ContentListViewModel(Application application) {
    super(application);
  }

  /**
   * Lazily defaults to "Activities", which selects the activity query in load; that value is not
   * among getSortOptions.
   */
  public String getSortOption() {
    if(sortOption ==null){
      setSortOption("Activities");
    }
    return sortOption;
  }

  public String getType() {
    return type;
  }

  /**
   * Returns a new list on each call. The strings must match the case labels in load exactly, or
   * the question switch throws.
   */
  public List<String> getSortOptions() {
    ArrayList<String> sortOptions = new ArrayList<>();
    sortOptions.add("Most Recent");
    sortOptions.add("Most Popular");
    sortOptions.add("Most Answered");
    sortOptions.add("Un Answered");
    return sortOptions;
  }

  /**
   * Created on first use. onCleared checks the field directly, so it clears only repositories that
   * were created.
   */
  public final DiscussionRepository getDiscussionRepository() {
    if (discussionRepository == null) {
      discussionRepository = DiscussionRepository.create();
    }
    return discussionRepository;
  }

  public final InsightRepository getInsightsRepository() {
    if (insightsRepository == null) {
      insightsRepository = InsightRepository.create();
    }
    return insightsRepository;
  }

  public final BooksRepositoryImpl getBooksRepository() {
    if (booksRepository == null) {
      booksRepository = BooksRepositoryImpl.create();
    }
    return booksRepository;
  }

  public List<? extends BaseFirestoreModel> getItems() {
    return items;
  }

  public LiveData<Void> getDoneSignal() {
    return doneSignal;
  }

  /**
   * Only the first call takes effect: once type is set, later calls with another type or sourceId
   * are ignored. The first page is requested with metadata before doneSignal fires.
   */
  public void init(String type,String sourceId){
    //Already initialized: keep the previous values.
    if (this.type != null){
      return;
    }
    //Store instance value for re-use on next use.
    this.type = type;
    this.sourceId =sourceId;
    userData.setValue(UserUtils.getInstance().getUser(sourceId));

    load(false, true);
    doneSignal.setValue(null);
  }

  public LiveData<Event<Boolean>> getLoadingState() {
    return loadingState;
  }

  /**
   * After a refresh, the cache of the repository matching type is cleared, or pending book
   * requests are refreshed; other types do nothing.
   */
  @Override
  public void onLoaded(boolean refresh, int pageNumber) {
    super.onLoaded(refresh, pageNumber);
    if (!refresh) return;  // a next page keeps what the repositories hold
    switch (getType()) {
      case "Insights":
        getInsightsRepository().clearCache();
        break;
      case "DiscussionQA":
        getDiscussionRepository().clearCache();
        break;
      case "Books":
        getBooksRepository().refreshPendingRequests();
        break;
    }

  }

  public String getContentId(){
    return sourceId;
  }

  public void setSortOption(String sortOption) {
    this.sortOption = sortOption;
  }

  @Override
  public void onCleared() {
    if (discussionRepository != null) {
      discussionRepository.clearCache();
    }

    if (booksRepository != null) {
      booksRepository.refreshPendingRequests();
    }
    if (insightsRepository != null) {
      insightsRepository.clearCache();
    }
  }

  /**
   * up is forwarded to each repository call. Metadata is requested only for a non-up load:
   * load(false, true) passes true to startLoading, while load(true, true) passes false.
   */
  public void load(boolean up, boolean includeMetaData) {
    //Marker to ignore results that arrive for earlier requests.
    String currentQuery = newRequestId();
    startLoading(false, includeMetaData && !up, currentQuery);

    switch (type) {
      case "Insights":
        String categoryForInsight = getSortOption();
        // Any other sort option is passed to the repository as the category string.
        if ("Activities".equals(categoryForInsight)) {
          getInsightsRepository().getActivityInsights(getPageSize(), sourceId, up).addOnSuccessListener(data -> {
            loadIfQueryMatches(data, currentQuery);
          }).addOnFailureListener(this::handleError);
        }else{
          getInsightsRepository().getRecentInsights(getPageSize(),categoryForInsight,sourceId,up,true,true).addOnSuccessListener(data -> {
            loadIfQueryMatches(data, currentQuery);
          }).addOnFailureListener(this::handleError);
        }
        break;
      case "DiscussionQA":
        String categoryForQuestion = getSortOption();
        Task<List<QuestionModel>> task;
        if ("Activities".equals(categoryForQuestion)) {
          task = getDiscussionRepository().getActivityQuestions(getPageSize(), sourceId, up);
          task.addOnSuccessListener(data -> {
            loadIfQueryMatches(data, currentQuery);
          }).addOnFailureListener(this::handleError);
        }else{
          switch (categoryForQuestion) {
            case "Most Recent":
              task = getDiscussionRepository().getRecentQuestions(getPageSize(), sourceId, null, up, null);
              break;
            case "Most Popular":
              task =  getDiscussionRepository().getPopularQuestions(getPageSize(), sourceId, null, up, null);
              break;
            case "Most Answered":
              task =  getDiscussionRepository().getMostAnsweredQuestions(getPageSize(), sourceId, null, up, null);
              break;
            case "Un Answered":
              task =  getDiscussionRepository().getUnansweredQuestions(getPageSize(), sourceId, null, up, null);break;
              // An unknown sort option throws here, synchronously from load, before any request
              // starts.
              default:
                throw new IllegalStateException("Unexpected value: " + categoryForQuestion);
          }

          task.addOnSuccessListener(data -> {
            if ("Most Answered".equals(categoryForQuestion)) {
              // allowed is computed from the unfiltered page, before unanswered questions are
              // removed. Example: a page of 10 with 3 zero-comment questions delivers 7, while
              // allowed reflects all 10. The removal needs the returned list to be mutable.
              boolean allowed = BaseViewModel.shouldShowEmpty(data, up);
              //Drop questions that have no answers yet.
              for (Iterator<QuestionModel> iterator = data.iterator(); iterator.hasNext(); ) {
                QuestionModel questionModel = iterator.next();
                if (questionModel.getCommentsCount() <= 0) {
                  iterator.remove();
                }
              }
              loadIfAllowed(data, allowed, currentQuery);
            } else{
              loadIfQueryMatches(data, currentQuery);
            }
          }).addOnFailureListener(this::handleError);
        }
        break;

      case "Books":
        String categoryForBook = getSortOption();
        if ("Activities".equals(categoryForBook)) {
          getBooksRepository().recentActivityBooks(getPageSize(), sourceId, up).addOnSuccessListener(data -> {
            loadIfQueryMatches(data, currentQuery);
          }).addOnFailureListener(this::handleError);
        } else {
          // The sort option is sent as a one-element array together with unixTimestamp.
          getBooksRepository().recentBooks(getPageSize(), sourceId, up, true, "unixTimestamp", new String[]{categoryForBook}).addOnSuccessListener(data -> {
            loadIfQueryMatches(data, currentQuery);
          }).addOnFailureListener(this::handleError);
        }
        break;
    }

    // The return value is unused; the call stores the default sort option if no branch above did,
    // as happens for an unmatched type.
    getSortOption();
    AppLog.flush();
  }

}
