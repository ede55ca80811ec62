/*
 * Drives a list of discussion questions for one target share link, loaded page by page from a
 * repository. initialize creates the repository once and starts the first fetch. fetchQuestions
 * picks a repository query from the current mode and hands each result to loadIfQueryMatches with
 * that request's id. Observers see changes through LiveData for refreshes, saved questions,
 * navigation and error messages.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.paths.MainFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuestionListViewModel extends BaseViewModel {
   public List<QuestionModel> questions = new ArrayList<>();
   public QuestionRepository repository;
   public String target;
   /**
    * Selects the query in fetchQuestions: 1 popular, 2 trending, 3 most answered, 4 unanswered,
    * and any other value, unset included, recent.
    */
   public MutableLiveData<Integer> mode = new MutableLiveData<>();
   public MutableLiveData<Void> refreshTrigger = new MutableLiveData<>();
   public MutableLiveData<Event<QuestionModel>> questionEvents = new MutableLiveData<>();
   public MutableLiveData<Event<Class<? extends BaseFragment>>> navigationEvents = new MutableLiveData<>();

   public QuestionListViewModel(Application application) {
      super(application);
   }

   public Class<? extends BaseFragment> getStartDestination() {
      return MainFragment.class;
   }

   public String getTarget() {
      return target;
   }

   /** The share link of the content whose discussions the list shows: its target. */
   public String getShareLink() {
      return target;
   }

   public void setShareLink(String shareLink) {
      target = shareLink;
   }

   public List<QuestionModel> getQuestions() {
      return questions;
   }

   public int getMode() {
      // An unset value reads as 0, so before setMode the list uses the recent-questions query.
      return mode.getValue() == null ? 0 : mode.getValue();
   }

   public LiveData<Event<QuestionModel>> getQuestionEvents() {
      return questionEvents;
   }

   public LiveData<Event<Class<? extends BaseFragment>>> getNavigationEvents() {
      return navigationEvents;
   }

   public LiveData<Void> getRefreshEvents() {
      return refreshTrigger;
   }

   public Class<? extends BaseFragment> getNavigationTarget() {
      // Gives null before navigate has posted an event, otherwise the current event's content cast
      // to a fragment class.
      return navigationEvents.getValue() == null ? null : (Class) navigationEvents.getValue().content;
   }

   public void navigate(Class<? extends BaseFragment> fragment, Object data) {
      navigationEvents.setValue(new Event<>(fragment, data));
   }
   
   public QuestionRepository getRepository() {
      return repository;
   }

   @Override
   public void onConnectionChanged(boolean connected, int type) {
      super.onConnectionChanged(connected, type);
      // Requires initialize to have run, since repository stays null until then.
      repository.clear();
   }

   public void setMode(int mode) {
      this.mode.setValue(mode);
   }

   public void initialize(final String target) {
      // Makes setup run once per instance, so a later call with another target is ignored.
      if(repository != null) {
         return;
      }
      setLoading(false);
      setTarget(target);
      repository = DiscussionRepository.createRepository();
      // Loads the first page with force set, then fires refreshTrigger so observers redraw.
      fetchQuestions(false, true);
      refreshTrigger.setValue(null);
   }

   public void setTarget(String target) {
      this.target = target;
   }  

   public LiveData<Event<String>> getErrorEvents() {
      return errorMessage;
   }

   public void fetchQuestions(final boolean fetchMore, final boolean force) {
      // Each success callback below passes this id to loadIfQueryMatches with the results.
      final String key = newRequestId();
      startLoading(!fetchMore, force, key);

      // Example: mode 3 calls getMostAnsweredQuestions, while mode 0 or 5 falls to default and
      // calls getRecentQuestions.
      switch(getMode()) {
         default:
            repository.getRecentQuestions(getPageSize(), null, null, fetchMore, getTarget())
               .addOnSuccessListener(e -> loadIfQueryMatches(e, key))
               .addOnFailureListener(this::handleError);
            break;
         case 4:
            repository.getUnansweredQuestions(getPageSize(), null, null, fetchMore, getTarget())
               .addOnSuccessListener(e -> loadIfQueryMatches(e, key))
               .addOnFailureListener(this::handleError);
            break;
         case 2:
            repository.getTrendingQuestions(getPageSize(), null, null, fetchMore, getTarget())
               .addOnSuccessListener(e -> loadIfQueryMatches(e, key))
               .addOnFailureListener(this::handleError);
            break;
         case 3:
            repository.getMostAnsweredQuestions(getPageSize(), null, null, fetchMore, getTarget())
               .addOnSuccessListener(e -> {
                  // keep only the questions that have at least one comment
                  Iterator<QuestionModel> iterator = e.iterator();
                  while(iterator.hasNext()) {
                     // A question with 0 comments is removed, so this page can hold fewer than
                     // getPageSize items.
                     if(iterator.next().getCommentsCount() <= 0L) {
                        iterator.remove();
                     }
                  }
                  loadIfQueryMatches(e, key);
               })
               .addOnFailureListener(this::handleError);
            break;
         case 1:
            repository.getPopularQuestions(getPageSize(), null, null, fetchMore, getTarget())
               .addOnSuccessListener(e -> loadIfQueryMatches(e, key))
               .addOnFailureListener(this::handleError);
            break;
      }
   }

   public void onQuestionSaved(QuestionModel question) {
      if(question.isNewContent()) {
         // A new question is only posted, tracked and announced in modes 0 and 5; in any other
         // mode nothing happens.
         if(getMode() == 0 ||
            getMode() == 5) {
            questionEvents.setValue(new Event<>(question));
            EventTracker.getInstance(getApp())
               .logPostCreated();
            StringUtils2.postMessage("post added successfully", errorMessage);
         }
      }
      else {
         // An edited question is posted in every mode, with an update message.
         questionEvents.setValue(new Event<>(question));
         StringUtils2.postMessage("post updated successfully", errorMessage);
      }
   }
}
