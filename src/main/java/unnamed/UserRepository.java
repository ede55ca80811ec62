/*
 * Contract for user data access in which every member except clearCache returns a Play services
 * Task that completes asynchronously with users, coin history, awards, missions, settings, or no
 * value for saves.
 */
package unnamed;

import com.evrovan.erudirereader.model.mission.remote.MissionModel;
import com.evrovan.erudirereader.model.user.remote.AwardModel;
import com.evrovan.erudirereader.model.user.remote.EcoinsHistory;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.model.user.remote.UserSettingModel;
import com.google.android.gms.tasks.Task;

import java.util.List;

public interface UserRepository {
    Task<List<UserModel>> fetchUsers(int limit, boolean useCache);

    Task<List<UserModel>> fetchRankedUsers(int limit, boolean fetchMissingUsers);

    Task<List<UserModel>> fetchTopUsers(int limit, boolean topUserMini);

    Task<List<UserModel>> fetchUsersByFilter(int limit, boolean b, String query);

    Task<List<UserModel>> fetchUsersByQuery(int limit, boolean b, String query);

    Task<UserModel> fetchUserByUid(String userId);

    Task<List<EcoinsHistory>> fetchEcoinsHistory(boolean b, int page, int limit);

    Task<List<AwardModel>> fetchAwards();

    Task<List<MissionModel>> fetchMissions();

    /**
     * Save operations yield Task<Void>, so callers learn only whether the save succeeded or
     * failed.
     */
    Task<Void> saveAwards(List<AwardModel> models);

    Task<Void> saveUser(UserModel userModel);

    Task<Void> saveUsers(List<UserModel> userModels);

    Task<List<UserModel>> searchUsers(String query, boolean fromNetwork, int limit);

    /**
     * Synchronous, unlike every other member, since it returns no Task to wait on.
     */
    void clearCache();

    Task<UserSettingModel> fetchUserSettings();
}
