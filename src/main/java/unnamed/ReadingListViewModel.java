/*
 * Loads pages of users for a profile's user list, chosen by listType. Type 0 lists followers, type
 * 1 lists following, and any other type merges a fetchUsers page with mutual follows. Follow
 * records are turned into UserModels by mapFollowUsers, which fetches each user in parallel and
 * removes nulls; for type 2 it also filters to suggested users. initialize must run before
 * loadUsers, since it creates the repository and reads the target user and list type. Results and
 * failures go to the base class through onPageLoaded and onLoadFailed.
 */
package unnamed;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.follow.remote.FollowUsers;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ReadingListViewModel extends BaseViewModel {
    public int listType;
    public FollowRepository repository;
    public PublicationRepository userHelper;
    public List<UserModel> users = new ArrayList<>();
    public UserModel currentUser;
    public PublicationRepository userManager;

    public ReadingListViewModel(Application application) {
        super(application);
    }

    public List<UserModel> getUsers() {
        return users;
    }

    /** How many users a page load asks for (the list's page size). */
    public int getSortOrder() {
        return getPageSize();
    }

    public int getListType() {
        return listType;
    }

    public PublicationRepository getUserManager() {
        if (userManager == null)
            userManager = PublicationRepository.getInstance();
        return userManager;
    }


    public void initialize(Bundle bundle) {
        // The repository doubles as an initialized flag, so later calls, for example after a
        // configuration change, keep the existing state and do not reload.
        if (repository != null) return;
        setLoading(false);
        repository = new FollowRepository(getApplication());
        userHelper = PublicationRepository.getInstance();
        currentUser = bundle.getParcelable("User_Extra");
        listType = bundle.getInt(Constant.Type);
        // The first load is posted 200 ms later on the calling thread's Looper, which that thread
        // must have; it uses the cache first and is not a load-more call.
        new Handler().postDelayed(() -> loadUsers(false, true), 200);
    }

    @Override
    public void onPageChanged(boolean visibility, int position) {
        super.onPageChanged(visibility, position);
        // Changing pages resets the repository.
        repository.reset();
    }


    public void loadUsers(boolean loadMore, boolean cacheFirst) {
        // The tag is captured before the async call, so the result is reported under the tag of
        // the request that started it.
        String tag = getRequestTag();
        setLoadingState(loadMore, cacheFirst, tag);

        switch (getListType()) {
            case 0: // followers
                mapFollowUsers(repository.fetchFollowers(currentUser.getUid(),
                        getSortOrder(), loadMore))

                        .addOnSuccessListener(users -> setUsers(users, tag))
                        .addOnFailureListener(this::onLoadFailed);
                break;
            case 1: // following
                mapFollowUsers(repository.fetchFollowing(currentUser.getUid(),
                        getSortOrder(), loadMore))
                        .addOnSuccessListener(users -> setUsers(users, tag))
                        .addOnFailureListener(this::onLoadFailed);
                break;
            default:
                // Both fetches must succeed, otherwise onLoadFailed runs. The type-2 filtering in
                // mapFollowUsers applies only to the mutual-follow half, and the fetchUsers list
                // is merged unfiltered.
                Tasks.whenAllSuccess(
                        getUserManager().fetchUsers(currentUser.getUid(), loadMore, getSortOrder()),
                        mapFollowUsers(repository.fetchMutualFollows(currentUser.getUid(),
                                getSortOrder(), loadMore)))
                        .addOnSuccessListener(usersArray -> {
                            // whenAllSuccess keeps the order of its tasks, so index 0 is the
                            // fetchUsers result and index 1 is the mapped mutual follows.
                            List<UserModel> mutuals = (List<UserModel>) usersArray.get(0);
                            List<UserModel> mutualFollows = (List<UserModel>) usersArray.get(1);
                            List<UserModel> users = new ArrayList<>(mutuals);
                            users.addAll(mutualFollows);
                            // Duplicates are removed through UserModel equality, but order is
                            // lost: for example, [A, B] and [B, C] become A, B and C in HashSet
                            // order.
                            Set<UserModel> distinctUsers = new HashSet<>(users);
                            users.clear();
                            users.addAll(distinctUsers);
                            setUsers(users, tag);
                        })
                        .addOnFailureListener(this::onLoadFailed);
                break;
        }
    }

    public final Task<List<UserModel>> mapFollowUsers(Task<List<FollowUsers>> task) {
        // continueWithTask runs even when the fetch failed; getResult then throws, which fails the
        // returned task as well.
        return task.continueWithTask(task1 -> {
            List<FollowUsers> follows = task1.getResult();
            Preconditions.checkNotNull(follows);
            List<Task<UserModel>> tasks = new ArrayList<>();
            for (FollowUsers followUsers : follows) {
                // Null follow entries are skipped, and each remaining uid becomes one parallel
                // user fetch.
                if (followUsers != null) tasks.add(userHelper.getUser(followUsers.getUid()));
            }
            TaskCompletionSource<List<UserModel>> tcs = new TaskCompletionSource<>();
            // A single failed user fetch fails the whole mapping through trySetException.
            Tasks.<UserModel>whenAllSuccess(tasks).addOnSuccessListener(userList -> {
                for (Iterator<UserModel> iterator = userList.iterator(); iterator.hasNext(); ) {
                    UserModel userModel = iterator.next();
                    // Users that could not be resolved come back null and are dropped for every
                    // list type.
                    if (userModel == null) {
                        iterator.remove();
                        continue;
                    }
                    // only the suggested writers list is filtered further
                    if (getListType() != 2) {
                        continue;
                    }
                    // For type 2, a user is kept only if it is marked suggested, is not the
                    // signed-in user and is not already followed by the signed-in user.
                    if (!userModel.isSuggest() ||
                            userModel.getUid().equals(Erudire.getCurrentUserId()) ||
                            FollowManager.getInstance().hasFollowEntity(userModel.getUserUid(), Erudire.getCurrentUserId())) {
                        iterator.remove();
                    }
                }
                tcs.trySetResult(userList);
            }).addOnFailureListener(tcs::trySetException);
            return tcs.getTask();
        });
    }

    /** A loaded page of users for the load tagged tag. */
    public void setUsers(List<UserModel> users, String tag) {
        onPageLoaded(users, tag);
    }
}
