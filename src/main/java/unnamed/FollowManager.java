/*
 * Keeps track of who the signed-in user follows. Lookups go first to an in-memory ValueCache keyed
 * by a user uid joined to a following or follower path, then to the persistent follow cache
 * manager from AppContainer. followUser reads the relationship document from Firestore and updates
 * that persistent cache, while VoteLockStore holds a "<uid>_Following" marker recording that no
 * document was found. The class also picks a colour from an entity's metadata and shows a dialog
 * for editing per-user follow update settings.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.follow.local.FollowedUsersEntity;
import com.evrovan.erudirereader.model.follow.local.FollowedUsersEntity_;
import com.evrovan.erudirereader.model.follow.remote.FollowUsers;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

public class FollowManager {
    public static FollowManager instance;
    /**
     * Stays null until getEntityCache first runs, so read it through that method.
     */
    public ValueCache<String, FollowedUsersEntity> entityCache;

    /**
     * Synchronized so that concurrent first calls share one created instance.
     */
    public static synchronized FollowManager getInstance() {
        if (instance == null) {
            instance = new FollowManager();
        }
        return instance;
    }

    /**
     * For the Follower direction the uid is compared with toUserUid; for any other direction it is
     * compared with the model's own uid.
     */
    public boolean matchesUser(String uid, FollowChangedEvent wrapper) {
        FollowUsers followUsers = wrapper.follow;
        return uid.equals(followUsers.getDirection() == FollowUsers.Follower ? followUsers.getToUserUid() : followUsers.getUid());
    }

    public ValueCache<String, FollowedUsersEntity> getEntityCache() {
        if (this.entityCache == null) {
            this.entityCache = new ValueCache<>();
        }
        return this.entityCache;
    }

    public void clearFollowingFlag(String userUid) {
        // Removes the "<uid>_Following" marker that followUser sets when no following document
        // exists and checks before it reads Firestore.
        VoteLockStore.getInstance().remove(userUid + "_Following");
    }

    public boolean hasFollowEntity(String userUid, String followerUid) {
        return findFollowEntity(userUid, followerUid) != null;
    }

    /**
     * Counts the true values in the entity's metadata map, so flags {a:true, b:true, c:false} give
     * a count of 2 and therefore fadedColorAccent.
     */
    public static int getFollowColor(FollowedUsersEntity followedUsersEntity, Context context) {
        if (followedUsersEntity == null) {
            return context.getResources().getColor(R.color.black);
        }
        Map<String, Object> convertToMap = EntityCountHelper.convertToMap(followedUsersEntity.getMetadata());
        if (convertToMap == null) {
            return context.getResources().getColor(R.color.black);
        }
        int i = 0;
        for (Map.Entry<String, Object> next : convertToMap.entrySet()) {
            // A single non-Boolean value makes the whole result black, whatever was counted before
            // it.
            if (!(next.getValue() instanceof Boolean)) {
                return context.getResources().getColor(R.color.black);
            }
            if ((Boolean) next.getValue()) {
                i++;
            }
        }
        // Four or more give colorAccent, exactly three give minFadedColorAccent, one or two give
        // fadedColorAccent, and zero falls through to black.
        if (i >= 4) {
            return context.getResources().getColor(R.color.colorAccent);
        }
        if (i >= 3) {
            return context.getResources().getColor(R.color.minFadedColorAccent);
        }
        if (i == 2 || i == 1) {
            return context.getResources().getColor(R.color.fadedColorAccent);
        }
        return context.getResources().getColor(R.color.black);
    }

    public Task<Void> followUser(BaseFirestoreModel baseFirestoreModel) {
        // Finishes at once with no result when there is no model or uid, no signed-in user, the
        // uid is the current user's, or the model is a test user.
        if (baseFirestoreModel == null || TextUtils.isEmpty(baseFirestoreModel.getUserUid()) || FirebaseAuth.getInstance().getCurrentUser() == null || HelperMethodUtil.isCurrentUser(baseFirestoreModel.getUserUid()) || ((baseFirestoreModel instanceof UserModel) && UserUtils.isTestUser((UserModel) baseFirestoreModel))) {
            return BaseRepository.completedTask(null);
        }
        String userUid = baseFirestoreModel.getUserUid();
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        Preconditions.checkNotNull(FirebaseAuth.getInstance().getCurrentUser(), "Auth required");
        String userId = Erudire.getCurrentUserId();
        // Built from the target uid, the Following direction and the current user's id; it is the
        // key for the persistent cache lookup below and for deleteCache.
        String entityUid = FollowedUsersEntity.getEntityUid(userUid, FollowUsers.Following, userId);
        // Returns early when the relationship is already cached or an earlier read found no
        // document, so repeated calls do not query Firestore again.
        if (AppContainer.getInstance().getFollowUserCacheManger().getStringValue(entityUid, FollowedUsersEntity_.uid) != null || VoteLockStore.getInstance().contains(userUid + "_Following")) {
            return BaseRepository.completedTask(null);
        }
        // Reads the document named by the target uid in the current user's following collection.
        FirebaseFirestore.getInstance().collection(FollowUsers.getUserFollowingPath(userId)).document(userUid).get().addOnSuccessListener(snapshot -> {
            if (snapshot.exists()) {
                FollowUsers followUsers = snapshot.toObject(FollowUsers.class);
                if (followUsers != null) {
                    // Before caching, the object is given the Following direction, the current
                    // user as toUserUid and the source path, and any not-found marker is cleared.
                    followUsers.setDirection(FollowUsers.Following);
                    followUsers.setToUserUid(userId);
                    followUsers.setContentSource(FollowUsers.getUserFollowingPath(userId));
                    AppContainer.getInstance().getFollowUserCacheManger().addCache(followUsers);
                    clearFollowingFlag(userUid);
                }
            } else {
                // With no document, the cached entity is deleted and the marker is set, so later
                // calls return at once.
                AppContainer.getInstance().getFollowUserCacheManger().deleteCache(entityUid);
                setFollowingFlag(userUid);
            }
            // Runs after both branches, including when toObject gives null; a failed read
            // completes the task with its exception instead.
            taskCompletionSource.trySetResult(null);
        }).addOnFailureListener(taskCompletionSource::trySetException);
        return taskCompletionSource.getTask();
    }

    public void setFollowingFlag(String userUid) {
        VoteLockStore.getInstance().add(userUid + "_Following");
    }

    public FollowedUsersEntity findFollowEntity(String userUid, String followerUid) {
        if (followerUid == null || TextUtils.isEmpty(followerUid)) {
            return null;
        }
        // The key is userUid followed by the following path of followerUid, the same form
        // putInCache builds for an entity whose flag is not Follower.
        String path = StringUtils2.builder(userUid).append(FollowUsers.getUserFollowingPath(followerUid)).toString();
        FollowedUsersEntity followedUsersEntity = getEntityCache().get(path);
        // On a memory miss the persistent cache is asked. A hit is copied into memory, but a miss
        // is not remembered, so the next call asks again.
        if (followedUsersEntity == null) {
            FollowedUsersEntity followedUsersEntity2 = AppContainer.getInstance().getFollowUserCacheManger().getCacheData(FollowedUsersEntity.getEntityUid(userUid, FollowUsers.Following, followerUid));
            if (followedUsersEntity2 != null) {
                getEntityCache().put(path, followedUsersEntity2);
            }
            return followedUsersEntity2;
        }
        return followedUsersEntity;
    }

    public void removeFromCache(FollowUsers followUsers) {
        if (followUsers == null) {
            return;
        }
        // Builds the key as putInCache does, with the follower path for the Follower direction and
        // the following path otherwise; only the in-memory entry is removed.
        getEntityCache().cache.remove((followUsers.getDirection() == FollowUsers.Follower ? followUsers.getUserUid() + FollowUsers.getUserFollowerPath(followUsers.getToUserUid()) : followUsers.getUserUid() + FollowUsers.getUserFollowingPath(followUsers.getToUserUid())));
    }

    public void putInCache(FollowedUsersEntity followedUsersEntity) {
        if (followedUsersEntity == null) {
            return;
        }
        getEntityCache().put((followedUsersEntity.getFlag() == FollowUsers.Follower ? followedUsersEntity.getUserUID() + FollowUsers.getUserFollowerPath(followedUsersEntity.getToUserUid()) : followedUsersEntity.getUserUID() + FollowUsers.getUserFollowingPath(followedUsersEntity.getToUserUid())), followedUsersEntity);
    }

    /**
     * Opens a dialog bound to the follow update settings of userUid. The switches change the
     * settings object in memory, and only the save button writes them.
     */
    public void showFollowNotificationDialog(HostActivity hostActivity, String userUid, BaseViewHolder<FollowedUsersEntity> baseViewHolder) {
        ReviewOptions.show(R.layout.follower_notification_layout, true, hostActivity, new ReviewOptions.ViewBinder() {
            public FollowUpdateSettings prefs;

            @Override
            public void bind(View view, AppDialog reviewDialog) {
                FollowerNotificationLayoutBinding bind = FollowerNotificationLayoutBinding.bind(view);
                bind.headerView.setSelected(true);
                this.prefs = new FollowUpdateSettings(userUid);
                // When the metadata has no value, Post starts on and every other switch starts
                // off.
                bind.profileSwitch.setChecked(this.prefs.getMetadataBoolean("ProfileUpdate", false));
                bind.postSwitch.setChecked(this.prefs.getMetadataBoolean("Post", true));
                bind.discussionSwitch.setChecked(this.prefs.getMetadataBoolean("DiscussionUpdate", false));
                bind.insightSwitch.setChecked(this.prefs.getMetadataBoolean("InsightUpdate", false));
                bind.libraryUpdateSwitch.setChecked(this.prefs.getMetadataBoolean("LibraryUpdate", false));
                bind.profileSwitch.setOnCheckedChangeListener((button, isChecked) -> prefs.setProfileUpdate(isChecked));
                bind.postSwitch.setOnCheckedChangeListener((button, isChecked) -> prefs.setPost(isChecked));
                bind.discussionSwitch.setOnCheckedChangeListener((button, isChecked) -> prefs.setDiscussionUpdate(isChecked));
                bind.insightSwitch.setOnCheckedChangeListener((button, isChecked) -> prefs.setInsightUpdate(isChecked));
                bind.libraryUpdateSwitch.setOnCheckedChangeListener((button, isChecked) -> prefs.setLibraryUpdate(isChecked));
                bind.saveButton.setOnClickListener(clickedView -> {
                    // The dialog closes before saving, and a loading dialog hosted by the activity
                    // found from the clicked view's context covers the wait.
                    reviewDialog.dismiss();
                    LoadingDialog loadingDialog = HelperMethodUtil.attachLoadingDialog((LifecycleOwner) HelperMethodUtil.findHostActivity(clickedView.getContext()), "updating...", false);
                    loadingDialog.show(HelperMethodUtil.findHostActivity(clickedView.getContext()).getSupportFragmentManager(), "CustomProgressDialog");
                    // A non-null saved entity goes to the view holder. The loading dialog is
                    // dismissed on success and on failure, and a failure also shows a network
                    // problem toast.
                    this.prefs.save().addOnSuccessListener(followedUsersEntity -> {
                        if (followedUsersEntity != null) {
                            baseViewHolder.onResult(followedUsersEntity);
                        }
                        loadingDialog.dismiss();
                    }).addOnFailureListener(exc -> {
                        loadingDialog.dismiss();
                        Toast.makeText(Erudire.getInstance(), Erudire.getInstance().getResources().getString(R.string.network_problem), Toast.LENGTH_SHORT).show();
                    });
                });
            }
        });
    }
}
