/*
 * Builds Firestore queries for users, ecoins history, achievements and missions, and passes each
 * to BaseRepository.fetchQueryList with a collection name, a request key and the model class; the
 * repository runs them. Every user query starts from users(), so accounts marked for deletion
 * never appear. After loading, missions are split: the shared ones are returned and the signed-in
 * reader's progress goes to the mission cache. Saving a user merges it into the user's Firestore
 * document.
 */
package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.mission.remote.MissionModel;
import com.evrovan.erudirereader.model.user.remote.AwardModel;
import com.evrovan.erudirereader.model.user.remote.EcoinsHistory;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.model.user.remote.UserSettingModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.SetOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The users, awards, missions and ecoins history as Firestore holds them; the source
 * PublicationRepository tops its cached lists up from. Pages continue after the last user
 * handed out under the same request key.
 */
public class UserLocalSourceImpl implements UserRepository {
    public final BaseRepository repository;

    public UserLocalSourceImpl(BaseRepository repository) {
        this.repository = repository;
    }

    public final Query users() {
        // This is the base filter for every user query; the methods below add orderBy and limit to
        // it.
        return FirebaseFirestore.getInstance().collection("Users").whereEqualTo("mark4Deletion", false);
    }

    @Override
    public Task<List<UserModel>> fetchUsers(int limit, boolean useCache) {
        // Uses the same request key, "usersRequest", as fetchRankedUsers.
        return repository.fetchQueryList(users().orderBy("timestamp", Query.Direction.DESCENDING).limit(limit),
                "Users", "usersRequest", UserModel.class, true);
    }

    @Override
    public Task<List<UserModel>> fetchRankedUsers(int limit, boolean fetchMissingUsers) {
        return repository.fetchQueryList(users().orderBy("xp", Query.Direction.DESCENDING).limit(limit),
                "Users", "usersRequest", UserModel.class, true);
    }

    @Override
    public Task<List<UserModel>> fetchTopUsers(int limit, boolean topUserMini) {
        return repository.fetchQueryList(users().orderBy("follower", Query.Direction.DESCENDING).limit(limit),
                "Users", "nearByUserRequest", UserModel.class, true);
    }

    @Override
    public Task<List<UserModel>> fetchUsersByFilter(int limit, boolean b, String query) {
        // The query argument names a boolean user field; for example, "creator" gives users with
        // creator == true, ranked by xp. Firestore needs a composite index for an equality filter
        // combined with an orderBy on a different field.
        return repository.fetchQueryList(users().whereEqualTo(query, true).orderBy("xp", Query.Direction.DESCENDING).limit(limit),
                "Users", "topCreatorUsersRequest", UserModel.class, true);
    }

    @Override
    public Task<List<UserModel>> fetchUsersByQuery(int limit, boolean b, String query) {
        // The query argument names the field to sort on, highest first; for example, "follower"
        // ranks users by follower count.
        return repository.fetchQueryList(users().orderBy(query, Query.Direction.DESCENDING).limit(limit),
                "Users", "topReaderUsersRequest", UserModel.class, true);
    }

    @Override
    public Task<UserModel> fetchUserByUid(String userId) {
        // The request key combines "singleUserRequest" with the uid, so each user gets a separate
        // key.
        return repository.fetchByUid(BaseRepository.stringifyAll("singleUserRequest", userId), "Users", userId, UserModel.class);
    }

    @Override
    public Task<List<EcoinsHistory>> fetchEcoinsHistory(boolean loadCache, int chunkSize, int page) {
        // Returns only the signed-in reader's entries, newest first, chunkSize at a time.
        Query query = FirebaseFirestore.getInstance().collection("EcoinsHistory")
                .whereEqualTo("userUid", Erudire.getCurrentUserId())
                .orderBy("unixTimestamp", Query.Direction.DESCENDING)
                .limit(chunkSize);
        // The page number is part of the request key, so each page is fetched under its own key.
        return repository.fetchQueryList(query, "EcoinsHistory",
                BaseRepository.stringifyAll("userPurchaseRequest", String.valueOf(page)), EcoinsHistory.class, true);
    }

    @Override
    public Task<List<AwardModel>> fetchAwards() {
        // Passes no request key and false as the last flag, unlike the user lists.
        return repository.fetchQueryList(FirebaseFirestore.getInstance().collection("Achievements").orderBy("order", Query.Direction.ASCENDING),
                "Achievements", null, AwardModel.class, false);
    }

    @Override
    public Task<List<MissionModel>> fetchMissions() {
        return repository.fetchQueryList(FirebaseFirestore.getInstance().collection("Missions").orderBy("level", Query.Direction.ASCENDING),
                "Missions", null, MissionModel.class, false)
                .continueWithTask(task -> {
                    // A reader's progress ({uid}_{key}, MissionHelper.createMission) names its reader, a
                    // mission none: the list gets the missions, the mission cache the reader's own progress.
                    List<MissionModel> missions = new ArrayList<>();
                    List<MissionModel> progress = new ArrayList<>();
                    for (MissionModel model : task.getResult()) {
                        // A mission with no user uid is a shared mission, and one with the current
                        // uid is this reader's progress; entries for other readers go into neither
                        // list.
                        if (model.getUserUid() == null) missions.add(model);
                        else if (model.getUserUid().equals(Erudire.getCurrentUserId())) progress.add(model);
                    }
                    // The missions are returned only after the progress has been handed to the
                    // cache, and continueWith yields them even if that save fails. If the
                    // Firestore query itself failed, getResult above throws and the returned task
                    // fails.
                    return AppContainer.getInstance().getMissionCacheManager().addCache(progress)
                            .continueWith(saved -> missions);
                });
    }

    @Override
    public Task<Void> saveAwards(List<AwardModel> models) {
        return BaseRepository.completedTask(null);
    }

    @Override
    public Task<Void> saveUser(UserModel userModel) {
        // The document id is the user's uid; SetOptions.merge writes the model's fields and leaves
        // the document's other fields as they are.
        return FirebaseFirestore.getInstance().collection("Users").document(userModel.getUid())
                .set(userModel, SetOptions.merge());
    }

    @Override
    public Task<Void> saveUsers(List<UserModel> userModels) {
        return BaseRepository.completedTask(null);
    }

    /**
     * Usernames that start with the query, in name order.
     */
    @Override
    public Task<List<UserModel>> searchUsers(String query, boolean fromNetwork, int limit) {
        Query search = users()
                .orderBy("username", Query.Direction.ASCENDING)
                .whereGreaterThanOrEqualTo("username", query)
                .whereLessThanOrEqualTo("username", query + "\uf8ff")
                .limit(limit);
        return repository.fetchQueryList(search, "Users", null, UserModel.class, false);
    }

    @Override
    public void clearCache() {
    }

    @Override
    public Task<UserSettingModel> fetchUserSettings() {
        TaskCompletionSource<UserSettingModel> source = new TaskCompletionSource<>();
        // For a missing document, toObject returns null, so the task succeeds with null; a failed
        // read fails the task with its exception.
        FirebaseFirestore.getInstance().collection("UserSetting").document(Erudire.getCurrentUserId()).get()
                .addOnSuccessListener(snapshot -> source.trySetResult(snapshot.toObject(UserSettingModel.class)))
                .addOnFailureListener(source::trySetException);
        return source.getTask();
    }
}
