/*
 * Holds the state of a comment screen and turns its user actions into single-use LiveData events.
 * `init` must run first, because it creates the repository and stores the query that nearly every
 * other method dereferences. Loading happens in two stages: a task chain first resolves the
 * context model the comments belong to, then fetches comments by sort option, search text or
 * thread. Each load gets a request id from `newRequestId`, which is handed both to `startLoading`
 * and to `loadIfQueryMatches`. Click handlers mostly post the clicked view holder or comment to an
 * event stream for the view to act on, some after a repository write.
 */
package com.evrovan.erudirereader.comment.handler;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.comment.CommentActivity;
import com.evrovan.erudirereader.exceptions.DocumentNotFoundException;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.AppContainer;
import unnamed.BaseViewModel;
import unnamed.CommentAction;
import unnamed.CommentCache;
import unnamed.CommentChange;
import unnamed.CommentFactory;
import unnamed.CommentRepository;
import unnamed.CommentViewHolder;
import unnamed.ContentQuery;
import unnamed.Event;
import unnamed.RepliesResult;
import unnamed.ReplyLoadState;
import unnamed.RepositoryContext;
import unnamed.StringUtils2;
import unnamed.SubCommentSelection;
import unnamed.ValueCache;
import unnamed.AuthUserImpl;
import org.greenrobot.eventbus.EventBus;
import unnamed.Preconditions;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import unnamed.MutableLiveData;
import unnamed.CommentRatingHelper;

/**
 * Shared by the comment list and the sub-comment screen; the `Event` wrappers on most streams
 * carry one-off actions, while the plain LiveData fields hold current state.
 */
public class CommentViewModel extends BaseViewModel{
    public MutableLiveData<Event<CommentAction>> replyEvents = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> loadingEvents = new MutableLiveData<>();
    public MutableLiveData<Event<CommentModel>> commentEvents = new MutableLiveData<>();
    public MutableLiveData<BaseFirestoreModel> contextModelLive = new MutableLiveData<>();
    public MutableLiveData<Event<CommentChange>> actionEvents = new MutableLiveData<>();
    /**
     * Sort order: 0 is oldest, 1 is recent and 2 is popular, as `loadReplyPage` maps them onto
     * request names.
     */
    public MutableLiveData<Integer> sortOption = new MutableLiveData<>();
    public MutableLiveData<Event<CommentAction>> moveEvents = new MutableLiveData<>();
    public MutableLiveData<Event<CommentAction>> hideEvents = new MutableLiveData<>();
    public MutableLiveData<Event<CommentViewHolder>> likeEvents = new MutableLiveData<>();
    public MutableLiveData<Event<CommentViewHolder>> subReplyEvents = new MutableLiveData<>();
    public MutableLiveData<Event<CommentChange>> attachEvents = new MutableLiveData<>();
    public MutableLiveData<Event<CommentModel>> highlightEvents = new MutableLiveData<>();
    public MutableLiveData<ReplyLoadState> loadStateLive = new MutableLiveData<>();
    public MutableLiveData<Event<RepliesResult>> repliesLoadedEvents = new MutableLiveData<>();
    public MutableLiveData<Event<ReplyLoadState>> loadFailedEvents = new MutableLiveData<>();
    public MutableLiveData<Event<CommentViewHolder>> removeEvents = new MutableLiveData<>();
    public MutableLiveData<Event<CommentViewHolder>> flagEvents = new MutableLiveData<>();
    /**
     * At most one comment is marked selected through `selectComment`, which clears the flag on the
     * previous value before storing a new one.
     */
    public MutableLiveData<CommentModel> selectedComment = new MutableLiveData<>();
    public MutableLiveData<Event<String>> toastMessages = new MutableLiveData<>();
    /**
     * Receives the selection the sub-comment screen leaves behind, delivered by the observer built
     * in `openSubComments`.
     */
    public MutableLiveData<SubCommentSelection> contextSelectionEvents = new MutableLiveData<>();
    public List<CommentModel> comments = new ArrayList<>();

    public boolean isLoadingMore = false;

    /**
     * Null until `init` runs; `init` also uses it as its guard, so a second `init` call does
     * nothing.
     */
    public RepositoryContext repository;
    /**
     * Describes what is being commented on; its `model` starts out possibly null and is filled in
     * by the first load that resolves it.
     */
    public ContentQuery<?> dataBuilder;

    public int commentCount;

    /**
     * Created lazily by `getContextHolder`.
     */
    public SubCommentSelection contextHolder;
    /**
     * The one pending observer that waits for a sub-comment selection; reset to null once it has
     * delivered a selection or its activity is destroyed.
     */
    public DefaultLifecycleObserver lifecycleObserver;

    public int listPosition;

    /**
     * Stays null until first set; `isSubmitting` reads null as false, and `refreshComments` does
     * nothing while it is true.
     */
    public MutableLiveData<Boolean> submittingState = new MutableLiveData<>();

    public Map<String, Integer> positionByUid = new HashMap<>();
    /**
     * A LinkedHashMap, so iterating the keys follows the order in which they were first added.
     */
    public Map<String, Deque<Object>> pendingActions = new LinkedHashMap<>();

    /**
     * Created only on demand by `getLoadEvents`, so refreshes triggered before anyone asks for
     * that stream notify nobody.
     */
    public MutableLiveData<Void> refreshTrigger;

    public CommentViewModel(Application application) {
        super(application);

        // Reset Default to OLDEST on first provision
        sortOption.setValue(0);
    }

    public final void triggerRefresh() {
        // Without a stream there is no one to notify, so nothing is created here.
        if (refreshTrigger == null) {
            return;
        }
        // The Void value carries nothing; only the notification itself matters.
        refreshTrigger.setValue(null);
    }

    /** Fires before a fresh load replaces the comment list (see triggerRefresh). */
    public LiveData<Void> getLoadEvents() {
        if (refreshTrigger == null) {
            refreshTrigger = new MutableLiveData<>();
        }
        return refreshTrigger;
    }

    public void showLoading(){
        loadingEvents.setValue(new Event<>(true));
    }

    public void postEmptyMessage(){
        // Posts an empty-string message event; `getMessageText` reads this as null, so the next
        // `refreshComments` takes the sort-order path instead of the search path.
        setMessage(null, null);
    }

    public LiveData<Event<CommentModel>> getCommentEvents() {
        return commentEvents;
    }

    public LiveData<Event<CommentChange>> getActionEvents() {
        return actionEvents;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public LiveData<Event<CommentViewHolder>> getRemoveEvents(){
        return removeEvents;
    }

    public List<CommentModel> getComments() {
        return comments;
    }

    public int getSortOption(){
        Integer option = sortOption.getValue();
        // Throws if the sort value has been cleared; the constructor sets 0 so that this check
        // passes from the start.
        Preconditions.checkNotNull(option);
        return option;
    }

    public LiveData<Event<ReplyLoadState>> getLoadFailedEvents() {
        return loadFailedEvents;
    }

    @Override
    public void onConnectionChanged(boolean enabled, int state) {
        super.onConnectionChanged(enabled, state);
        // Requires that `init` has already set the repository.
        repository.reset();
    }

    public String getMessageText(){
        String message = toastMessages.getValue() == null ? null : toastMessages.getValue().content;
        // Collapses both a missing event and an empty string to null, so callers need only one
        // emptiness check.
        return TextUtils.isEmpty(message) ? null : message;
    }

    public final void setSubmitting(boolean isSubmitting){
        submittingState.setValue(isSubmitting);
    }

    public LiveData<ReplyLoadState> getLoadStateLive() {
        return loadStateLive;
    }

    public void setLoadingMore(boolean loadingMore) {
        isLoadingMore = loadingMore;
    }

    public LiveData<Event<Boolean>> getLoadingEvents(){
        return loadingEvents;
    }

    public void changeSortOption(int optionSort){
        // The reload keeps the status flag, and it is skipped entirely while a submission is in
        // progress.
        sortOption.setValue(optionSort);
        refreshComments(false, false, true);
    }

    public LiveData<SubCommentSelection> getContextSelectionEvents() {
        return contextSelectionEvents;
    }

    public void loadCommentAndHighlight(String commentUid){
        // When offline, it returns without showing a loading state or an error.
        if (!hasInternet()) {
            return;
        }

        // Change sort option to Oldest
        sortOption.setValue(0);

        // While this flag is set, `refreshComments` returns early, so a sort change cannot start a
        // competing load; both final listeners clear it.
        setSubmitting(true);
        // The same id is passed to `startLoading` and to `loadIfQueryMatches`, tying the result
        // back to this particular request.
        String requestId = newRequestId();
        startLoading(false, true, requestId);

        // Starts from a completed task so that each step below runs as a continuation; the first
        // continuation just completes again.
        Tasks.forResult((Void) null)
                .continueWithTask(task -> Tasks.forResult((Void) null))
                .continueWithTask(previousTask -> {
                    TaskCompletionSource<BaseFirestoreModel> task = new TaskCompletionSource<>();

                    // Three cases: no model yet (fetch it), a comment model not yet marked deleted
                    // (check its context document), or anything else (use it as is).
                    BaseFirestoreModel contextModel = dataBuilder.model;

                    if (contextModel == null) {
                        Task<BaseFirestoreModel> contextTask;
                        // The page key, read as a document key, is used to fetch the model, with
                        // its class derived from the content source. Without a key the result is
                        // null, and the next step then fails with DocumentNotFoundException.
                        if (!TextUtils.isEmpty(dataBuilder.nextPageKey)) {
                            contextTask = repository.fetchAs(dataBuilder.nextPageKey, CommentRatingHelper.getModelClass(dataBuilder.contentSource));
                        } else {
                            contextTask = BaseRepository.completedTask(null);
                        }

                        contextTask.addOnSuccessListener(model -> {
                            if (model != null) {
                                contextModelLive.setValue(model);
                                dataBuilder.setModel(model);
                                task.trySetResult(model);
                            } else {
                                // model is null, so we set it to null
                                contextModelLive.setValue(null);
                                task.trySetResult(null);
                            }
                        }).addOnFailureListener(task::trySetException);

                    } else if (contextModel instanceof CommentModel && !contextModel.isMark4Deletion()) {
                        CommentModel cModel = (CommentModel) dataBuilder.model;
                        // Reads the document that the comment's context uid points to, to find out
                        // whether it has been marked for deletion since the model was loaded.
                        BaseFirestoreModel.getRef(dataBuilder.model.getContextUid(), cModel.getContentSource()).get()
                                .addOnSuccessListener(documentSnapshot -> {
                                    boolean isDeleted = false;
                                    // A document without the `mark4Deletion` field counts as not
                                    // deleted.
                                    if (documentSnapshot.contains("mark4Deletion")) {
                                        isDeleted = documentSnapshot.getBoolean("mark4Deletion");
                                    }

                                    if (isDeleted) {
                                        dataBuilder.model.setMark4Deletion(true);

                                        // The first completion wins, so in the deleted case this
                                        // null is the step's result and the trySetResult below has
                                        // no effect.
                                        task.setResult(null);
                                        contextModelLive.setValue(null);
                                    } else {
                                        contextModelLive.setValue(dataBuilder.model);
                                    }
                                    task.trySetResult(dataBuilder.model);
                                })
                                .addOnFailureListener(task::trySetException);
                    } else {
                        task.trySetResult(dataBuilder.model);
                    }

                    return task.getTask();
                })
                .continueWithTask(previousTask -> {
                    // Runs whether the previous step succeeded or failed, and decides only by
                    // looking at `dataBuilder.model`, not at the previous result.
                    TaskCompletionSource<List<CommentModel>> taskSource = new TaskCompletionSource<>();

                    if (dataBuilder.model == null) {
                        // Sends the chain to the failure listener, which clears submitting and
                        // calls handleError.
                        taskSource.trySetException(new DocumentNotFoundException("Context model not found"));
                        return taskSource.getTask();
                    }

                    // Fetches one page of the thread that contains the target comment, sized by
                    // `getPageSize`.
                    repository.getThread(dataBuilder.contextUid, commentUid, getPageSize())
                            .addOnSuccessListener(taskSource::trySetResult)
                            .addOnFailureListener(taskSource::trySetException);

                    return taskSource.getTask();
                })
                .addOnSuccessListener(result -> {
                    setSubmitting(false);
                    // Lookup order is the in-memory cache (created on first use), then
                    // `loadComment`; anything found by the second lookup is stored in the cache
                    // for next time.
                    CommentCache commentCache = CommentCache.getInstance();
                    if (commentCache.cache == null) {
                        commentCache.cache = new ValueCache<>();
                    }
                    CommentModel model = commentCache.cache.get(commentUid);
                    if (model == null) {
                        model = CommentCache.loadComment(commentUid);
                        if (model != null) {
                            commentCache.cache.put(commentUid, model);
                        }
                    }

                    if (model != null) {
                        // `contains` and `indexOf` match by equals, so the flag is set on the list
                        // element equal to the cached model, not on the cached object itself.
                        if (result.contains(model)) {
                            int highlightIndex = result.indexOf(model);
                            result.get(highlightIndex).setHighlight(true);
                        }

                        // The list is handed over before the highlight event is posted.
                        loadIfQueryMatches(result, requestId);
                        highlightEvents.setValue(new Event<>(model));
                    } else if (result != null) {
                        loadIfQueryMatches(result, requestId);

                        showError("Comment not found");
                    }
                })
                .addOnFailureListener(error -> {
                    // Clearing the flag first means that later refreshes are not blocked after an
                    // error.
                    setSubmitting(false);
                    handleError(error);
                });
    }

    public LiveData<Event<CommentModel>> getHighlightEvents() {
        return highlightEvents;
    }

    // Keep position of item while on recycler view
    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public LiveData<CommentModel> getSelectedComment() {
        return selectedComment;
    }

    public void postMessage(final String message) {
        StringUtils2.postMessage(message, errorMessage);
    }

    public LiveData<BaseFirestoreModel> getContextModelLive() {
        return contextModelLive;
    }

    public LiveData<Event<CommentAction>> getHideEvents() {
        return hideEvents;
    }

    public LiveData<Event<CommentAction>> getReplyEvents() {
        return replyEvents;
    }

    public LiveData<Event<String>> getToastEvents() {
        return toastMessages;
    }

    public LiveData<Event<CommentViewHolder>> getLikeEvents() {
        return likeEvents;
    }

    public LiveData<Event<CommentChange>> getAttachEvents() {
        return attachEvents;
    }

    public LiveData<Event<CommentViewHolder>> getSubReplyEvents() {
        return subReplyEvents;
    }

    public LiveData<Integer> getSortOptionLive() {
        return sortOption;
    }

    public LiveData<Event<CommentViewHolder>> getFlagEvents() {
        return flagEvents;
    }

    public SubCommentSelection getContextHolder(){
        // Created on first access, so this never returns null.
        if (contextHolder == null){
            contextHolder = new SubCommentSelection();
        }
        return contextHolder;
    }

    public Map<String, Integer> getPositionByUid() {
        return positionByUid;
    }

    public ContentQuery getDataBuilder() {
        return dataBuilder;
    }

    public int getListPosition() {
        return listPosition;
    }

    public Map<String, Deque<Object>> getPendingActions() {
        return pendingActions;
    }

    public LiveData<Event<RepliesResult>> getRepliesLoadedEvents(){
        return repliesLoadedEvents;
    }

    public LiveData<Event<CommentAction>> getMoveEvents() {
        return moveEvents;
    }

    public final boolean isCurrentUserAuthor(){
        BaseFirestoreModel model = dataBuilder.model;
        // The short-circuit means the signed-in user is looked up only when the context model has
        // an owner uid. If that lookup happens with no user signed in, requireNonNull throws. The
        // cast assumes the current user is an AuthUserImpl.
        return model != null && model.getUserUid() != null &&
                model.getUserUid().equals(((AuthUserImpl) Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser())).userInfo.uid);
    }

    public boolean isSubmitting(){
        // A state that was never set counts as not submitting.
        return submittingState.getValue() == null ? false : submittingState.getValue();
    }

    public MutableLiveData<Event<String>> getMessageLive() {
        return errorMessage;
    }

    public boolean isLoadingMoreState(){
        return isLoadingMore;
    }

    public void onReplyClicked(CommentViewHolder cHolder) {
        // Pairs the holder with the comment currently bound to it, so the observer gets both in
        // one event.
        replyEvents.setValue(new Event<>(new CommentAction(cHolder, cHolder.binding.comment)));
    }

    public void onSubReplyClicked(CommentViewHolder cHolder) {
        subReplyEvents.setValue(new Event<>(cHolder));
    }

    public void loadSubComments(String parentUid) {
        // Throws on a null parent; otherwise it asks the repository to clear the sub-comments
        // stored under that parent.
        Preconditions.checkNotNull(parentUid, "subCommentParent cannot be null");
        repository.clearSubComments(parentUid);
    }

    public void updateCache(CommentModel model) {
        // A comment marked for deletion is removed from the cache manager; any other comment is
        // added.
        if (model.isMark4Deletion()){
            AppContainer.getInstance()
                    .getCommentCacheManager()
                    .deleteCache(model);
        } else {
            AppContainer.getInstance().
                    getCommentCacheManager()
                    .addCache(model);
        }
    }

    public void onFlagClicked(CommentViewHolder cHolder) {
        flagEvents.setValue(new Event<>(cHolder));
    }

    public void openSubComments(CommentModel model, BaseActivity activity) {
        // A comment already marked open is not opened a second time.
        if (model.isCommentOpenForSub()){
            return;
        }

        // One observer is reused until it takes a selection or its activity is destroyed; it is
        // added to the activity lifecycle before the sub-comment screen starts.
        if (lifecycleObserver == null){
            lifecycleObserver = new DefaultLifecycleObserver() {
                @Override
                public void onResume(LifecycleOwner owner) {
                    // A null selection means nothing has been chosen yet, so the observer stays
                    // attached and checks again on the next resume.
                    SubCommentSelection selection = EventBus.getDefault().getStickyEvent(SubCommentSelection.class);

                    if (selection != null) {
                        // Clears the open mark, so `openSubComments` can open this comment again
                        // later.
                        selection.comment.setCommentOpenForSub(false);

                        // Detach this observer from the activity's lifecycle registry
                        LifecycleRegistry lifecycle = (LifecycleRegistry) activity.getLifecycle();
                        lifecycle.removeObserver(this);

                        contextSelectionEvents.setValue(selection);
                        // Removing the sticky event keeps the same selection from being delivered
                        // again on a later resume.
                        EventBus.getDefault().removeStickyEvent(selection);
                        activity.getLifecycle().removeObserver(lifecycleObserver);
                        lifecycleObserver = null;
                    }
                }

                @Override
                public void onDestroy(LifecycleOwner owner) {
                    // Only clears the field if it still points at this observer; a newer observer
                    // is left alone.
                    owner.getLifecycle().removeObserver(this);
                    if (lifecycleObserver == this) {
                        lifecycleObserver = null;
                    }
                }



            };
        }
        // Lifecycle replays past states to a newly added observer, so if the activity is already
        // resumed, onResume runs now and picks up any sticky selection left over before the new
        // screen starts.
        activity.getLifecycle().addObserver(lifecycleObserver);
        // Passes both the comment and the current context model to the sub-comment screen.
        CommentActivity.start(activity, model, getDataBuilder().model);
    }

    public void hideComment(final CommentViewHolder cHolder) {
        // Saves the currently bound comment through the repository before the view is told to hide
        // it.
        repository.saveComment(cHolder.binding.comment);
        hideEvents.setValue(new Event<>(new CommentAction(cHolder, cHolder.binding.comment)));
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void selectComment(CommentModel model, boolean selected){
        // A null model leaves the current selection untouched.
        if (model == null){ return; }

        if (selectedComment.getValue() != null){
            selectedComment.getValue().setSelected(false);
        }

        // The model is stored as the selection even when `selected` is false, so the stored value
        // is simply the last comment passed in.
        model.setSelected(selected);
        selectedComment.setValue(model);
    }

    public void init(ContentQuery dataBuilder) {
        // Only the first call does anything, because it is the one that sets the repository.
        if (repository != null)
            return;
        firstLoad = true;

        // Starts with the refreshing indicator off.
        refreshingState.update(new Event<>(false));

        repository = new CommentRepository(getApp());

        Preconditions.checkNotNull(dataBuilder, "dataBuilder must not be null");
        this.dataBuilder = dataBuilder;
        ((CommentRepository) repository).invalidateRequests(dataBuilder.contextUid);

        // When a page key is set, that key serves as the uid of the comment to highlight.
        // `loadCommentAndHighlight` also uses it to fetch a missing context model.
        if (!TextUtils.isEmpty(dataBuilder.nextPageKey)){
            loadCommentAndHighlight(dataBuilder.nextPageKey);
        } else if (dataBuilder.autoRefresh){
            // Without a key or auto-refresh, nothing loads until a caller asks for it.
            refreshComments(false, false, true);
        }
    }

    public void saveComment(CommentModel commentModel) {
        // The `false` marks an ordinary post rather than a move; the author flag reports whether
        // the signed-in user owns the context model.
        repository.postComment(commentModel, false, isCurrentUserAuthor());
        commentEvents.setValue(new Event<>(commentModel));
    }

    public boolean submitComment(String input, CommentBuilder<?> commentBuilder, Activity activity) {
        // Empty input shows a message and returns false without posting.
        if (TextUtils.isEmpty(input)) {
            HelperMethodUtil.showMessage("text is empty", activity);
            return false;
        }

        // The rest of the method runs only when the app reports itself debuggable; otherwise the
        // network-problem string is shown and false is returned.
        if (!Erudire.getInstance().isDebuggable()) {
            HelperMethodUtil.showMessage(activity.getResources().getString(R.string.network_problem), activity);
            return false;
        }

        // Builds the comment with empty lists and a false flag, tied to the context uid of the
        // builder's request.
        CommentModel commentModel = CommentFactory.create(input, new ArrayList<>(), new ArrayList<>(), false, new ArrayList<>(), commentBuilder.commentRequest.contextUid);

        // Returns true once the post has been started; the outcome of the post is not awaited.
        repository.postComment(commentModel, false, isCurrentUserAuthor());
        return true;
    }

    public void moveComment(CommentAction event) {
        // Same post call as in saveComment, but with the flag set to true for a move.
        repository.postComment(event.comment, true, isCurrentUserAuthor());
        moveEvents.setValue(new Event<>(event));
    }

    public void updateComment(CommentModel commentModel, CommentChange event) {
        repository.postComment(commentModel, false, isCurrentUserAuthor());
        actionEvents.setValue(new Event<>(event));
    }

    public void onAttach(CommentChange event) {
        attachEvents.setValue(new Event<>(event));
    }

    public void toggleLike(CommentViewHolder cHolder, boolean isInc) {
        // Passes the bound comment's uid and the increment flag on to the repository's
        // deleteComment, then tells the view which holder to update.
        repository.deleteComment(cHolder.binding.comment.getUid(), isInc);
        likeEvents.setValue(new Event<>(cHolder));
    }

    public void onRemoveClicked(CommentViewHolder holder) {
        removeEvents.setValue(new Event<>(holder));
    }

    public void loadReplies(CommentModel commentModel, ReplyLoadState state, boolean showAttachedMedia, boolean keepStatus, long receivedTime) {
        // The result records a page size of 5 and the time it was received, matching the limit of
        // 5 requested below.
        RepliesResult result = new RepliesResult(commentModel, 5, receivedTime);

        repository.getSubComments(commentModel.getContextUid(), null,
                        commentModel.getUid(), 5, showAttachedMedia, keepStatus)
                .addOnSuccessListener(models -> {
                    // An empty page received while offline is treated as a failed load, not as a
                    // comment with no replies.
                    if (models.isEmpty() && !hasInternet()) {
                        state.loading = false;
                        loadStateLive.setValue(state);
                        loadFailedEvents.setValue(new Event<>(state));
                        return;
                    }
                    // The same state object is changed in place and posted to both streams.
                    state.loading = false;
                    loadStateLive.setValue(state);

                    result.replies = models;
                    result.loadState = state;

                    repliesLoadedEvents.setValue(new Event<>(result));

                    // After 100 ms the stored event is replaced with null, so observers that
                    // subscribe later are not handed the old replies. Observers therefore also
                    // receive a null value.
                    new Handler().postDelayed(() -> repliesLoadedEvents.setValue((Event<RepliesResult>) null), 100L);
                })
                .addOnFailureListener(e -> {
                    // A failure clears loading the same way, so the spinner for this holder stops
                    // either way.
                    state.loading = false;
                    loadStateLive.setValue(state);

                    loadFailedEvents.setValue(new Event<>(state));
                });
    }

    public void showReplyLoading(CommentViewHolder holder, long receivedTime){
        // Marks this holder as loading; `loadReplies` later sets loading to false on whatever
        // state object it is given.
        loadStateLive.setValue(new ReplyLoadState(true, holder, receivedTime));
    }

    public Task<List<CommentModel>> loadReplyPage(String commentUid, String subCommentParent, int pageLoaded, String userId, String contextUid, int limit) {
        // Both uids are required; a null throws before any query starts.
        Preconditions.checkNotNull(commentUid, "commentUid must not be null");
        Preconditions.checkNotNull(contextUid, "contextUid must not be null");

        switch (getSortOption()) {
            case 0:
                return repository.queryComments(commentUid, contextUid, userId, limit,
                        pageLoaded, subCommentParent, "oldestRequest");
            case 1:
                return repository.queryComments(commentUid, contextUid, userId, limit,
                        pageLoaded, subCommentParent, "recentRequest");
            // Every sort value other than 0 or 1 falls back to the popular request.
            default:
                return repository.queryComments(commentUid, contextUid, userId, limit,
                        pageLoaded, subCommentParent, "popularRequest");
        }
    }

    public void refreshComments(boolean showAttachedMedia, boolean isInitial, boolean keepStatus) {
        // A submission in progress, such as a thread loading for a highlight, blocks refreshes.
        if (isSubmitting()){
            return;
        }

        // An initial load keeps a list that is already there, such as one kept across a
        // configuration change.
        if (isInitial && !getComments().isEmpty()) {
            return;
        }

        String requestId = newRequestId();
        startLoading(showAttachedMedia, keepStatus, requestId);

        Tasks.forResult((Void) null)
                .continueWithTask(task -> {
                    TaskCompletionSource<BaseFirestoreModel> taskSource = new TaskCompletionSource<>();

                    BaseFirestoreModel contextModel = dataBuilder.model;

                    // Resolves the context model exactly as `loadCommentAndHighlight` does.
                    if (contextModel == null) {
                        Task<BaseFirestoreModel> contextTask;
                        if (!TextUtils.isEmpty(dataBuilder.nextPageKey)) {
                            contextTask = repository.fetchAs(dataBuilder.nextPageKey, CommentRatingHelper.getModelClass(dataBuilder.contentSource));
                        } else {
                            contextTask = BaseRepository.completedTask(null);
                        }

                        contextTask.addOnSuccessListener(model -> {
                            if (model != null) {
                                contextModelLive.setValue(model);
                                dataBuilder.setModel(model);
                                taskSource.trySetResult(model);
                            } else {
                                // model is null, so we set it to null
                                contextModelLive.setValue(null);
                                taskSource.trySetResult(null);
                            }
                        }).addOnFailureListener(taskSource::trySetException);

                    } else if (contextModel instanceof CommentModel && !contextModel.isMark4Deletion()) {
                        CommentModel cModel = (CommentModel) dataBuilder.model;
                        BaseFirestoreModel.getRef(dataBuilder.model.getContextUid(), cModel.getContentSource()).get()
                                .addOnSuccessListener(documentSnapshot -> {
                                    boolean isDeleted = false;
                                    if (documentSnapshot.contains("mark4Deletion")) {
                                        isDeleted = documentSnapshot.getBoolean("mark4Deletion");
                                    }

                                    if (isDeleted) {
                                        dataBuilder.model.setMark4Deletion(true);

                                        // The first completion wins, so this step yields null when
                                        // the context is deleted.
                                        taskSource.setResult(null);
                                        contextModelLive.setValue(null);
                                    } else {
                                        contextModelLive.setValue(dataBuilder.model);
                                    }
                                    taskSource.trySetResult(dataBuilder.model);
                                })
                                .addOnFailureListener(taskSource::trySetException);
                    } else {
                        taskSource.trySetResult(dataBuilder.model);
                    }

                    return taskSource.getTask();

                })
                .addOnSuccessListener(model -> {
                    // Example: a comment context found deleted yields a null result here, so this
                    // branch is skipped. Because `dataBuilder.model` is now marked deleted, the
                    // check below fails for a non-aggregate query, and the final else shows the
                    // same error.
                    if (model != null && model.isMark4Deletion()) {
                        showError("Post has been deleted");
                    } else if (dataBuilder.aggregate
                            || (dataBuilder.model != null && !dataBuilder.model.isMark4Deletion())) {

                        // Non-empty message text switches the load to a search for comments
                        // matching that text.
                        if (!TextUtils.isEmpty(getMessageText())) {
                            final String m = getMessageText();

                            repository.getRespondComments(dataBuilder.contextUid, m, dataBuilder.pageSize, showAttachedMedia)
                                    .addOnSuccessListener(result -> {
                                        // The result is applied only if the message text still
                                        // equals the one searched for, so a search whose text has
                                        // changed in the meantime is dropped.
                                        if (!TextUtils.isEmpty(getMessageText()) && getMessageText().equals(m)) {
                                            triggerRefresh();
                                            loadIfQueryMatches(result, requestId);
                                        }
                                    })
                                    .addOnFailureListener(this::handleError);
                        } else {
                            // Sort values outside 0 to 2 match no case, so no load starts.
                            switch (getSortOption()) {
                                case 2:
                                    // Aggregate queries fetch across the whole content source; all
                                    // others fetch within this context and its parent.
                                    Task<List<CommentModel>> task = dataBuilder.aggregate ?
                                            fetchCommentsByOrder(2, showAttachedMedia) :
                                            repository.getPopularComments(dataBuilder.contextUid, dataBuilder.getParentUid(), null, dataBuilder.pageSize, showAttachedMedia, false);
                                    task.addOnSuccessListener(result -> {
                                                triggerRefresh();
                                                loadIfQueryMatches(result, requestId);
                                            })
                                            .addOnFailureListener(this::handleError);
                                    break;
                                case 1:
                                    task = dataBuilder.aggregate ?
                                            fetchCommentsByOrder(1, showAttachedMedia) :
                                            repository.getRecentComments(dataBuilder.contextUid, dataBuilder.getParentUid(), null, dataBuilder.pageSize, showAttachedMedia, false);
                                    task.addOnSuccessListener(result -> {
                                                triggerRefresh();
                                                loadIfQueryMatches(result, requestId);
                                            })
                                            .addOnFailureListener(this::handleError);
                                    break;
                                case 0:
                                    task = dataBuilder.aggregate ?
                                            fetchCommentsByOrder(0, showAttachedMedia) :
                                            repository.getOldestComments(dataBuilder.contextUid, dataBuilder.getParentUid(), null, dataBuilder.pageSize, showAttachedMedia, false);

                                    task.addOnSuccessListener(result -> {
                                                triggerRefresh();
                                                loadIfQueryMatches(result, requestId);
                                            })
                                            .addOnFailureListener(this::handleError);
                            }
                        }
                    } else {
                        showError("Post has been deleted");
                    }
                })
                .addOnFailureListener(this::handleError);
    }

    public final Task<List<CommentModel>> fetchCommentsByOrder(int type, boolean keepStatus){
        // When currentUserOnly is set, results are limited to the current user's id. The second
        // argument is passed on as given, and `refreshComments` passes its showAttachedMedia here.
        // `type` uses the same 0, 1, 2 values as the sort option.
        return repository.getContentSourceComments(dataBuilder.contentSource, dataBuilder.currentUserOnly ? Erudire.getCurrentUserId() : null, dataBuilder.pageSize, keepStatus,
                type);
    }

    public void setMessage(String message, String requestId){
        // Null becomes an empty string, so the event content is never null; `getMessageText` still
        // reports it as no message.
        message = message == null ? "" : message;

        // The request id travels with the message, so the message can be matched to the load that
        // produced it.
        toastMessages.setValue(new Event<>(message, requestId));
    }

}
