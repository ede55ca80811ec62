/*
 * Answers the same UserRepository calls from the on-device caches held by AppContainer. User lists
 * go through BaseRepository.queryModels with an ObjectBox QueryBuilder, a request key and a cache
 * flag, while awards, missions and single users are read directly from their cache managers. Every
 * user query starts from signedUpUsers(), which leaves out users marked for deletion. Saves write
 * into the caches, and user settings come back as null.
 */
package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.mission.local.MissionEntity_;
import com.evrovan.erudirereader.model.mission.remote.MissionModel;
import com.evrovan.erudirereader.model.user.local.AwardEntity_;
import com.evrovan.erudirereader.model.user.local.EcoinsHistoryEntity_;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.local.UserEntity_;
import com.evrovan.erudirereader.model.user.remote.AwardModel;
import com.evrovan.erudirereader.model.user.remote.EcoinsHistory;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.model.user.remote.UserSettingModel;
import com.google.android.gms.tasks.Task;

import io.objectbox.query.QueryBuilder;

import java.util.List;

/**
 * The users, awards, missions and ecoins history kept on the device (the ObjectBox caches); the
 * source PublicationRepository reads before Firestore. Lists are paged through the repository's
 * offsets, under the same request keys PublicationRepository fetches with.
 */
public class UserRemoteSourceImpl implements UserRepository {
    public final BaseRepository repository;

    public UserRemoteSourceImpl(BaseRepository repository) {
        this.repository = repository;
    }

    public final ModelCache<UserModel, UserEntity> users() {
        // The cache manager is looked up from AppContainer on every call rather than kept in a
        // field.
        return AppContainer.getInstance().getUserCacheManger();
    }

    public final QueryBuilder<UserEntity> signedUpUsers() {
        return users().getQueryBuilder().equal(UserEntity_.mark4Deletion, false);
    }

    @Override
    public Task<List<UserModel>> fetchUsers(int limit, boolean useCache) {
        return repository.queryModels(users(), limit, signedUpUsers().orderDesc(UserEntity_.timestamp), "usersRequest", useCache);
    }

    @Override
    public Task<List<UserModel>> fetchRankedUsers(int limit, boolean fetchMissingUsers) {
        return repository.queryModels(users(), limit, signedUpUsers().orderDesc(UserEntity_.xp), "usersRequest", fetchMissingUsers);
    }

    @Override
    public Task<List<UserModel>> fetchTopUsers(int limit, boolean topUserMini) {
        return repository.queryModels(users(), limit, signedUpUsers().orderDesc(UserEntity_.follower), "nearByUserRequest", topUserMini);
    }

    @Override
    public Task<List<UserModel>> fetchUsersByFilter(int limit, boolean b, String query) {
        QueryBuilder<UserEntity> builder = signedUpUsers();
        // Only "creator", "moderator" and "verified" add a condition; any other value, for example
        // "admin", lists all signed-up users ranked by xp.
        if ("creator".equals(query)) builder = builder.and().equal(UserEntity_.creator, true);
        else if ("moderator".equals(query)) builder = builder.and().equal(UserEntity_.moderator, true);
        else if ("verified".equals(query)) builder = builder.and().equal(UserEntity_.verified, true);
        return repository.queryModels(users(), limit, builder.orderDesc(UserEntity_.xp), "topCreatorUsersRequest", b);
    }

    @Override
    public Task<List<UserModel>> fetchUsersByQuery(int limit, boolean b, String query) {
        QueryBuilder<UserEntity> builder = signedUpUsers();
        // Only "libraryCount" and "follower" have their own sort order; any other value falls back
        // to xp.
        if ("libraryCount".equals(query)) builder = builder.orderDesc(UserEntity_.libraryCount);
        else if ("follower".equals(query)) builder = builder.orderDesc(UserEntity_.follower);
        else builder = builder.orderDesc(UserEntity_.xp);
        return repository.queryModels(users(), limit, builder, "topReaderUsersRequest", b);
    }

    @Override
    public Task<UserModel> fetchUserByUid(String userId) {
        return users().getModel(userId);
    }

    @Override
    public Task<List<EcoinsHistory>> fetchEcoinsHistory(boolean loadCache, int chunkSize, int page) {
        // The request key is built from "userPurchaseRequest" and the page number, the same way
        // the Firestore source builds it.
        return repository.queryModels(AppContainer.getInstance().getEcoinsCacheManager(), chunkSize,
                AppContainer.getInstance().getEcoinsCacheManager().getQueryBuilder().orderDesc(EcoinsHistoryEntity_.unixTimestamp),
                BaseRepository.stringifyAll("userPurchaseRequest", String.valueOf(page)), loadCache);
    }

    @Override
    public Task<List<AwardModel>> fetchAwards() {
        return AppContainer.getInstance().getAwardCacheManger()
                .getModels(AppContainer.getInstance().getAwardCacheManger().getQueryBuilder().order(AwardEntity_.order));
    }

    @Override
    public Task<List<MissionModel>> fetchMissions() {
        return AppContainer.getInstance().getMissionCacheManager()
                .getModels(AppContainer.getInstance().getMissionCacheManager().getQueryBuilder().order(MissionEntity_.level));
    }

    @Override
    public Task<Void> saveAwards(List<AwardModel> models) {
        return AppContainer.getInstance().getAwardCacheManger().addCache(models);
    }

    @Override
    public Task<Void> saveUser(UserModel userModel) {
        // The cache write is not waited for; the caller gets an already completed task.
        users().addCache(userModel);
        return BaseRepository.completedTask(null);
    }

    @Override
    public Task<Void> saveUsers(List<UserModel> userModels) {
        return users().addCache(userModels);
    }

    @Override
    public Task<List<UserModel>> searchUsers(String query, boolean fromNetwork, int limit) {
        // Matches the query anywhere in the username, unlike the Firestore source's prefix search,
        // and passes the limit to getModels.
        return users().getModels(signedUpUsers().and().contains(UserEntity_.username, query), limit);
    }

    @Override
    public void clearCache() {
    }

    @Override
    public Task<UserSettingModel> fetchUserSettings() {
        return BaseRepository.completedTask(null);
    }
}
