/*
 * Backs the question detail screen: it works out which question the launching intent refers to,
 * loads that question's author and marked comment, and publishes the question, its top comments
 * and one-shot events through LiveData. init must run first because it creates questionRepository,
 * which the loading, reload and comment-marking methods use; later init calls do nothing.
 * resolveQuestionIntent dispatches on what the intent carries, and each path that finds a question
 * ends in loadQuestionDetails, which runs the restriction check and the final publishing.
 * Navigation is sent as an event carrying a fragment class and an optional extra.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.search.utils.SearcherConfig;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class QuestionDetailViewModel extends BaseViewModel {
    /**
     * Holds the last requested fragment class and extra; navigate is the only method here that
     * sets it.
     */
    public MutableLiveData<Event<Class<? extends BaseFragment>>> navigationEvent = new MutableLiveData<>();
    public MutableLiveData<UserModel> authorData = new MutableLiveData<>();
    public MutableLiveData<UserModel> currentUserData = new MutableLiveData<>();
    /**
     * Set both when a question's marked comment loads and when updateComment marks or unmarks one.
     */
    public MutableLiveData<CommentModel> markedCommentData = new MutableLiveData<>();
    public MutableLiveData<QuestionModel> questionData = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> postedEvent = new MutableLiveData<>();
    /**
     * Uid of the comment a review link points at, set by loadDiscussionComment before the question
     * loads.
     */
    public MutableLiveData<String> commentUidData = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> progressEvent = new MutableLiveData<>();
    /**
     * Set to null as a bare signal once a question has been published.
     */
    public MutableLiveData<Void> refreshEvent = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> restrictedEvent = new MutableLiveData<>();
    public MutableLiveData<List<CommentModel>> commentsData = new MutableLiveData<>();
    /**
     * Created on first use by getCommentRepository.
     */
    public CommentRepository commentRepository;
    /**
     * Created only by getShareHelper; until then shareQuestion does nothing.
     */
    public ShareHelper shareHelper;

    /**
     * Set by init; because it is non-null afterwards, a second init call returns early.
     */
    public DiscussionRepository questionRepository;
    public String shareLink;

    /** The screen's messages; the follow, vote and share helpers it makes post to it too. */
    public final MutableLiveData<Event<String>> messageData = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> loadingEvent = new MutableLiveData<>();
    /** True while a loaded question is being fetched again. */
    public final MutableLiveData<Event<Boolean>> loadingFinishedEvent = new MutableLiveData<>();
    /** The question is gone (missing or deleted): the screen shows it is unavailable. */
    public final MutableLiveData<Event<Boolean>> deletedEvent = new MutableLiveData<>();

    public LiveData<Event<Boolean>> getLoadingEvent() {
        return loadingEvent;
    }

    /**
     * failedState comes from the base class; resetState sets it back to false.
     */
    public LiveData<Event<Boolean>> getErrorEvent() {
        return failedState;
    }

    public LiveData<Event<Boolean>> getUnavailableEvent() {
        return deletedEvent;
    }

    public LiveData<Event<String>> getMessageEvent() {
        return messageData;
    }

    /** Forgets the question shown before, so nothing of it is left when another one resolves. */
    public void resetState() {
        questionData.setValue(null);
        markedCommentData.setValue(null);
        commentUidData.setValue(null);
        commentsData.setValue(null);
        // Clears a failure left over from the previous question.
        failedState.update(new Event<>(false));
    }

    public boolean isNetworkAvailable() {
        return hasInternet();
    }

    public QuestionDetailViewModel(@androidx.annotation.NonNull Application application) {
        super(application);
    }

    public LiveData<UserModel> getCurrentUserData() {
        return currentUserData;
    }

    public String getShareLink2() {
        return shareLink;
    }

    public LiveData<String> getCommentUidData() {
        return commentUidData;
    }

    public LiveData<QuestionModel> getQuestionData() {
        return questionData;
    }

    public QuestionModel getQuestion() {
        return questionData.getValue();
    }

    /** True when the question reloads (loadQuestion): the screen closes its comment sheet. */
    public LiveData<Event<Boolean>> getCloseCommentEvent() {
        return loadingFinishedEvent;
    }

    public LiveData<Event<Boolean>> getRestrictedEvent() {
        return restrictedEvent;
    }

    public LiveData<CommentModel> getMarkedCommentData() {
        return markedCommentData;
    }

    public LiveData<List<CommentModel>> getCommentsData() {
        return commentsData;
    }

    /**
     * Replaces the author and the current user separately, each only when its uid matches, so a
     * user who is both updates both.
     */
    public void refreshUser(UserModel user) {
        if (getAuthorData().getValue() != null && getAuthorData().getValue().getUid().equals(user.getUid())) {
            authorData.setValue(user);
        }

        if (getCurrentUserData().getValue() != null && getCurrentUserData().getValue().getUid().equals(user.getUid())) {
            currentUserData.setValue(user);
        }
    }

    public LiveData<Event<Boolean>> getProgressEvent() {
        return progressEvent;
    }

    /**
     * The follow helper gets messageData so its messages reach this screen, and it targets
     * whichever question is loaded at the time of the call, which is null before loading.
     */
    public UserFollowViewModel createOptionsMenu(BaseActivity activity) {
        UserFollowViewModel viewModel = UserFollowViewModel.create(activity, messageData);
        viewModel.setFollowedUser(getQuestion());
        return viewModel;
    }

    public LiveData<Event<Boolean>> getPostedEvent() {
        return postedEvent;
    }

    public void setProgress(boolean isLoading) {
        progressEvent.setValue(new Event<>(isLoading));
    }

    public LiveData<UserModel> getAuthorData() {
        return authorData;
    }

    /**
     * Same pattern for voting: the helper shares messageData and loads the vote state of the
     * current question.
     */
    public PostVoteViewModel createMoreMenu(BaseActivity activity) {
        PostVoteViewModel moreVM = PostVoteViewModel.fromActivity(activity, messageData);
        moreVM.loadVoteState(getQuestion(), true);

        return moreVM;
    }

    public LiveData<Event<Class<? extends BaseFragment>>> getNavigationEvent() {
        return navigationEvent;
    }

    public void init(BaseActivity activity) {
        if (questionRepository != null) return;

        // The share link extra may be absent, which leaves shareLink null.
        setShareLink(activity.getIntent().getStringExtra("shareLink"));
        questionRepository =
                DiscussionRepository.getInstance();
        resolveQuestionIntent(activity);
    }

    @Nullable
    public Class<? extends BaseFragment> getNavigationTarget() {
        // Reads the content of the last navigation event directly, or returns null when nothing
        // has been requested.
        return navigationEvent.getValue() == null ? null : navigationEvent.getValue().content;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public CommentRepository getCommentRepository() {
        if (commentRepository == null) commentRepository = CommentRepository.create();
        return commentRepository;
    }

    public void loadQuestion() {
        // Reloading needs a question that is already loaded, since its uid is the lookup key.
        if (getQuestion() == null) return;

        // Raised before the fetch so observers of getCloseCommentEvent react first; it is set back
        // to false on both success and failure.
        loadingFinishedEvent.setValue(new Event<>(true));
        questionRepository.clear();

        loadingEvent.setValue(new Event<>(true));
        questionRepository.getQuestionById(getQuestion().getUid())
                .addOnSuccessListener(model -> {
                    loadingEvent.setValue(new Event<>(false));

                    // A missing result, or one marked for deletion, clears the question and raises
                    // deletedEvent instead of publishing.
                    if (model != null && !model.isMark4Deletion()) questionData.setValue(model);
                    else {
                        deletedEvent.setValue(new Event<>(true));
                        questionData.setValue(null);
                    }

                    loadingFinishedEvent.setValue(new Event<>(false));
                })
                .addOnFailureListener(e -> {
                    loadingFinishedEvent.setValue(new Event<>(false));
                    handleError(e);
                });
    }

    public void openShare() {
        // Sharing is offered only for a loaded question with a non-empty share link.
        if (getQuestion() == null || TextUtils.isEmpty(getQuestion().getShareLink())) return;
        navigate(CreatePostFragment.class, null);
    }

    public void openComments() {
        navigate(QuestionDetailFragment.class, null);
    }

    public void openProfile() {
        navigate(CreateQuestionFragment.class, null);
    }

    public ShareHelper getShareHelper(BaseActivity activity) {
        // Built once from the question current at that call; later calls return the same helper
        // even if the question has changed.
        if (shareHelper == null) shareHelper = ShareHelper.create(activity, getQuestion(), messageData, false);
        return shareHelper;
    }

    public final void loadQuestionDetails(QuestionModel model) {
        // A missing or deleted question stops here and raises deletedEvent without publishing
        // anything.
        if (model == null || model.isMark4Deletion()) {
            deletedEvent.setValue(new Event<>(true));
            return;
        }

        // load the author and the marked comment in parallel before publishing the question
        Tasks.forResult(null)
        .continueWithTask(task -> {
            TaskCompletionSource<Void> tcs = new TaskCompletionSource<>();
            // whenAllSuccess succeeds only when both lookups succeed; a failure in either one
            // fails tcs, and the chain ends in handleError.
            Tasks.whenAllSuccess(
                    Tasks.forResult(null).continueWithTask(task1 -> {
                        TaskCompletionSource<Void> tcs1 = new TaskCompletionSource<>();

                        PublicationRepository.getInstance().fetchUserByUid(model.getUserUid())
                                .addOnSuccessListener(userModel -> {
                                    authorData.setValue(userModel);
                                    // The current user is refreshed together with the author,
                                    // taken from the locally known user.
                                    currentUserData.setValue(UserUtils.getCurrentUserModel());
                                    tcs1.trySetResult(null);
                                }).addOnFailureListener(tcs1::trySetException);

                        return tcs1.getTask();
                    }),
                    
                    Tasks.forResult(null).continueWithTask(task1 -> {
                        TaskCompletionSource<Void> tcs1 = new TaskCompletionSource<>();
                        
                        // With no marked comment this branch completes at once, so only the author
                        // fetch is awaited.
                        if (model.getMarkedComment() == null || TextUtils.isEmpty(model.getMarkedComment())) {
                            tcs1.trySetResult(null);
                        } else
                            new CommentRepository(getApp())
                                    .getCommentById(model.getMarkedComment())
                                    .addOnSuccessListener(markedCommentModel -> {
                                        // postValue applies the comment on the main thread later,
                                        // so it may land after the question is published.
                                        markedCommentData.postValue(markedCommentModel);
                                        tcs1.trySetResult(null);
                                    }).addOnFailureListener(tcs1::trySetException);

                        return tcs1.getTask();
                    })
            ).addOnSuccessListener(new CompletionListener(tcs))
            .addOnFailureListener(tcs::trySetException);

            return tcs.getTask();
        }).addOnSuccessListener(aVoid -> {
            // Creators-only questions are withheld from ineligible users: restrictedEvent fires
            // and loading stops, and nothing is published.
            if (model.isCreatorsOnly() && !UserUtils.isEligibleCreator()) {
                restrictedEvent.setValue(new Event<>(true));
                loadingEvent.setValue(new Event<>(false));
            } else {
                FeedRefresher.getInstance().recordView(model, null, false);
                // Starts from an empty list so no comments from an earlier question show while the
                // top three load; a failed fetch also leaves an empty list.
                commentsData.setValue(new ArrayList<>());

                // With zero comments no fetch is made and the empty list stands.
                if (model.getCommentsCount() != 0) {
                    getCommentRepository()
                            .getPopularComments(model.getUid(), null, null, 3, false, true)
                            .addOnSuccessListener((comments) -> commentsData.setValue(comments))
                            .addOnFailureListener((e) -> commentsData.setValue(new ArrayList<>()));
                }

                SessionTracker.getInstance().track(model);
                loadingEvent.setValue(new Event<>(false));
                refreshEvent.setValue(null);
                // Published after loading ends; openComments then requests the comments fragment.
                questionData.setValue(model);
                postedEvent.setValue(new Event<>(true));
                openComments();
            }
        }).addOnFailureListener(this::handleError);
    }

    public void updateComment(CommentModel comment, boolean isMarked) {
        // Requires init and a loaded question; the repository records the mark first, then the
        // in-memory copy follows.
        questionRepository.setMarkedComment(isMarked, comment);
        // The page's question takes the mark as stored, so the list row it is handed back to shows it.
        getQuestion().setMarkedComment(isMarked ? comment.getUid() : null);
        // Answered follows the mark, so unmarking also clears answered.
        getQuestion().setAnswered(isMarked);
        // The comment is published whether it was marked or unmarked.
        markedCommentData.setValue(comment);
    }

    public void resolveQuestionIntent(BaseActivity activity) {
        // Loading shows, and the previous question's state is cleared, before the intent is read.
        loadingEvent.setValue(new Event<>(true));
        resetState();

        // The loader looks under "QA_EXTRA" and calls back with what it finds: a full model, a
        // share link, a uid, a review target or nothing.
        new IntentModelLoader<>()
                .load("QA_EXTRA", activity, new IntentModelLoader.Callback() {
                    @Override
                    public void onModelFound(BaseFirestoreModel model, BaseActivity activity) {
                        QuestionModel questionModel = (QuestionModel) model;
                        loadQuestionDetails(questionModel);
                    }

                    @Override
                    public void onLinkFound(@Nullable String questionShareLink, BaseActivity activity) {
                        // A null link is looked up as an empty string rather than skipped.
                        final String shareLink = questionShareLink == null ? "" : questionShareLink;
                        loadingEvent.setValue(new Event<>(true));

                        questionRepository.getQuestionByLink(shareLink)
                                .addOnSuccessListener(discussionPostModel -> loadQuestionDetails(discussionPostModel))
                                .addOnFailureListener(e -> handleError(e));
                    }

                    @Override
                    public void onUidFound(String postUid, BaseActivity activity) {
                        loadingEvent.setValue(new Event<>(true));
                        questionRepository
                                .getQuestionById(postUid)
                                .addOnSuccessListener((questionModel) -> {
                                    loadQuestionDetails(questionModel);
                                }).addOnFailureListener(e -> handleError(e));
                    }

                    @Override
                    public void onReviewFound(String questionUid, @Nullable String marKCommentUid, BaseActivity activity) {
                        loadDiscussionComment(questionUid, marKCommentUid);
                    }

                    @Override
                    public void onNothingFound(BaseActivity activity) {
                        // An intent with nothing usable is reported as an error with no exception.
                        handleError((Exception) null);
                    }
                });
    }

    public final void loadDiscussionComment(String discussionUid, String markCommentUid) {
        // Both uids are required; a null one throws before any loading starts.
        Preconditions.checkNotNull((Object) discussionUid, (Object) "discussion uid must not be null");
        Preconditions.checkNotNull((Object) markCommentUid, (Object) "discussion comment uid must not be null");

        loadingEvent.setValue(new Event<>(true));

        questionRepository
                .getQuestionById(discussionUid)
                .addOnSuccessListener((questionModel) -> {
                    // Set before loadQuestionDetails so the target comment uid is already in place
                    // when the question is published.
                    commentUidData.setValue(markCommentUid);
                    loadQuestionDetails(questionModel);
                }).addOnFailureListener(this::handleError);
    }

    public void shareQuestion(HostActivity activity) {
        // Sharing does nothing when offline, or before getShareHelper has created the helper.
        if (!isNetworkAvailable()) return;
        if (shareHelper != null) shareHelper.share(getQuestion(), activity);
    }

    public void onQuestionUpdated(QuestionModel question) {
        questionData.setValue(question);
        postMessage("Post updated successfully");
    }

    public void openSearch(SearcherConfig config) {
        // The search config travels as the navigation extra.
        navigate(PresenterFactory.class, config);
    }

    public void navigate(Class<? extends BaseFragment> fragment, @Nullable Object extra) {
        navigationEvent.setValue(new Event<>(fragment, extra));
    }

    public void deleteQuestion(HostActivity activity) {
        if (getQuestion() == null) return;

        // Observes the question's document; each delivered value either refreshes the cache or,
        // when the document is gone or marked for deletion, retires the question.
        BaseRepository.observeDocument(getQuestion(), getQuestion().getClass(), activity, new unnamed.Callback() {
            @Override
            public void onResult(@androidx.annotation.Nullable Object value) {
                QuestionModel latest = (QuestionModel) value;

                if (latest != null) {
                    if (latest.isMark4Deletion()) markDeleted();
                    else AppContainer.getInstance().getQuestionCacheManger().addCache(latest);
                } else markDeleted();
            }

            public final void markDeleted() {
                QuestionModel question = getQuestion();
                // Returns when the question was already cleared, so a repeat callback after
                // deletion does nothing.
                if (question == null) return;

                question.setMark4Deletion(true);

                // Posting the flagged question on the EventBus lets other subscribers drop it, and
                // its cache entry is removed too.
                EventBus.getDefault().post(question);
                AppContainer.getInstance().getQuestionCacheManger().deleteCache(question);
                deletedEvent.setValue(new Event<>(true));
                questionData.setValue(null);
                Toast.makeText(getApp(), "post deleted", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result carrying "QA_EXTRA" for request code 8843 replaces the question
        // with the returned one.
        if (resultCode == Activity.RESULT_OK && data.hasExtra("QA_EXTRA")) {
            if (requestCode == 8843) {
                onQuestionUpdated((QuestionModel) data.getParcelableExtra("QA_EXTRA"));
            }
        }
    }
}
