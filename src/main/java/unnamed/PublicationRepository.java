/*
 * Fetches, caches and updates user data over Firebase Tasks: single profiles, ranked, filtered and
 * searched user lists, awards, missions, ecoins purchase history and user settings. Most list
 * fetches wrap an anonymous RemoteSource in a FetchRequest and pass it to the inherited
 * fetchWithCache or fetchList. Several results are then filtered in continueWith to remove the
 * signed-in user. Shared state is the two delegate sources made in the constructor, the singleton
 * slot and sibling repositories created on first use. Sign-in work goes through createUserProfile,
 * loadUserData and loadQueries, and each of these joins several tasks with Tasks.whenAllSuccess.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.mission.local.MissionEntity_;
import com.evrovan.erudirereader.model.mission.remote.MissionModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.AwardModel;
import com.evrovan.erudirereader.model.user.remote.EcoinsHistory;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.model.user.remote.UserSettingModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.WriteBatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Repository for users, awards, missions and ecoins history. In the anonymous RemoteSource objects
 * below, getLocal and saveLocal call remoteSource, while getRemote and getRemote(limit) call
 * localSource. Keep that pairing when adding a fetch.
 */
@SuppressWarnings({"unchecked", "unused"})
public class PublicationRepository extends BaseRepository implements UserRepository {

    // Singleton slot, filled on the first getInstance call. createInstance and create bypass it
    // and build a new repository on every call.
    public static PublicationRepository instance;

    // Both delegates are built with this repository as their argument, and clearCache clears both
    // of them.
    public UserRepository remoteSource;
    public UserRepository localSource;

    // Sibling repositories stay null until first use: userDataRepository is set in saveUser2,
    // insightRepository in formatPurchaseHistory and bookChapterRepository in
    // getBookChapterRepository.
    public UserDataRepository userDataRepository;
    public InsightRepository insightRepository;
    public BooksRepositoryImpl bookChapterRepository;

    public PublicationRepository(Erudire app) {
        super(app);
        this.remoteSource = new UserRemoteSourceImpl(this);
        this.localSource = new UserLocalSourceImpl(this);
    }

    // synchronized, so callers that arrive at the same moment share one instance instead of each
    // building their own.
    public static synchronized PublicationRepository getInstance() {
        if (instance == null) {
            instance = createInstance();
        }
        return instance;
    }

    public static PublicationRepository createInstance() {
        return new PublicationRepository(Erudire.getInstance());
    }

    /** Same as createInstance. */
    public static PublicationRepository create() {
        return createInstance();
    }

    /** A user's profile is the publication a profile link opens. */
    public Task<UserModel> getPublication(String uid) {
        return fetchUserByUid(uid);
    }

    /**
     * The user of a profile link, fetched for viewer (signed in, named viewerName) so the read is
     * allowed for a visitor without an account.
     */
    public Task<UserModel> fetchUser(FirebaseUser viewer, String viewerName, String uid) {
        return fetchUserByUid(uid);
    }

    /** The signed-in user's uid, set by LoginWorker before it loads that user. */
    public String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Writes the user into the local cache (remoteSource holds the ObjectBox cache). */
    public Task<Void> cacheUser(UserModel user) {
        return remoteSource.saveUser(user);
    }

    /** Loads what belongs to the signed-in user: follows, session and the synced Users record. */
    public Task<?> loadUserData(UserModel user) {
        return saveUser2(user);
    }

    /** Runs the per-user queries a sign-in loads: settings, achievements and missions. */
    public Task<?> loadQueries() {
        return Tasks.whenAllSuccess(fetchUserSettings(), fetchAwards(), fetchMissions());
    }

    public void requestSingleUser(String uid) {
        // Builds the same key as fetchUserByUid ("singleUserRequest" combined with the uid), so
        // these flags are recorded under the key that fetch passes to fetchOne.
        String requestKey = stringifyAll("singleUserRequest", uid);
        markRequested(requestKey);
        setExhausted(requestKey, true);
    }

    @Override
    public void clearCache() {
        // Clears both delegates first, then the inherited request state through clearAll.
        remoteSource.clearCache();
        localSource.clearCache();
        clearAll();
    }

    public final Task<?> saveUser2(UserModel user) {
        // Refreshes the cache entry for this uid only if one already exists. A user with no cached
        // entry gets no new entry here.
        UserEntity userCache = AppContainer.getInstance().getUserCacheManger().getCacheData(user.getUid());
        if (userCache != null) {
            userCache.updateCache(user);
        }
        // Three independent tasks: the follow entry, the session sync and the Users-record sync.
        // whenAllSuccess fails if any one of them fails, and on success it lists their results in
        // this order.
        Task<?>[] tasks = new Task[3];
        tasks[0] = FollowManager.getInstance().followUser(user);
        tasks[1] = SessionTracker.getInstance().syncSession(user);
        if (userDataRepository == null) {
            userDataRepository = UserDataRepository.getInstance();
        }
        tasks[2] = userDataRepository.syncUser(user.getUid(), true);
        return Tasks.whenAllSuccess(tasks);
    }

    @Override
    public Task<List<UserModel>> fetchRankedUsers(int limit, boolean loadCache) {
        // createWithDelete with the limit and two true flags. prepare removes null and anonymous
        // users. The "usersRequest" string is the same one fetchUsers passes.
        return fetchWithCache(FetchRequest.createWithDelete(limit, true, true,
                new RemoteSource<UserModel>() {
                    @Override
                    public Task<List<UserModel>> getLocal() {
                        return remoteSource.fetchRankedUsers(limit, loadCache);
                    }

                    @Override
                    public Task<?> prepare(List<UserModel> remoteEntities) {
                        return removeAnonymousUsers(remoteEntities);
                    }

                    @Override
                    public Task<List<UserModel>> getRemote() {
                        return localSource.fetchRankedUsers(limit, loadCache);
                    }

                    @Override
                    public Task<Void> clearLocal() {
                        return DefaultCallbacks.deleteLocalAll(this);
                    }

                    @Override
                    public Task<Void> saveLocal(List<UserModel> local) {
                        return remoteSource.saveUsers(local);
                    }

                    @Override
                    public Task<List<UserModel>> getRemote(int limit) {
                        return localSource.fetchRankedUsers(limit, loadCache);
                    }
                }, loadCache, "usersRequest"));
    }

    @Override
    public Task<UserModel> fetchUserByUid(String uid) {
        // The key is "singleUserRequest" combined with the uid, so each uid gets its own request
        // entry.
        String requestKey = stringifyAll("singleUserRequest", uid);
        return fetchOne(FetchRequest.ofSingle(requestKey, uid, new SingleSource() {
            @Override
            public Task<UserModel> getLocal() {
                return remoteSource.fetchUserByUid(uid);
            }

            @Override
            public Task<UserModel> getRemote() {
                return localSource.fetchUserByUid(uid);
            }

            // Test users never reach the user cache. Either way the method returns an
            // already-completed null task.
            @Override
            public Task<?> saveLocal(Object entity) {
                UserModel model = (UserModel) entity;
                if (!UserUtils.isTestUser(model)) {
                    AppContainer.getInstance().getUserCacheManger().addCache(model);
                }
                return completedTask(null);
            }

            @Override
            public Task<Void> clearLocal() {
                // Clearing does nothing for a single user and finishes at once.
                return completedTask(null);
            }

            @Override
            public Task<?> prepare(Object local) {
                // A fetched user goes through the whole saveUser2 sync: cache refresh, follow
                // entry, session and Users record.
                UserModel entity = (UserModel) local;
                return PublicationRepository.this.saveUser2(entity);
            }
        }, UserModel.class)).continueWithTask(task -> {
            // A missing user and a test user both resolve to null, so callers get no model for
            // test accounts. If the fetch failed, getResult rethrows and this task fails too.
            UserModel users = (UserModel) task.getResult();
            return !(users == null || UserUtils.isTestUser(users)) ? task : completedTask(null);
        });
    }

    @Override
    public String getTag() {
        return PublicationRepository.class.getSimpleName();
    }

    public final List<UserModel> filterOutCurrentUser(List<UserModel> users) {
        // requireNonNull makes a null list fail at once with NullPointerException. The list is
        // edited in place and also returned.
        Iterator<UserModel> iterator = Objects.requireNonNull(users).iterator();
        String myUid = Erudire.getCurrentUserId();
        while (iterator.hasNext()) {
            UserModel user = iterator.next();
            String userUid = user.getUserUid();
            // Removes the signed-in user and every user for whom hasFollowEntity(userUid, myUid)
            // is true. Example: in [me, A, B], if only A has that entity, the list becomes [B].
            if (userUid.equals(myUid) || FollowManager.getInstance().hasFollowEntity(userUid, myUid)) {
                iterator.remove();
            }
        }
        return users;
    }

    public BooksRepositoryImpl getBookChapterRepository() {
        // Created on the first call and reused after that.
        if(bookChapterRepository == null) {
            bookChapterRepository = BooksRepositoryImpl.create();
        }
        return  bookChapterRepository;
    }

    @Override
    public Task<Void> saveAwards(List<AwardModel> awards) {
        // Writes through remoteSource only. localSource is not involved.
        return remoteSource.saveAwards(awards);
    }

    @Override
    public Task<List<AwardModel>> fetchAwards() {
        // ofSourceDeletable under "achievementRequest". getRemote(limit) goes through
        // DefaultCallbacks instead of localSource, and prepare does nothing.
        return fetchList(FetchRequest.ofSourceDeletable("achievementRequest", true,
                new RemoteSource<AwardModel>() {
                    @Override
                    public Task<List<AwardModel>> getLocal() {
                        return remoteSource.fetchAwards();
                    }

                    @Override
                    public Task<Void> clearLocal() {
                        return DefaultCallbacks.deleteLocalAll(this);
                    }

                    @Override
                    public Task<Void> saveLocal(List<AwardModel> local) {
                        return PublicationRepository.this.saveAwards(local);
                    }

                    @Override
                    public Task<List<AwardModel>> getRemote(int limit) {
                        return DefaultCallbacks.getLocalLimited(this, limit);
                    }

                    @Override
                    public Task<List<AwardModel>> getRemote() {
                        return localSource.fetchAwards();
                    }

                    @Override
                    public Task<?> prepare(List<AwardModel> remoteEntities) {
                        // An already-completed null task, so prepare adds no work for awards.
                        TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
                        completionSource.trySetResult(null);
                        return completionSource.getTask();
                    }
                }));
    }

    public final Task<?> removeAnonymousUsers(List<UserModel> users) {
        // Edits the caller's list in place. Nulls are removed, and anonymous users are removed
        // after their cache entry is deleted. Example: [A, null, anonB] becomes [A], and anonB's
        // cache entry is deleted.
        Iterator<UserModel> iterator = users.iterator();
        while (iterator.hasNext()) {
            UserModel user = iterator.next();
            if (user == null) {
                iterator.remove();
                continue;
            }
            if (user.isAnonymous()) {
                AppContainer.getInstance().getUserCacheManger().deleteCache(user.getUid());
                iterator.remove();
            }
        }
        // The remaining users go to saveModels, which returns the list itself as a completed task
        // when the list is empty.
        return saveModels(users);
    }

    @Override
    public Task<List<UserModel>> fetchTopUsers(int limit, boolean loadCache) {
        // create, not createWithDelete, under "nearByUserRequest". The result is then trimmed of
        // the signed-in user.
        return fetchWithCache(FetchRequest.create(limit, true, new RemoteSource<UserModel>() {
            @Override
            public Task<List<UserModel>> getLocal() {
                return remoteSource.fetchTopUsers(limit, loadCache);
            }

            @Override
            public Task<?> prepare(List<UserModel> remoteEntities) {
                return removeAnonymousUsers(remoteEntities);
            }

            @Override
            public Task<List<UserModel>> getRemote() {
                return localSource.fetchTopUsers(limit, loadCache);
            }

            @Override
            public Task<Void> clearLocal() {
                return DefaultCallbacks.deleteLocalAll(this);
            }

            @Override
            public Task<Void> saveLocal(List<UserModel> local) {
                return remoteSource.saveUsers(local);
            }

            @Override
            public Task<List<UserModel>> getRemote(int limit) {
                return localSource.fetchTopUsers(limit, loadCache);
            }
        }, loadCache, "nearByUserRequest"))
                .continueWith(task -> {
                    // Removes only the first entry whose userUid equals the signed-in uid, then
                    // stops. Example: [A, me, B] becomes [A, B]. A failed fetch makes getResult
                    // rethrow.
                    List<UserModel> users = task.getResult();
                    Iterator<UserModel> iterator = Objects.requireNonNull(users).iterator();
                    String myUid = Erudire.getCurrentUserId();
                    while (iterator.hasNext()) {
                        UserModel user = iterator.next();
                        String userUid = user.getUserUid();
                        if (!userUid.equals(myUid)) {
                            continue;
                        }
                        iterator.remove();
                        break;
                    }
                    return users;
                });
    }

    // Builds a new profile in a chain of steps: create the share and invite links, write the Users
    // document and cache it, follow the preset account when the user is not anonymous, and fetch
    // theme data. If a step fails, the next step's getResult throws, and the whole chain fails.
    public Task<UserModel> createUserProfile(FirebaseUser fa, String username, String referAlphaCode) {
        boolean anonymous = fa.isAnonymous();
        // Starting from forResult(null) makes the link creation run inside the first
        // continueWithTask step.
        return Tasks.forResult(null)
                .continueWithTask(task -> {
                    TaskCompletionSource<List<String>> completionSource = new TaskCompletionSource<>();
                    List<Task<String>> shareTasks = new ArrayList<>();
                    shareTasks.add(ShareLinkRepository.getInstance().createUserLink(fa));
                    // The cast requires fa to be an AuthUserImpl; any other FirebaseUser throws
                    // ClassCastException here.
                    shareTasks.add(ShareLinkRepository.getInstance().createInviteLink(((AuthUserImpl) fa).userInfo.uid));

                    // whenAllSuccess keeps the order in which tasks were added: index 0 is the
                    // user link and index 1 is the invite link.
                    Tasks.<String>whenAllSuccess(shareTasks)
                            .addOnSuccessListener(completionSource::trySetResult)
                            .addOnFailureListener(completionSource::trySetException);
                    return completionSource.getTask();
                })
                .continueWithTask(task -> {
                    TaskCompletionSource<UserModel.FirebaseUserdata> uploadUserProfileTaskCompletion = new TaskCompletionSource<>();
                    // The null checks cover a null result list. After success, whenAllSuccess
                    // supplies both links.
                    String shareLink = task.getResult() == null ? null : Objects.requireNonNull(task.getResult()).get(0);
                    String inviteLink = task.getResult() == null ? null : Objects.requireNonNull(task.getResult()).get(1);
                    // Create user data for firebase database
                    UserModel.FirebaseUserdata ru = UserDataFactory.buildFirebaseUserData(fa, referAlphaCode, anonymous);
                    // Anonymous accounts always get the name "visitor", whatever username was
                    // passed.
                    ru.setUsername(anonymous ? "visitor" : username);
                    ru.setShareLink(shareLink);
                    ru.setInviteLink(inviteLink);

                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    DocumentReference newDoc;
                    String userUid = ru.getUid();
                    // An empty uid takes the document() branch and is replaced by newDoc.getId(). A
                    // non-empty uid is passed to document(uid) as it is.
                    if (TextUtils.isEmpty(userUid)) {
                        newDoc = firestore.collection("Users").document();
                        ru.setUid(newDoc.getId());
                    } else {
                        newDoc = firestore.collection("Users").document(userUid);
                    }
                    //set value and report the result to Firestore Database
                    newDoc.set(ru)
                            .addOnSuccessListener(aVoid -> {

                                // firebaseUser successfully written!
                                AppContainer.getInstance().getUserCacheManger().addCache(ru);
                                // The cache entry is added only after Firestore confirms the
                                // write. The step then resolves with the written data.
                                uploadUserProfileTaskCompletion.trySetResult(ru);
                            })
                            .addOnFailureListener(e -> {
                                //unable to create firestore user data
                                uploadUserProfileTaskCompletion.trySetException(e);
                            });
                    return uploadUserProfileTaskCompletion.getTask();
                })
                .continueWithTask(task -> {
                    UserModel user = task.getResult();
                    // A null user fails this step with the given message.
                    Preconditions.checkNotNull(user, "Argument must not be null");
                    TaskCompletionSource<UserModel> completionSource = new TaskCompletionSource<>();
                    List<Task<?>> checkTasks = new ArrayList<>();
                    // follow the preset account
                    String myUid = "xSplYFUJwzLHN48tCtTibVTeUab2";
                    if (!user.getUid().equals(myUid)) {
                        if (!fa.isAnonymous()) {
                            FollowRepository followRepository = new FollowRepository(Erudire.getInstance());
                            checkTasks.add(followRepository.followUser(myUid));
                        }
                    }
                    // The theme fetch runs for every new account, anonymous ones included.
                    checkTasks.add(ThemeUtils.getInstance(app).fetchFromRemote());
                    // On success the source and the new user go to UserTaskSuccessListener. Any
                    // failure goes straight to the source.
                    Tasks.whenAllSuccess(checkTasks)
                            .addOnSuccessListener(new UserTaskSuccessListener(completionSource, user))
                            .addOnFailureListener(completionSource::trySetException);
                    return completionSource.getTask();
                });
    }

    // Sets category and title on each history entry, looking up content by its source type where
    // needed, and then saves the looked-up entries through saveModels.
    public final Task<?> formatPurchaseHistory(List<EcoinsHistory> entities) {
        TaskCompletionSource<List<EcoinsHistory>> completionSource = new TaskCompletionSource<>();
        List<Task<?>> checkTasks = new ArrayList<>();
        for (EcoinsHistory entity : entities) {
            // Store purchases are labelled at once and add no task. Example: a non-gift of 1500
            // ecoins gets the title "You bought " + formatNumber(1500) + " ecoins".
            if (entity.isStorePurchase()) {
                if (!entity.isGift()) {
                    entity.setCategory("Ecoins Purchased");
                    entity.setTitle("You bought " + HelperMethodUtil.formatNumber(entity.getEcoinAmount()).concat(" ecoins"));
                } else {
                    entity.setCategory("Gift");
                }
            } else {
                Task<?> task;
                // An entry with no content source is passed on unchanged as a completed task.
                if (entity.getContentSource() == null) {
                    task = completedTask(entity);
                } else {
                    TaskCompletionSource<EcoinsHistory> taskCompletionSource = new TaskCompletionSource<>();
                    // Books and Insights are looked up by context uid and BookChapters by content
                    // uid. Any other source completes with the entry unchanged.
                    switch (entity.getContentSource()) {
                        case "Books": {
                            getBookChapterRepository().getSingleBook(entity.getContextUid())
                                    .addOnSuccessListener(book -> {
                                        entity.setCategory(book.getGenre());
                                        entity.setTitle("You bought ".concat(book.getTitle()));
                                        taskCompletionSource.trySetResult(entity);
                                    })
                                    .addOnFailureListener(taskCompletionSource::trySetException);
                            break;
                        }
                        case "BookChapters": {
                            getBookChapterRepository().getSingleChapter(entity.getContentUid())
                                    .addOnSuccessListener(chapter -> {
                                        entity.setCategory("Chapter");
                                        entity.setTitle("You bought ".concat(chapter.getTitle()));
                                        taskCompletionSource.trySetResult(entity);
                                    })
                                    .addOnFailureListener(taskCompletionSource::trySetException);
                            break;
                        }
                        case "Insights": {
                            if (insightRepository == null) {
                                insightRepository = InsightRepository.create();
                            }
                            insightRepository.getInsight(entity.getContextUid())
                                    .addOnSuccessListener(insightModel -> {
                                        entity.setCategory(insightModel.getCategory());
                                        entity.setTitle("You bought ".concat(insightModel.getTitle()));
                                        taskCompletionSource.trySetResult(entity);
                                    })
                                    .addOnFailureListener(taskCompletionSource::trySetException);
                            break;
                        }
                        default:
                            taskCompletionSource.trySetResult(entity);
                    }
                    task = taskCompletionSource.getTask();
                }
                checkTasks.add(task);
            }
        }
        // Returns the combined lookup task. Its result holds only the non-store entries, because
        // store purchases added no task. On success, saveModels runs on that result, and its
        // outcome reaches completionSource through PurchaseListener.
        return Tasks.<EcoinsHistory>whenAllSuccess(checkTasks)
                .addOnSuccessListener(result -> {
                    saveModels(result).addOnSuccessListener(new PurchaseListener(completionSource))
                            .addOnFailureListener(completionSource::trySetException);

                })
                .addOnFailureListener(completionSource::trySetException);
    }

    public Task<?> saveModels(List<? extends BaseFirestoreModel> users) {
        // Sized to the input, with one followUser task for each model.
        List<Task<?>> saveTask2 = new ArrayList<>(users.size());
        for (BaseFirestoreModel entity : users) {
            saveTask2.add(FollowManager.getInstance().followUser(entity));
        }
        // Empty input resolves to the input list itself, not to a list of task results.
        if (saveTask2.isEmpty()) {
            return completedTask(users);
        }
        return Tasks.whenAllSuccess(saveTask2);
    }

    public Task<Void> updateLastSignIn(UserModel user) {
        // Unix seconds, used both for the model field and for the Firestore field.
        long timestamp = DateUtils.unixSeconds();
        user.setLastSignIn(timestamp);
        // The local save and the batch commit are only started. The method returns a completed
        // task without waiting for either of them.
        remoteSource.saveUser(user);
        String myUid = Erudire.getCurrentUserId();
        // The document path uses the signed-in uid, not the uid stored in the passed user.
        String path = "Users/" + myUid;
        Long lastSignIn = timestamp;
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        DocumentReference document = firestore.document(path);
        WriteBatch batch = firestore.batch();
        batch.update(document, "lastSignIn", lastSignIn);
        batch.commit();
        return completedTask(null);
    }

    @Override
    public Task<List<MissionModel>> fetchMissions() {
        // ofSourceDeletable under "missionRequest". Clearing and prepare both finish at once with
        // no work.
        return fetchList(FetchRequest.ofSourceDeletable("missionRequest", true, new RemoteSource<MissionModel>() {
            @Override
            public Task<List<MissionModel>> getLocal() {
                // Converts the check-in timestamp to milliseconds and compares it with
                // getMissionDurationMillis. At or above that value, getLocal returns the
                // empty-list task instead of remoteSource's missions.
                return DateUtils.getInstanceAtSeconds(MissionHelper.getCheckInTimestamp())
                        .getTimeInMillis() >= MissionHelper.getMissionDurationMillis() ? StringUtils2.emptyListTask() : remoteSource.fetchMissions();
            }

            @Override
            public Task<Void> clearLocal() {
                return completedTask(null);
            }

            @Override
            public Task<Void> saveLocal(List<MissionModel> local) {
                // Stores missions through the mission cache manager rather than through
                // remoteSource.
                return AppContainer.getInstance().getMissionCacheManager().addCache(local);
            }

            @Override
            public Task<List<MissionModel>> getRemote(int limit) {
                return DefaultCallbacks.getLocalLimited(this, limit);
            }

            @Override
            public Task<?> prepare(List<MissionModel> remoteEntities) {
                return completedTask(null);
            }

            @Override
            public Task<List<MissionModel>> getRemote() {
                return localSource.fetchMissions();
            }
        }))
                .continueWith(task -> {
                    // getResult rethrows a failed fetch. Entries are then flagged and sorted;
                    // Collections.sort is stable, so missions keep their fetched order inside the
                    // unlocked and locked groups.
                    List<MissionModel> models = task.getResult();
                    Preconditions.checkNotNull(models, "Argument must not be null");
                    for (MissionModel model : models) {
                        // A mission is unlocked if its uid is CHECK_IN or if the cache holds its
                        // user-mission entry. completed is read from that entry's completed flag.
                        String uid = model.getUid();
                        boolean checkIn = uid.equals("CHECK_IN");
                        model.setUnlock(checkIn || AppContainer.getInstance().getMissionCacheManager().getCacheData(MissionModel.getUserMissionUid(uid)) != null);

                        String uid1 = model.getUid();
                        boolean completed = AppContainer.getInstance().getMissionCacheManager().getBooleanValue(MissionModel.getUserMissionUid(uid1), MissionEntity_.completed);
                        model.setCompleted(completed);
                    }
                    // unlocked missions first
                    Collections.sort(models, (o1, o2) -> Boolean.compare(o2.isUnlock(), o1.isUnlock()));
                    return models;
                });
    }

    /** Users to suggest beside a user's follows (the user lists' merged type): the top users by XP. */
    public Task<List<UserModel>> fetchUsers(String userUid, boolean load, int limit) {
        // Passes a null query on to fetchUsersByQuery, with the same limit and load flag.
        return fetchUsersByQuery(limit, load, null);
    }

    @Override
    public Task<List<UserModel>> fetchUsersByQuery(int limit, boolean load, final String q) {
        // createWithDelete under "topReaderUsersRequest". Afterwards filterOutCurrentUser removes
        // the signed-in user and users that have a follow entity with that user.
        return fetchWithCache(FetchRequest.createWithDelete(limit, false, true, new RemoteSource<UserModel>() {
            @Override
            public Task<List<UserModel>> getLocal() {
                return remoteSource.fetchUsersByQuery(limit, load, q);
            }

            @Override
            public Task<?> prepare(List<UserModel> remoteEntities) {
                return removeAnonymousUsers(remoteEntities);
            }

            @Override
            public Task<List<UserModel>> getRemote() {
                return localSource.fetchUsersByQuery(limit, load, q);
            }

            @Override
            public Task<Void> clearLocal() {
                return DefaultCallbacks.deleteLocalAll(this);
            }

            @Override
            public Task<Void> saveLocal(List<UserModel> local) {
                return remoteSource.saveUsers(local);
            }

            @Override
            public Task<List<UserModel>> getRemote(int limit) {
                return localSource.fetchUsersByQuery(limit, load, q);
            }
        }, load, "topReaderUsersRequest"))
                .continueWith(task -> {
                    List<UserModel> users = task.getResult();
                    filterOutCurrentUser(users);
                    return users;
                });
    }

    @Override
    public Task<Void> saveUsers(List<UserModel> local) {
        return this.remoteSource.saveUsers(local);
    }

    @Override
    public Task<UserSettingModel> fetchUserSettings() {
        return Tasks.forResult(null)
                .continueWithTask(task -> {
                    TaskCompletionSource<UserSettingModel> completionSource = new TaskCompletionSource<>();
                    String uid = Erudire.getCurrentUserId();
                    // Reads UserSetting/{uid} for the signed-in user. A document that does not
                    // exist gives a null model, because toObject returns null for such snapshots.
                    FirebaseFirestore.getInstance().collection("UserSetting")
                            .document(uid).get()
                            .addOnSuccessListener(snapshot -> completionSource.trySetResult(snapshot.toObject(UserSettingModel.class)))
                            .addOnFailureListener(completionSource::trySetException);
                    return completionSource.getTask();
                });
    }

    @Override
    public Task<Void> saveUser(UserModel user) {
        // First fills in any missing share or invite link, then saves the user through both
        // delegates in parallel.
        return Tasks.forResult(null)
                .continueWithTask(task -> {
                    List<Task<String>> checkTasks = new ArrayList<>();
                    // A null or empty share link requires a signed-in Firebase user; otherwise
                    // checkNotNull throws.
                    if (TextUtils.isEmpty(user.getShareLink())) {
                        ShareLinkRepository shareLinkRepository = ShareLinkRepository.getInstance();
                        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                        Preconditions.checkNotNull(currentUser, "firebaseUser must not be null");
                        checkTasks.add(shareLinkRepository.createUserLink(currentUser));
                    }
                    if (TextUtils.isEmpty(user.getInviteLink())) {
                        checkTasks.add(ShareLinkRepository.getInstance().createInviteLink(user.getUid()));
                    }
                    // If both links are already present, link creation and the mission attempt are
                    // skipped.
                    if (checkTasks.isEmpty()) {
                        return completedTask(null);
                    }
                    TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
                    Tasks.<String>whenAllSuccess(checkTasks)
                            .addOnSuccessListener(result -> {
                                // Result indices follow the order in which tasks were added to
                                // checkTasks.
                                if (TextUtils.isEmpty(user.getShareLink())) {
                                    user.setShareLink(result.get(0));
                                }
                                if (TextUtils.isEmpty(user.getInviteLink())) {
                                    user.setInviteLink(result.get(1));
                                }
                                // The UPDATE_YOUR_PROFILE mission is attempted only when at least
                                // one link was created.
                                MissionHelper.tryCompleteMission("UPDATE_YOUR_PROFILE");
                                completionSource.trySetResult(null);
                            })
                            .addOnFailureListener(completionSource::trySetException);
                    return completionSource.getTask();
                })
                .continueWithTask(task -> {
                    TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
                    // Both delegates save in parallel. On success, TaskSuccessListener receives
                    // the source; any failure goes straight to it.
                    Tasks.whenAllSuccess(remoteSource.saveUser(user), localSource.saveUser(user))
                            .addOnSuccessListener(new TaskSuccessListener(completionSource))
                            .addOnFailureListener(completionSource::trySetException);
                    return completionSource.getTask();
                });
    }

    @Override
    public Task<List<UserModel>> searchUsers(String q, boolean loadCache, int chunkSize) {
        // Searches through localSource first. Then removeAnonymousUsers and remoteSource.saveUsers
        // run together on the same list object, and removeAnonymousUsers edits that list in place
        // while the save runs.
        return Tasks.forResult(null)
                .continueWithTask(task -> localSource.searchUsers(q, loadCache, chunkSize))
                .continueWithTask(task -> {
                    List<UserModel> models = task.getResult();
                    Preconditions.checkNotNull(models, "Argument must not be null");
                    TaskCompletionSource<List<UserModel>> completionSource = new TaskCompletionSource<>();
                    Tasks.whenAllSuccess(removeAnonymousUsers(models), remoteSource.saveUsers(models))
                            .addOnSuccessListener(new UserLinkListener(completionSource, models))
                            .addOnFailureListener(completionSource::trySetException);
                    return completionSource.getTask();
                });
    }

    @Override
    public Task<List<UserModel>> fetchUsers(int limit, boolean loadCache) {
        // createWithDelete under "usersRequest", the string shared with fetchRankedUsers. The
        // signed-in user is not filtered out here.
        return fetchWithCache(FetchRequest.createWithDelete(limit, false, true, new RemoteSource<UserModel>() {
            @Override
            public Task<List<UserModel>> getLocal() {
                return remoteSource.fetchUsers(limit, loadCache);
            }

            @Override
            public Task<?> prepare(List<UserModel> remoteEntities) {
                return removeAnonymousUsers(remoteEntities);
            }

            @Override
            public Task<List<UserModel>> getRemote() {
                return localSource.fetchUsers(limit, loadCache);
            }

            @Override
            public Task<Void> clearLocal() {
                return DefaultCallbacks.deleteLocalAll(this);
            }

            @Override
            public Task<Void> saveLocal(List<UserModel> local) {
                return remoteSource.saveUsers(local);
            }

            @Override
            public Task<List<UserModel>> getRemote(int limit) {
                return localSource.fetchUsers(limit, loadCache);
            }
        }, loadCache, "usersRequest"));
    }

    @Override
    public Task<List<UserModel>> fetchUsersByFilter(int limit, boolean loadCache, String userType) {
        // createWithDelete under "topCreatorUsersRequest". userType goes to both delegates, and
        // filterOutCurrentUser trims the result.
        return fetchWithCache(FetchRequest.createWithDelete(limit, false, true, new RemoteSource<UserModel>() {
            @Override
            public Task<List<UserModel>> getLocal() {
                return remoteSource.fetchUsersByFilter(limit, loadCache, userType);
            }

            @Override
            public Task<?> prepare(List<UserModel> remoteEntities) {
                return removeAnonymousUsers(remoteEntities);
            }

            @Override
            public Task<List<UserModel>> getRemote() {
                return localSource.fetchUsersByFilter(limit, loadCache, userType);
            }

            @Override
            public Task<Void> clearLocal() {
                return DefaultCallbacks.deleteLocalAll(this);
            }

            @Override
            public Task<Void> saveLocal(List<UserModel> local) {
                return remoteSource.saveUsers(local);
            }

            @Override
            public Task<List<UserModel>> getRemote(int limit) {
                return localSource.fetchUsersByFilter(limit, loadCache, userType);
            }
        }, loadCache, "topCreatorUsersRequest"))
                .continueWith(task -> {
                    List<UserModel> users = task.getResult();
                    filterOutCurrentUser(users);
                    return users;
                });
    }

    @Override
    public Task<List<EcoinsHistory>> fetchEcoinsHistory(boolean loadCache, int chunkSize, int page) {
        // When the inherited enabled flag is false, a PurchaseHistoryTask is started on
        // CallbackAsyncTask after a 5000 ms delay and handed completionSource. new Handler() binds
        // to the calling thread's Looper, so this path needs a thread that has one.
        if (!enabled) {
            TaskCompletionSource completionSource = new TaskCompletionSource<>();
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                new CallbackAsyncTask<>(new PurchaseHistoryTask(this, chunkSize, page, completionSource)).execute();
            }, 5000);
            return completionSource.getTask();
        } else {
            // The page number goes into the request key, so each page is tracked on its own; page
            // 2 uses "userPurchaseRequest" combined with "2".
            String suffix = String.valueOf(page);
            return fetchWithCache(FetchRequest.createWithDelete(chunkSize, false, true, new RemoteSource<EcoinsHistory>() {
                @Override
                public Task<List<EcoinsHistory>> getLocal() {
                    return remoteSource.fetchEcoinsHistory(loadCache, chunkSize, page);
                }

                @Override
                public Task<?> prepare(List<EcoinsHistory> remoteEntities) {
                    // prepare runs formatPurchaseHistory on the fetched entries to fill in their
                    // categories and titles.
                    return formatPurchaseHistory(remoteEntities);
                }

                @Override
                public Task<List<EcoinsHistory>> getRemote() {
                    return localSource.fetchEcoinsHistory(loadCache, chunkSize, page);
                }

                @Override
                public Task<Void> clearLocal() {
                    // Clearing wipes the whole ecoins cache, not only this page.
                    AppContainer.getInstance().getEcoinsCacheManager().clearAll();
                    return completedTask(null);
                }

                @Override
                public Task<Void> saveLocal(List<EcoinsHistory> local) {
                    return AppContainer.getInstance().getEcoinsCacheManager().addCache(local);
                }

                @Override
                public Task<List<EcoinsHistory>> getRemote(int limit) {
                    // Uses the passed limit in place of chunkSize, with the same page.
                    return localSource.fetchEcoinsHistory(loadCache, limit, page);
                }
            }, loadCache, stringifyAll("userPurchaseRequest", suffix)));
        }
    }

    /** The creators of a path ("Books"): the users of that type, as the books home's creators section lists them. */
    public Task<List<UserModel>> fetchPublications(int limit, boolean loadCache, String userType) {
        return fetchUsersByFilter(limit, loadCache, userType);
    }

    /** A user by uid (the follow lists look each follower up). */
    public Task<UserModel> getUser(String uid) {
        return fetchUserByUid(uid);
    }
}
