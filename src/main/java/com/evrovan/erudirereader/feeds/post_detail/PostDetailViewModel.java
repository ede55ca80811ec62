/*
 * Holds the post detail screen's state. It loads the post from whatever the launching intent
 * carries (a model, a link, an id, or an id with a share link), then fetches the author and checks
 * creators-only access before publishing the post. Results are published as Event-wrapped LiveData
 * that PostDetailActivity observes. Page switches go through showPage, which emits only while a
 * post is loaded. When the activity that called initialize is destroyed, the current post is
 * published on EventBus.
 */
package com.evrovan.erudirereader.feeds.post_detail;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import unnamed.BaseFragment;
import unnamed.IntentLinkLoader;
import unnamed.Event;
import androidx.lifecycle.LifecycleOwner;
import unnamed.PostVoteViewModel;
import org.greenrobot.eventbus.EventBus;
import unnamed.UserUtils;
import unnamed.FeedRepository;
import unnamed.BaseViewModel;
import unnamed.SessionTracker;
import unnamed.PublicationRepository;
import unnamed.ResultSetter;
import unnamed.MutableLiveData;
import unnamed.AppContainer;
import unnamed.CreatePostFragment;
import unnamed.UserFollowViewModel;
import unnamed.HostActivity;
import unnamed.DetailPageFragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import unnamed.Callback;

public class PostDetailViewModel extends BaseViewModel {
    /**
     * Author of the loaded post, set by loadPostDetails and replaced by updateUser only for the
     * same uid.
     */
    public MutableLiveData<UserModel> userData = new MutableLiveData<>();
    /**
     * Share link that came with a post id from the intent.
     */
    public MutableLiveData<String> shareLinkData = new MutableLiveData<>();
    public MutableLiveData<UserPostModel> postData = new MutableLiveData<>();
    /**
     * Set to true once a post has passed the creators-only check and been shown.
     */
    public MutableLiveData<Event<Boolean>> loadedData = new MutableLiveData<>();

    /**
     * Carries a page class plus its extra, which PostDetailActivity passes on to buildPage.
     */
    public MutableLiveData<Event<Class<? extends BaseFragment>>> pageData = new MutableLiveData<>();
    /**
     * Set to true when the post is creators-only and the current user is not an eligible creator.
     */
    public MutableLiveData<Event<Boolean>> dialogData = new MutableLiveData<>();

    // loadingData: the post is shown (true) or hidden (false); fetchingData: a load from the
    // intent runs; missingData: the post is gone; messages: texts shown as snackbars.
    public MutableLiveData<Event<Boolean>> loadingData = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> fetchingData = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> missingData = new MutableLiveData<>();
    public MutableLiveData<Event<String>> messages = new MutableLiveData<>();

    /**
     * Created in initialize; while it is null the view model has not been initialized, which is
     * what initialize's guard checks.
     */
    public FeedRepository repository;
    public PostDetailViewModel(Application application) {
        super(application);
    }

    @Override
    public boolean isLoading() {
        // A null value counts as not loading; otherwise this reports whether an intent load that
        // set fetchingData to true has not yet set it back to false.
        return fetchingData.getValue() == null ? false : fetchingData.getValue().content;
    }

    public LiveData<Event<Boolean>> getLoadingState() {
        return loadingData;
    }

    /** A load failed (BaseViewModel.handleError): the retry view shows while no post is loaded. */
    public LiveData<Event<Boolean>> getEmptyState() {
        return getFailedLive();
    }

    public LiveData<Event<Boolean>> getErrorState() {
        return missingData;
    }

    public LiveData<Event<String>> getMessageData() {
        return messages;
    }

    public LiveData<Event<Boolean>> getRefreshState() {
        return fetchingData;
    }

    /** The post (re)loaded: the page shows it. */
    public void notifyPostChanged() {
        loadingData.setValue(new Event<>(true));
    }

    public LiveData<String> getShareLinkData() {
        return shareLinkData;
    }

    public UserPostModel getPost() {
        return postData.getValue();
    }

    public LiveData<Event<Boolean>> getDialogData() {
        return dialogData;
    }

    public LiveData<Event<Boolean>> getLoadedData() {
        return loadedData;
    }

    public LiveData<UserModel> getUserData() {
        return userData;
    }

    public LiveData<Event<Class<? extends BaseFragment>>> getPageData() {
        return pageData;
    }

    public LiveData<UserPostModel> getPostData() {
        return postData;
    }

    /**
     * Does nothing until a post is loaded. The repository is cleared before the query. A null or
     * deletion-marked result raises missingData and clears the post; any other result replaces the
     * post and shows it. Failures go to handleError.
     */
    public void fetchPost(){
        UserPostModel post = getPost();
        if (post == null)return;
        loadingData.setValue(new Event<>(true));

        repository.clearAll();
        repository.getUserPost(post.getUid())
                .addOnSuccessListener(result -> {
                    // Resets to false before the outcome is known, so a successful result then
                    // sets it back to true through notifyPostChanged.
                    loadingData.setValue(new Event<>(false));
                    if (result == null || result.isMark4Deletion()){
                        missingData.setValue(new Event<>(true));
                        postData.setValue(null);
                    }else {
                        postData.setValue(result);
                        notifyPostChanged();
                    }
                })
                .addOnFailureListener(this::handleError);
    }

    /**
     * Returns null while no post is loaded. The follow model shares this view model's messages
     * stream, so its texts appear as snackbars on the detail screen.
     */
    public UserFollowViewModel createShareDialog(Context context){
        UserPostModel post = getPost();
        if (post == null)return null;
        UserFollowViewModel userFollowViewModel = UserFollowViewModel.create(
                (BaseActivity) HelperMethodUtil.findHostActivity(context),messages);
        userFollowViewModel.setFollowedUser(post);
        return userFollowViewModel;
    }

    /**
     * Sends true as the extra, which buildPage turns into an edit page; openReferencePage sends
     * false.
     */
    public void openEditPage() {
        showPage(CreatePostFragment.class,true);
    }

    /**
     * Like the follow model, the vote model reports through the shared messages stream.
     */
    public PostVoteViewModel createReferenceDialog(Context context) {
        PostVoteViewModel postVoteViewModel = PostVoteViewModel.fromActivity(
                (BaseActivity) HelperMethodUtil.findHostActivity(context),messages);
        postVoteViewModel.loadVoteState(getPost(),true);
        return postVoteViewModel;
    }

    /** The post's vote model, which the post's upvoting layout binds. */
    public PostVoteViewModel getPostVote(Context context) {
        return createReferenceDialog(context);
    }

    /** The follow model of the post's author, which the post's follow layout binds. */
    public UserFollowViewModel getUserFollow(Context context) {
        return createShareDialog(context);
    }

    public void openReferencePage() {
        showPage(CreatePostFragment.class,false);
    }

    public void setPost(UserPostModel item) {
        postData.setValue(item);
    }

    /**
     * Carries the post itself as the extra; showPage drops the event if no post is loaded.
     */
    public void openDetailPage() {
        showPage(DetailPageFragment.class,getPost());
    }

    /**
     * The repository guard makes this run once per view model instance. The lifecycle observer
     * removes itself after publishing, so it fires at most once.
     */
    public void initialize(BaseActivity activity) {
        if (repository != null)return;
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                if (postData.getValue() != null){
                    EventBus.getDefault().post(postData.getValue());
                }
                owner.getLifecycle().removeObserver(this);
            }
        });
        repository = FeedRepository.create();
        loadPostFromIntent(activity);
    }

    /**
     * Ignores updates while no author is loaded or when the uid belongs to someone else.
     */
    public void updateUser(UserModel userModel) {
        if (userData.getValue() != null && userData.getValue().getUid().equals(userModel.getUid())) {
            userData.setValue(userModel);
        }
    }

    /**
     * IntentLinkLoader reports what "POST_Extra" holds. A ready model goes straight to
     * loadPostDetails without raising fetchingData. A link or id first raises fetchingData and
     * then queries the repository. An empty extra is passed to handleError as a null error.
     */
    public void loadPostFromIntent(BaseActivity activity){
        new IntentLinkLoader<UserPostModel>().load("POST_Extra",activity,
                new IntentLinkLoader.LoadCallback(){

                    @Override
                    public void onModelLoaded(BaseFirestoreModel model, BaseActivity context) {
                        UserPostModel post = (UserPostModel) model;
                        loadPostDetails(post);
                    }

                    @Override
                    public void onLink(String link, BaseActivity context) {
                        fetchingData.setValue(new Event<>(true));
                        // Registering the failure listener with the activity makes it
                        // activity-scoped, so Play services removes it when the activity stops.
                        repository.getPostByLink(link)
                                .addOnSuccessListener(PostDetailViewModel.this::loadPostDetails)
                                .addOnFailureListener(context, PostDetailViewModel.this::handleError);
                    }

                    @Override
                    public void onPostId(String postId, BaseActivity context) {
                        fetchingData.setValue(new Event<>(true));
                        repository.getUserPost(postId)
                                .addOnSuccessListener(PostDetailViewModel.this::loadPostDetails)
                                .addOnFailureListener(PostDetailViewModel.this::handleError);
                    }

                    @Override
                    public void onPostIdWithShareLink(String postId,
                                                      String shareLink, BaseActivity context) {
                        // The share link is published only after the post query succeeds, and
                        // before the post details load.
                        fetchingData.setValue(new Event<>(true));
                        repository.getUserPost(postId)
                                .addOnSuccessListener(userPostModel -> {
                                    shareLinkData.setValue(shareLink);
                                    loadPostDetails(userPostModel);
                                }).addOnFailureListener(context, PostDetailViewModel.this::handleError);
                    }

                    @Override
                    public void onEmpty(BaseActivity context) {
                        handleError(null);
                    }
                }
        );
    }

    /**
     * Null or deletion-marked posts raise missingData and stop here. Otherwise the author is
     * fetched first, so an author-fetch failure fails the whole load through handleError and the
     * post is never shown.
     */
    public final void loadPostDetails(UserPostModel post) {
        if (post == null || post.isMark4Deletion()){
            missingData.setValue(new Event<>(true));
            return;
        }

        Tasks.forResult(null)
                .continueWithTask(task -> {
                    TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
                    TaskCompletionSource<Void> userSource = new TaskCompletionSource<>();
                    //set user
                    PublicationRepository.getInstance().fetchUserByUid(post.getUserUid())
                            .addOnSuccessListener(userModel -> {
                                userData.setValue(userModel);
                                userSource.trySetResult(null);
                            }).addOnFailureListener(userSource::trySetException);
                    // Waits on the single author task and then completes the outer source, so the
                    // continuation's task succeeds only after userData is set.
                    Tasks.whenAllSuccess(userSource.getTask())
                            .addOnSuccessListener(new ResultSetter(completionSource))
                            .addOnFailureListener(completionSource::trySetException);
                    return completionSource.getTask();
                }).addOnSuccessListener(result -> {
                    //check creators only
                    if (post.isCreatorsOnly()
                            && !UserUtils.isEligibleCreator()){
                        dialogData.setValue(new Event<>(true));
                        fetchingData.setValue(new Event<>(false));
                    }else {
                        SessionTracker.getInstance().record(post);
                        postData.setValue(post);
                        notifyPostChanged();
                        openDetailPage();
                        fetchingData.setValue(new Event<>(false));
                        loadedData.setValue(new Event<>(true));
                    }
                }).addOnFailureListener(this::handleError);
    }

    /**
     * Does nothing without a loaded post. Each observed snapshot either refreshes the post cache
     * or, when it is null or marked for deletion, tears the post down through markDeleted.
     */
    public void validatePost(HostActivity activity) {
        if (getPost() != null){
            BaseRepository.observeDocument(getPost(), getPost().getClass(), activity, new unnamed.Callback() {
                @Override
                public void onResult(Object result) {
                    UserPostModel updated = (UserPostModel) result;
                    if (updated != null){
                        if (updated.isMark4Deletion()){
                            markDeleted();
                        } else AppContainer.getInstance().getUserPostCacheManager().addCache(updated);
                    }else markDeleted();
                }

                // Returns early once the post has already been cleared. Otherwise it flags the
                // post, publishes it on EventBus, drops it from the cache, raises missingData,
                // clears the post and shows a toast.
                public final void markDeleted(){
                    UserPostModel post = getPost();
                    if (post == null)return;
                    post.setMark4Deletion(true);
                    EventBus.getDefault().post(post);
                    AppContainer.getInstance().getUserPostCacheManager().deleteCache(post);
                    missingData.setValue(new Event<>(true));
                    postData.setValue(null);
                    Toast.makeText(getContext(),"post deleted",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Without a loaded post the request is dropped; for example, choosing Edit before the load
     * finishes does nothing.
     */
    public void showPage(Class<? extends BaseFragment> page, Object extra) {
        if (getPost() != null)pageData.setValue(new Event<>(page,extra));
    }
}
