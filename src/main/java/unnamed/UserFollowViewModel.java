/*
 * Tracks and changes whether the signed-in user follows the authors of displayed models, and
 * exposes the results as LiveData. State is kept per author uid in three maps: followStatusByUid
 * for following, justFollowedByUid for a request in flight, and pendingFollows, published through
 * followList, for a FollowState event. updateFollowStatus is the only method that writes them.
 * setFollowedUser seeds them from local follow records. onFollowClicked and followUser set a value
 * first, call the follow repository, and then settle or revert that value in the listeners.
 */
package unnamed;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.follow.local.FollowedUsersEntity;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class UserFollowViewModel extends AndroidViewModel implements ShareSheet {

    public PublicationRepository remoteRepo;
    public FollowRepository followRepo;
    /**
     * Keyed by author uid; true means the current user follows that author, and a missing entry
     * counts as not following in isFollowing.
     */
    public MutableLiveData<Map<String, Boolean>> followStatusByUid = new MutableLiveData<>();
    /**
     * create(activity, messageLiveData) replaces this with the caller's LiveData, and from then on
     * every message lands there.
     */
    public androidx.lifecycle.MutableLiveData<Event<String>> messageLiveData = new MutableLiveData<>();
    public MutableLiveData<FollowedUserItem> userItem = new MutableLiveData<>();
    /**
     * The same map object is published through followList on every update, so observers see one
     * map whose entries change in place.
     */
    public Map<String, Event<FollowState<BaseFirestoreModel>>> pendingFollows = new HashMap<>();
    public MutableLiveData<Map<String, Boolean>> justFollowedByUid = new MutableLiveData<>();
    public MutableLiveData<Map<String, Event<FollowState<BaseFirestoreModel>>>> followList = new MutableLiveData<>();

    /**
     * Metadata key that followUser puts on a model and that an unfollow from onFollowClicked
     * removes; hasJustFollowedMetadata checks for it.
     */
    public String justFollowedKey = "justFollowed";
    /**
     * Reused across setFollowedUser calls, so userItem keeps emitting the same object with updated
     * fields.
     */
    public FollowedUserItem userItemValue;
    public MutableLiveData<Event<UserModel>> userLiveData = new MutableLiveData<>();

    public UserFollowViewModel(Application application) {
        super(application);
    }

    public static UserFollowViewModel create(BaseActivity activity,androidx.lifecycle.MutableLiveData<Event<String>> messageLiveData) {
        // This is the activity's default instance, so every create(activity, messageLiveData) call
        // on one activity shares it and the last caller's messageLiveData wins.
        UserFollowViewModel followViewModel = new ViewModelProvider(activity).get(UserFollowViewModel.class);
        followViewModel.initFollowRepo();
        Preconditions.checkNotNull(messageLiveData, "message live data must not be null");
        followViewModel.setMessageLiveData(messageLiveData);
        return followViewModel;
    }

    /**
     * The activity-scoped instance kept under key, so each screen's follow states stay apart.
     */
    public static UserFollowViewModel get(BaseActivity activity, String key) {
        UserFollowViewModel followViewModel = new ViewModelProvider(activity).get(key, UserFollowViewModel.class);
        // Repeated lookups keep the first repository, because initFollowRepo creates one only when
        // none exists.
        followViewModel.initFollowRepo();
        return followViewModel;
    }

    public static UserFollowViewModel create(BaseActivity activity, String key) {
        return get(activity, key);
    }

    /** Seeds the follow state of the model's author (AppUtils' feed menu). */
    public void load(BaseFirestoreModel model) {
        setFollowedUser(model);
    }

    /** True while a follow or unfollow of the model's author is in flight. */
    public boolean isRequested(BaseFirestoreModel model) {
        return isPendingFollowChange(model);
    }

    public int getFollowColor(Context context) {
        return getDefaultButtonColor(context);
    }

    public int getFollowTextColor(Context context) {
        return getTextColor(context);
    }

    public LiveData<Map<String, Event<FollowState<BaseFirestoreModel>>>> getFollowStates() {
        // Same LiveData as getFollowList.
        return followList;
    }

    public boolean hasJustFollowedMetadata(UserModel model) {
        // True only for a non-null model whose metadata still has the justFollowed key.
        return model != null && model.getMetadata().containsKey(justFollowedKey);
    }

    public void refreshFromCache(UserModel userModel) {
        // Only cached models trigger work. The repository cache is cleared before the fetch by
        // uid, and the fetched user arrives later as a one-time Event in userLiveData.
        if (userModel.isCachedData()) {
            getRemoteRepo().clearCache();
            getRemoteRepo().fetchUserByUid(userModel.getUid()).addOnSuccessListener(user -> {
                userLiveData.setValue(new Event<>(user));
            });
        }
    }

    public LiveData<Map<String, Boolean>> getFollowStatus() {
        return followStatusByUid;
    }

    public LiveData<FollowedUserItem> getUserItem() {
        return userItem;
    }

    public LiveData<Event<UserModel>> getUserLiveData() {
        return userLiveData;
    }

    //this liveData map contains the value true for a model
    // whose follow or unfollow request is in progress or false otherwise
    public LiveData<Map<String, Boolean>> getJustFollowed() {
        return justFollowedByUid;
    }

    public LiveData<Map<String, Event<FollowState<BaseFirestoreModel>>>> getFollowList() {
        return followList;
    }

    public PublicationRepository getRemoteRepo() {
        // Fetched on first use and then kept for the life of the view model.
        if (remoteRepo == null) {
            remoteRepo = PublicationRepository.getInstance();
        }
        return remoteRepo;
    }

    public void initFollowRepo() {
        // create and get both call this, so followRepo is set on instances obtained through them
        // before onFollowClicked or followUser use it.
        if (followRepo == null) {
            followRepo = new FollowRepository(getErudire());
        }
    }

    public boolean isOnline() {
        return getErudire().isDebuggable();
    }

    public int getTextColor(Context context) {
        // Resolves the color from the theme of the given context, so the result can differ between
        // contexts.
        return HelperMethodUtil.resolveThemeColor(context, R.attr.textColor);
    }

    public boolean isPendingFollowChange(BaseFirestoreModel model) {
        Map<String, Boolean> justFollowed = justFollowedByUid.getValue();
        // A null map or a uid with no entry both mean no request is in flight. For example, after
        // updateFollowStatus(true, m, true) this returns true for m until a later call passes
        // false.
        if (justFollowed == null)
            return false;
        Boolean isFollowed = justFollowed.get(model.getUserUid());
        return isFollowed != null ? isFollowed : false;
    }

    public boolean isFollowing(BaseFirestoreModel firestoreModel) {
        Map<String, Boolean> status = followStatusByUid.getValue();
        if (status == null)
            return false;
        Boolean isFollowing = status.get(firestoreModel.getUserUid());
        return isFollowing != null ? isFollowing : false;
    }

    public Erudire getErudire() {
        return (Erudire) getApplication();
    }

    public void setMessageLiveData(androidx.lifecycle.MutableLiveData<Event<String>> messageLiveData) {
        this.messageLiveData = messageLiveData;
    }

    public int getDefaultButtonColor(Context context) {
        return HelperMethodUtil.resolveThemeColor(context, R.attr.defaultButtonColor);
    }

    public UserFollowViewModel setFollowedUser(BaseFirestoreModel model) {
        // Returns null without touching state when there is no model, when the model is the
        // current user's own, or when nobody is signed in; otherwise it returns this.
        if (model == null || HelperMethodUtil.isCurrentUser(model.getUserUid()))
            return null;
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            return null;
        }
        String userId = Erudire.getCurrentUserId();
        // Initial state comes from the local follow record for the author and current user pair,
        // with no request marked as in flight.
        if (FollowManager.getInstance().hasFollowEntity(model.getUserUid(), userId)) {
            updateFollowStatus(true, model, false);
        } else {
            updateFollowStatus(false, model, false);
        }
        MutableLiveData<FollowedUserItem> userLiveData = this.userItem;
        FollowedUsersEntity entity = FollowManager.getInstance().findFollowEntity(model.getUserUid(), Erudire.getCurrentUserId());
        // The button color is taken from the follow record found for the same pair.
        int textColor = FollowManager.getFollowColor(entity, getApplication());
        // Reusing userItemValue means setValue hands observers the same object each time, changed
        // in place.
        if(userItemValue==null) {
            userItemValue = new FollowedUserItem(entity, model, textColor);
        }else {
            userItemValue.setEntity(entity);
            userItemValue.model = model;
            userItemValue.color = textColor;
        }
        userLiveData.setValue(userItemValue);
        return this;
    }

    public final void updateFollowStatus(boolean isFollowing, BaseFirestoreModel model, boolean itJustFollowed) {
        //track follow status locally
        Map<String, Boolean> followStatus = followStatusByUid.getValue() == null ? new HashMap<>() : followStatusByUid.getValue();
        followStatus.put(model.getUserUid(), isFollowing);
        followStatusByUid.setValue(followStatus);
        //create or reuse the pending follow event of this user
        Event followStateEvent = pendingFollows.get(model.getUserUid());
        if (followStateEvent != null) {
            FollowState state = (FollowState) followStateEvent.content;
            // Both branches build a new FollowState with the current flag; only the else branch
            // also resets the event's delivery fields.
            if (state == null) {
                state = new FollowState<>(model, isFollowing);
            } else {
                state = new FollowState<>(model, isFollowing);
                // a reused event has to be delivered again
                followStateEvent.handled = false;
                followStateEvent.handler = null;
                Map handledBy = followStateEvent.handledBy;
                if (handledBy != null) {
                    handledBy.clear();
                }
            }
            followStateEvent.content = state;
            pendingFollows.put(model.getUserUid(), followStateEvent);
        } else {
            pendingFollows.put(model.getUserUid(), new Event<>(new FollowState<>(model, isFollowing)));
        }
        //publish the pending follow events
        followList.setValue(pendingFollows);
        //track the models whose request is in progress
        Map<String, Boolean> justFollowed = justFollowedByUid.getValue() == null ? new HashMap<>() : justFollowedByUid.getValue();
        // itJustFollowed is true when a request starts and false when it settles, which is the
        // value isPendingFollowChange reads.
        justFollowed.put(model.getUserUid(), itJustFollowed);
        justFollowedByUid.setValue(justFollowed);
    }

    public void onFollowClicked(BaseFirestoreModel model, Context context) {
        // Stops here when Profile.requireLogin returns true for the host activity found from the
        // context.
        if (Profile.requireLogin(HelperMethodUtil.findHostActivity(context)))
            return;
        // A second tap while a request for the same author is in flight only posts a wait message.
        if (isPendingFollowChange(model)) {
            StringUtils2.postMessage("Loading please wait a moment", messageLiveData);
            return;
        }
        // isOnline decides whether to send a request or post the network_problem string.
        if (isOnline()) {
            if (!isFollowing(model)) {
                if (model instanceof UserModel) {
                    followUser((UserModel) model);
                } else {
                    // A model that is not a UserModel is resolved to the author's stored user
                    // entity, which is converted before following.
                    UserEntity user = UserUtils.getInstance().getUser(model.getUserUid());
                    followUser(user.convertToModel(user));
                }
            } else {
                // The unfollow is shown before it completes: status is set to false with the
                // request in flight. The success listener then settles it as false, and the
                // failure listener restores true.
                model.getMetadata().remove(justFollowedKey);
                updateFollowStatus(false, model, true);
                followRepo.unfollowUser(model.getUserUid()).addOnSuccessListener(unused -> {
                    if (model instanceof UserModel) {
                        UserModel model1 = (UserModel) model;
                        // The follower count drops by one but is clamped at zero; for example, 0
                        // stays 0 and 5 becomes 4.
                        model1.setFollower(Math.max(model1.getFollower() - 1L, 0L));
                    }
                    UserEntity user = UserUtils.getInstance().getUser(model.getUserUid());
                    // The message names the user when a stored entity is found; otherwise it falls
                    // back to generic text.
                    if (user != null)
                        messageLiveData.setValue(new Event<>(StringUtils2.newBuilder("You've stopped following ").append(user.getUsername()).toString()));
                    else
                        StringUtils2.postMessage("You've stopped following  this user", messageLiveData);
                    updateFollowStatus(false, model, false);
                }).addOnFailureListener(e -> {
                    updateFollowStatus(true, model, false);
                    StringUtils2.postMessage("Failed to stop following user", messageLiveData);
                });
            }
        } else {
            messageLiveData.setValue(new Event<>(context.getResources().getString(R.string.network_problem)));
        }
    }

    public final void followUser(UserModel model) {
        // The follow is shown before it completes: the metadata flag and a true status are set
        // before the request. On success, the follower count rises, a message is posted, userItem
        // is rebuilt from the follow record, and the in-flight mark is cleared. On failure, the
        // status returns to false.
        model.getMetadata().put(justFollowedKey, true);
        updateFollowStatus(true, model, true);
        followRepo.followUser(model.getUserUid()).addOnSuccessListener(unused -> {
            model.setFollower(model.getFollower() + 1L);
            messageLiveData.setValue(new Event<>(StringUtils2.newBuilder("You are now following ").append(model.getUsername()).toString()));
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
            // Throws NullPointerException if no user is signed in when the success listener runs.
            Objects.requireNonNull(firebaseAuth.getCurrentUser(), "Auth user required");
            String userId = Erudire.getCurrentUserId();
            FollowedUsersEntity entity = FollowManager.getInstance().findFollowEntity(model.getUserUid(), userId);
            userItem.setValue(new FollowedUserItem(entity, model, FollowManager.getFollowColor(entity, getApplication())));
            updateFollowStatus(true, model, false);
        }).addOnFailureListener(e -> {
            messageLiveData.setValue(new Event<>(StringUtils2.newBuilder("Failed to follow ").append(model.getUsername()).toString()));
            updateFollowStatus(false, model, false);
        });
    }

    public void loadFollowEntity(View view, BaseFirestoreModel model) {
        // Ignored while a follow change for this author is in flight.
        if (isPendingFollowChange(model))
            return;
        // The host activity must be a BaseActivity, or this cast throws.
        BaseActivity baseActivity = (BaseActivity) HelperMethodUtil.findHostActivity(view.getContext());
        if (baseActivity.isNetworkAvailable()) {
            // When the dialog's callback passes a FollowedUsersEntity to onResult, userItem gets a
            // new item built from that record and its color.
            FollowManager.getInstance().showFollowNotificationDialog(HelperMethodUtil.findHostActivity(view.getContext()), model.getUserUid(), new BaseViewHolder() {
                @Override
                public void onResult(Object value) {
                    FollowedUsersEntity entity = (FollowedUsersEntity) value;
                    userItem.setValue(new FollowedUserItem(entity, model, FollowManager.getFollowColor(entity, view.getContext())));
                }
            });
        } else {
            messageLiveData.setValue(new Event<>(baseActivity.getResources().getString(R.string.network_problem)));
        }
    }
}
