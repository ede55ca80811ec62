/*
 * Collects notification-setting changes for one followed user and saves them. The constructor
 * loads the cached Following entry for the current user, turns its metadata into a map and counts
 * the true flags; each setter records a value in pendingUpdates and adjusts enabledCount. save
 * drops pending values equal to the stored ones, sends the rest to the
 * updateFollowerNotificationChannel callable, then reads the follower document from Firestore,
 * refreshes caches and posts a FollowChangedEvent. Setters must be called before save, which reads
 * the same pendingUpdates map.
 */
package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.follow.local.FollowedUsersEntity;
import com.evrovan.erudirereader.model.follow.remote.FollowUsers;
import com.evrovan.erudirereader.model.miscellaneous.MetadataBuilder;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class FollowUpdateSettings {

  public final String userUid;
  public final String currentUid;
  /**
   * E.g. metadata {DiscussionUpdate: true, Post: false, CommentUpdate: true} gives 1 after
   * CommentUpdate is removed, and setPost(true) then makes it 2.
   */
  public int enabledCount;
  public final FollowedUsersEntity followedUser;

  /**
   * Null when no cached entity exists; the constructor and save cast each value to Boolean.
   */
  public Map<String, Object> metadata;
  public Map<String, Boolean> pendingUpdates;

  public FollowUpdateSettings(String userUid) {
    this.userUid = userUid;
    pendingUpdates = new HashMap<>();
    currentUid = Erudire.getCurrentUserId();
    followedUser = loadFromCache(userUid, Erudire.getCurrentUserId());
    if (followedUser != null) {
      metadata =
              EntityCountHelper.convertToMap(
                  followedUser.getMetadata());
    }
    if (metadata != null) {
      // CommentUpdate is taken out before counting, so it is never counted here nor compared in
      // save.
      metadata.remove("CommentUpdate");
      for (Map.Entry<String, Object> entry :
          metadata.entrySet()) {
        if ((Boolean) entry.getValue()) {
          enabledCount++;
        }
      }
    }
  }

  public boolean getMetadataBoolean(String key, boolean defaultValue) {
    // Returns defaultValue when metadata is missing or the value is not a Boolean.
    if (metadata == null || !(metadata.get(key) instanceof Boolean)) {
      return defaultValue;
    }
    Boolean value = (Boolean) metadata.get(key);
    return value != null ? value : defaultValue;
  }

  /**
   * Each setter adds or subtracts one from enabledCount based only on the new value, without
   * looking at the stored one.
   */
  public FollowUpdateSettings setDiscussionUpdate(boolean discussionUpdate) {
    pendingUpdates.put("DiscussionUpdate", discussionUpdate);
    enabledCount = discussionUpdate ? enabledCount + 1 : enabledCount - 1;
    return this;
  }

  public FollowUpdateSettings setInsightUpdate(boolean insightUpdate) {
    pendingUpdates.put("InsightUpdate", insightUpdate);
    enabledCount = insightUpdate ? enabledCount + 1 : enabledCount - 1;
    return this;
  }

  public FollowUpdateSettings setPost(boolean post) {
    pendingUpdates.put("Post", post);
    enabledCount = post ? enabledCount + 1 : enabledCount - 1;
    return this;
  }

  public FollowUpdateSettings setProfileUpdate(boolean profileUpdate) {
    pendingUpdates.put("ProfileUpdate", profileUpdate);
    enabledCount = profileUpdate ? enabledCount + 1 : enabledCount - 1;
    return this;
  }

  /**
   * The cache key combines the followed user's uid, FollowUsers.Following and the current uid.
   */
  public final FollowedUsersEntity loadFromCache(String userUid, String currentUid) {
    return AppContainer.getInstance()
        .getFollowUserCacheManger()
        .getCacheData(FollowedUsersEntity.getEntityUid(userUid, FollowUsers.Following, currentUid));
  }

  public FollowUpdateSettings setLibraryUpdate(boolean libraryUpdate) {
    pendingUpdates.put("LibraryUpdate", libraryUpdate);
    enabledCount = libraryUpdate ? enabledCount + 1 : enabledCount - 1;
    return this;
  }

  public Task<FollowedUsersEntity> save() {
    if (metadata != null) {
      for (Map.Entry<String, Object> entry : metadata.entrySet()) {
        String key = entry.getKey();
        boolean newValue = (boolean) entry.getValue();
        // A pending value equal to the stored one is dropped. E.g. stored Post false, pending
        // {Post: false, InsightUpdate: true} leaves only InsightUpdate to send.
        if (pendingUpdates.containsKey(key)) {
          Boolean pendingValue = pendingUpdates.get(key);
          Preconditions.checkNotNull(pendingValue);
          if (pendingValue == newValue) {
            pendingUpdates.remove(key);
          }
        }
      }
    }
    if (pendingUpdates.isEmpty()) {
      // No real change means no network call; the task completes with the entity loaded in the
      // constructor.
      return BaseRepository.completedTask(followedUser);
    }
    // continueWithTask runs each step whether or not the previous one succeeded, so the Firestore
    // step passes on a failed remote update. The returned task
    // reflects the Firestore read.
    return Tasks.forResult(null)
        .continueWithTask(
            task -> {
              Map<String, Boolean> pendingUpdates = this.pendingUpdates;
              final TaskCompletionSource<FollowedUsersEntity> taskCompletionSource =
                  new TaskCompletionSource<>();
              // The callable gets the current uid, the followed uid and the remaining pending map;
              // success completes with null and failure passes its exception on.
              FirebaseFunctions.getInstance()
                  .getHttpsCallable("updateFollowerNotificationChannel")
                  .call(
                      new MetadataBuilder<>()
                          .addData("uid", currentUid)
                          .addData("userUid", userUid)
                          .addData("metadata", pendingUpdates)
                          .build())
                  .addOnSuccessListener(result -> taskCompletionSource.trySetResult(null))
                  .addOnFailureListener(taskCompletionSource::trySetException);
              return taskCompletionSource.getTask();
            })
        .continueWithTask(
            task -> {
              // A failed callable fails the returned task here, so Firestore is not read.
              if (!task.isSuccessful()) {
                return Tasks.forException(task.getException());
              }
              final TaskCompletionSource<FollowedUsersEntity> taskCompletionSource =
                  new TaskCompletionSource<>();
              // The follower document is keyed by the current uid under the followed user's
              // follower collection.
              FirebaseFirestore.getInstance()
                  .collection(FollowUsers.getUserFollowerPath(userUid))
                  .document(currentUid)
                  .get()
                  .addOnSuccessListener(
                      snapshot -> {
                        if (snapshot.exists()) {
                          Object result = snapshot.toObject(FollowUsers.class);
                          Preconditions.checkNotNull(result);
                          FollowUsers followUsers = (FollowUsers) result;
                          // The fetched record is cached first, then the entity is reloaded from
                          // that cache and given the new metadata as a string before being stored
                          // again.
                          AppContainer.getInstance().getFollowUserCacheManger().addCache(followUsers);
                          FollowedUsersEntity followedUsersEntity =
                              loadFromCache(this.userUid, Erudire.getCurrentUserId());
                          followedUsersEntity.setMetadata(
                              EntityCountHelper.convertMapToString(followUsers.getMetadata()));
                          FollowManager.getInstance().putInCache(followedUsersEntity);
                          AppContainer.getInstance()
                              .getFollowUserCacheManger()
                              .addCacheData(followedUsersEntity);
                          FollowManager.getInstance().putInCache(followedUsersEntity);
                          EventBus.getDefault()
                              .post(
                              new FollowChangedEvent(
                                  followedUsersEntity.convertToModel(followedUsersEntity),
                                 3));
                          taskCompletionSource.trySetResult(followedUsersEntity);
                        } else {
                          // A missing document fails the task with IllegalStateException.
                          taskCompletionSource.trySetException(
                              new IllegalStateException("Follower document not found"));
                        }
                      })
                  .addOnFailureListener(taskCompletionSource::trySetException);
              return taskCompletionSource.getTask();
            });
  }
}
