/*
 * Holds the state of a user's profile screen as LiveData: the user, a one-time followed flag,
 * their first slides, follow suggestions, a loading flag, and one-shot Event wrappers for errors,
 * navigation and messages. loadUser must run first, because it records the profile uid and creates
 * the publication repository that fetchUser, loadSuggestions and onRefresh use. It then publishes
 * an initial user and, later, the fetched one through onUserLoaded. Suggestions combine a page of
 * users with the profile's followed users, filtered and deduplicated, and suggestionsRequested
 * acts as a toggle that refreshSuggestions flips. Repositories are created lazily on first use.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.follow.remote.FollowUsers;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ProfileViewModel extends BaseViewModel {

    public FollowRepository followRepository;
    public PublicationRepository userRemoteSource;
    public MutableLiveData<UserModel> userData = new MutableLiveData<>();
    public MutableLiveData<Boolean> userLoaded = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> errorEvent = new MutableLiveData<>();
    public MutableLiveData<Boolean> followed = new MutableLiveData<>();
    public MutableLiveData<List<SlideModel>> slides = new MutableLiveData<>();
    public String currentUid;
    public int pageSize = 10;
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<List<UserModel>> suggestedUsers = new MutableLiveData<>();
    public MutableLiveData<Boolean> suggestionsRequested = new MutableLiveData<>();
    public SlideRepositoryImpl slideRepository;
    public MutableLiveData<Event<Class<? extends BaseFragment>>> navigationEvent = new MutableLiveData<>();
    public MutableLiveData<Event<String>> messages = new MutableLiveData<>();

    public ProfileViewModel(Application application) {
        super(application);
    }

    public FollowRepository getFollowRepository() {
        if (followRepository == null)
            followRepository = new FollowRepository(Erudire.getInstance());
        return followRepository;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<List<SlideModel>> getSlides() {
        return slides;
    }

    public LiveData<List<UserModel>> getSuggestedUsers() {
        return suggestedUsers;
    }

    public LiveData<Boolean> getUserLoaded() {
        return userLoaded;
    }

    public LiveData<Event<Boolean>> getErrorEvent() {
        return errorEvent;
    }

    public LiveData<Event<Class<? extends BaseFragment>>> getNavigationEvent() {
        return navigationEvent;
    }

    public LiveData<Event<String>> getMessages() {
        return messages;
    }

    public LiveData<Boolean> getFollowed() {
        return followed;
    }


    public final void onUserLoaded(UserModel userModel) {
        if (userModel != null) {
            userData.setValue(userModel);
            // The follow flag is a stored key per user uid that is read once. If it is present,
            // followed becomes true and the key is removed, so a later load reports false.
            boolean followed = PreferenceStore.getInstance(getAppContext()).contains(PreferenceKeys.followKey(userModel.getUserUid()));
            this.followed.setValue(followed);
            if (followed) {
                PreferenceStore.getInstance(getAppContext()).remove(PreferenceKeys.followKey(userModel.getUserUid()));
            }

            // Slides are requested only while none are loaded, using the profile uid and a fixed
            // count of 10 rather than pageSize.
            if (slides.getValue() == null) {
                getSlideRepository().getUserSlides(currentUid, 10, false, null)
                        .addOnSuccessListener(snapshots -> {
                            this.slides.setValue(snapshots);
                        });
            }
        }

    }

    public LiveData<Boolean> getSuggestionsRequested() {
        return suggestionsRequested;
    }

    public final SlideRepositoryImpl getSlideRepository() {
        if (slideRepository == null) {
            slideRepository = SlideRepositoryImpl.getInstance();
        }
        return slideRepository;
    }

    public void handleEvent(AppBarStateListener.ExpansionState state) {
    }

    /** The profile header's app bar changed state (AppBarStateListener). */
    public void setAppBarState(AppBarStateListener.ExpansionState state) {
        handleEvent(state);
    }

    public UserModel getCurrentUser() {
        return userData.getValue();
    }

    public void setCurrentUser(UserModel userModel) {
        if (userModel == null)
            return;
        userData.setValue(userModel);
    }

    public LiveData<UserModel> getUserLiveData() {
        return userData;
    }

    /** The profile's user (UserLoadedListener's name for {@link #getUserLiveData()}). */
    public LiveData<UserModel> getUser() {
        return getUserLiveData();
    }

    public String getUid2() {
        return currentUid;
    }

    /**
     * A non-null repository means a user was already requested, so later calls do nothing, even
     * with a different uid.
     */
    public void loadUser(String userUid) {
        if (userRemoteSource != null) {
            return;
        }
        this.currentUid = userUid;
        userLoaded.setValue(false);
        userRemoteSource = PublicationRepository.getInstance();
        // Publishes whatever UserUtils returns for the uid before the remote fetch; onUserLoaded
        // ignores a null result.
        onUserLoaded(UserUtils.getUserModel(userUid));
        fetchUser();
    }

    public void clearSuggestions() {
        suggestionsRequested.setValue(false);
        loading.setValue(false);
    }

    public void markUserLoaded() {
        userLoaded.setValue(true);
    }

    public void fetchUser() {
        userRemoteSource.requestSingleUser(getUid2());
        userRemoteSource.fetchUserByUid(getUid2()).addOnSuccessListener(userModel -> {
            // A missing user, or one marked for deletion, raises a single error event instead of
            // updating the profile.
            if (userModel != null && !userModel.isMark4Deletion()) {
                onUserLoaded(userModel);
            } else {
                errorEvent.setValue(new Event<>(true));
            }
        });
    }

    public void openFollowers() {
        navigationEvent.setValue(new Event(FindFriendsFragment.class));
    }

    public void loadSuggestions() {
        // Returns at once while a request is recorded; the flag stays true until clearSuggestions
        // resets it.
        if (suggestionsRequested.getValue() != null && suggestionsRequested.getValue()) return;

        suggestionsRequested.setValue(true);
        // With no profile user yet, or with suggestions already present, only the loading flag is
        // turned off. suggestionsRequested stays true, so later calls also return early until
        // refreshSuggestions or an empty result clears it.
        if (getCurrentUser() == null || suggestedUsers.getValue() != null && !suggestedUsers.getValue().isEmpty()) {
            loading.setValue(false);
            return;
        }
        loading.setValue(true);
        // Both tasks must succeed, and their results arrive in argument order: index 0 is the page
        // of users and index 1 the filtered followed users.
        Tasks.whenAllSuccess(
                        userRemoteSource.fetchUsers(
                                pageSize, false),
                        getFollowRepository().getFollowing(getUid2(), getPageSize(), false)
                                .continueWithTask(task -> {
                                    // getResult throws if the follow-list fetch failed. That fails
                                    // this continuation and the combined task, so control ends in
                                    // the failure listener below.
                                    List<FollowUsers> result = task.getResult();
                                    Preconditions.checkNotNull(result);
                                    List<Task<?>> tasks = new ArrayList<>();
                                    for (FollowUsers userModel : result) {
                                        Task<UserModel> userModelTask = userRemoteSource.fetchUserByUid(userModel.getUserUid());
                                        tasks.add(userModelTask);
                                    }
                                    TaskCompletionSource<List<? extends Object>> completionSource = new TaskCompletionSource<>();
                                    // Each followed user is fetched by uid. The step succeeds only
                                    // if every fetch does, and it passes the filtered list on
                                    // through the completion source.
                                    Tasks.whenAllSuccess(tasks).addOnSuccessListener(objects -> {
                                        Iterator<Object> iterator = objects.iterator();
                                        while (iterator.hasNext()) {
                                            Object object = iterator.next();
                                            UserModel user = null;
                                            if (object instanceof UserModel) {
                                                user = (UserModel) object;
                                            }

                                            // keep only suggestable users that are not followed yet and not the current user
                                            if (user == null || !user.isSuggest() ||
                                                    FollowManager.getInstance().hasFollowEntity(user.getUserUid(),
                                                            Erudire.getCurrentUserId())
                                                    || user.getUid().equals(Erudire.getCurrentUserId())) {
                                                iterator.remove();
                                            }
                                        }
                                        completionSource.trySetResult(objects);
                                    }).addOnFailureListener(completionSource::trySetException);
                                    return completionSource.getTask();
                                })
                )
                .addOnSuccessListener(objects -> {
                    List<UserModel> users = ((List<UserModel>) objects.get(0));
                    List<UserModel> followUsers = ((List<UserModel>) objects.get(1));

                    List<UserModel> merged = new ArrayList<>(users);
                    merged.addAll(followUsers);

                    // Duplicates across the two lists are removed through UserModel equality, and
                    // passing through the set also loses the original order.
                    Set<UserModel> mergedSet = new HashSet<>(merged);
                    merged.clear();
                    merged.addAll(mergedSet);

                    // An empty result resets suggestionsRequested, so the next loadSuggestions
                    // call tries again.
                    if (merged.isEmpty()) {
                        clearSuggestions();
                        return;
                    }
                    suggestedUsers.setValue(merged);
                    loading.setValue(false);
                }).addOnFailureListener(e -> {
                    loading.setValue(false);
                    showError(e);
                });
    }

    public void refreshSuggestions() {
        // Acts as a toggle. When suggestions were requested it resets both flags but leaves
        // suggestedUsers as it is; otherwise it loads them.
        if (suggestionsRequested.getValue() != null && suggestionsRequested.getValue()) {
            clearSuggestions();
        } else {
            loadSuggestions();
        }
    }

    public void openProfile(UserModel userModel) {
        // Navigates to CreatePostFragment with the given user as the event's payload.
        navigationEvent.setValue(new Event<>(CreatePostFragment.class, userModel));
    }

    @Override
    public void onRefresh(boolean hasUpdates, int networkIndicator) {
        super.onRefresh(hasUpdates, networkIndicator);
        // Drops the cached users and this profile's cached slides so the next loads fetch fresh
        // data; userRemoteSource must already have been set by loadUser.
        userRemoteSource.clearCache();
        if (slideRepository == null) {
            slideRepository = SlideRepositoryImpl.getInstance();
        }
        slideRepository.invalidateUserSlides(currentUid);
    }

    public void navigateTo2(Class<? extends BaseFragment> cartItems, Object o) {
        navigationEvent.setValue(new Event<>(cartItems, o));
    }

    public UserFollowViewModel createPresenter(BaseActivity context) {
        // The created model receives this model's messages LiveData, which getMessages also
        // returns.
        return UserFollowViewModel.create(context, messages);
    }

    public void navigateTo(Class<? extends BaseFragment> cartItems, Object o) {
        // Same as navigateTo2: posts a navigation event carrying the target fragment class and its
        // payload.
        navigationEvent.setValue(new Event<>(cartItems, o));
    }
}
