/*
 * Gathers user-related helpers behind a lazily created singleton. Most methods are static and read
 * single profile fields of the signed-in user through the app container's user cache manager on
 * every call. Other helpers build profile links, info dialogs and display names with badge icons.
 * The only instance state is two caches reached through getInstance: userCache holds other users'
 * entities and nameCache holds built display names. Firestore writes and user fetches run as Play
 * services Tasks, and several methods complete a TaskCompletionSource handed in by the caller.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.exceptions.DocumentNotFoundException;
import com.evrovan.erudirereader.exceptions.InsufficientEcoinsException;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.subscription.local.SubscriptionEntity;
import com.evrovan.erudirereader.model.subscription.remote.SubscriptionModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.local.UserEntity_;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds the two per-process caches; everything else is static and keeps no state between calls.
 */
public class UserUtils {
    public static UserUtils instance;
    /**
     * Filled by getUser on a miss. Entities of the signed-in user are never read from or written
     * to it, so that user's own edits are never hidden by a stale copy.
     */
    public ValueCache<String, UserEntity> userCache = new ValueCache<>();
    /**
     * Display names keyed by uid. Neither getDisplayName variant stores the signed-in user's name
     * here, so it is rebuilt on every call.
     */
    public ValueCache<String, SpannableStringBuilder> nameCache = new ValueCache<>();

    /**
     * Synchronized on the class so that two threads calling at once cannot each create an
     * instance.
     */
    public static synchronized UserUtils getInstance() {
        if (instance == null) {
            instance = new UserUtils();
        }
        return instance;
    }

    /**
     * Returns null for a null id. The signed-in user's id always goes straight to the cache
     * manager. Any other id is looked up in userCache first, then in the cache manager, and the
     * result of that lookup is stored back under the id.
     */
    public UserEntity getUser(String userId) {
        if (userId == null) return null;
        UserEntity siteModel;

        if (userId.equals(Erudire.getCurrentUserId())) {
            siteModel = getCurrentUser();
        } else {
            UserEntity model = userCache.get(userId);
            if (model == null) {
                model = AppContainer.getInstance().getUserCacheManger().getCacheData(userId);
                userCache.put(userId, model);
            }
            siteModel = model;
        }

        return siteModel;
    }


    /**
     * Goes through getUser, so it has the same cache rules; it returns null when no entity is
     * found.
     */
    public static UserModel getUserModel(String userId) {
        UserEntity user = UserUtils.getInstance().getUser(userId);
        return user != null ? user.convert(user) : null;
    }

    public static UserEntity getCurrentUser() {
        return AppContainer.getInstance().getUserCacheManger().getCacheData(Erudire.getCurrentUserId());
    }

    public static UserModel getCurrentUserModel() {
        return AppContainer.getInstance().getUserCacheManger().getCacheModel(Erudire.getCurrentUserId());
    }

    /**
     * Needs the creator flag plus at least one topic or one library. For example, creator with 0
     * topics and 2 libraries gives true, and a non-creator with 5 topics gives false.
     */
    public static boolean isEligibleCreator() {
        boolean creator = AppContainer.getInstance().getUserCacheManger().getBooleanValue(Erudire.getCurrentUserId(), UserEntity_.creator);
        long libraryCount = AppContainer.getInstance().getUserCacheManger().getLongValue(Erudire.getCurrentUserId(), UserEntity_.libraryCount);
        long topicCount = AppContainer.getInstance().getUserCacheManger().getLongValue(Erudire.getCurrentUserId(), UserEntity_.topicCount);
        return creator && (topicCount >= 1 || libraryCount >= 1);
    }

    /**
     * Matches a fixed test-account domain anywhere in the email, and a null email gives false. A
     * null user throws, because the email is read before any check.
     */
    public static boolean isTestUser(UserModel user) {
        String email = user.getEmail();
        return email != null && email.contains("@cloudtestlabaccounts.com");
    }

    /**
     * Same domain check as isTestUser, but the email field is read from the cache manager by id,
     * so an uncached user gives false.
     */
    public static boolean isTestUserById(String userId) {
        String email = AppContainer.getInstance().getUserCacheManger().getStringValue(userId, UserEntity_.email);
        return email != null && email.contains("@cloudtestlabaccounts.com");
    }

    /**
     * Read from remote config on each call; getPbcRequiredLevel is only an alias of this method.
     */
    public static long getRequiredPbcLevel() {
        return RemoteConfig.getInstance().getLong("required_pbc_level");
    }

    public static long getPbcRequiredLevel() {
        return getRequiredPbcLevel();
    }

    /**
     * The stored value is a single string that convertList splits. When it yields no paths,
     * "Books" is added so callers always get at least one path.
     */
    public static List<String> getChosenReadPaths() {
        List<String> paths = EntityCountHelper.convertList(AppContainer.getInstance().getUserCacheManger()
                .getStringValue(Erudire.getCurrentUserId(), UserEntity_.chosenReadPaths));
        if (paths.isEmpty()) {
            paths.add("Books");
        }
        return paths;
    }

    public static List<String> getInterests() {
        return EntityCountHelper.convertList(AppContainer.getInstance().getUserCacheManger()
                .getStringValue(Erudire.getCurrentUserId(), UserEntity_.interests));
    }

    public static long getEcoins() {
        return AppContainer.getInstance().getUserCacheManger()
                .getLongValue(Erudire.getCurrentUserId(), UserEntity_.ecoins);
    }

    public static String getUserImage() {
        return AppContainer.getInstance().getUserCacheManger()
                .getStringValue(Erudire.getCurrentUserId(), UserEntity_.userImage);
    }

    /** A user's social pages from the handles in their profile (a book page's author strip). */
    public static String facebookUrl(String handle) {
        // The handle is appended as given, with no encoding. A null handle yields the text null
        // after the slash.
        return "https://www.facebook.com/" + handle;
    }

    public static String twitterUrl(String handle) {
        return "https://twitter.com/" + handle;
    }

    public static String instagramUrl(String handle) {
        return "https://www.instagram.com/" + handle;
    }

    /** A website without a scheme is opened over https. */
    public static String websiteUrl(String website) {
        // Any value without an http or https scheme gets an https prefix: a bare host name becomes
        // https plus that host, while values that already have a scheme, and null, come back
        // unchanged.
        return website == null || website.startsWith("http://") || website.startsWith("https://") ? website : "https://" + website;
    }

    /**
     * This and the three getters below are plain aliases of the builders above.
     */
    public static String getFacebookUrl(String handle) {
        return facebookUrl(handle);
    }

    public static String getTwitterUrl(String handle) {
        return twitterUrl(handle);
    }

    public static String getInstagramUrl(String handle) {
        return instagramUrl(handle);
    }

    public static String getWebsiteUrl(String website) {
        return websiteUrl(website);
    }

    public static String getInviteLink() {
        return AppContainer.getInstance().getUserCacheManger()
                .getStringValue(Erudire.getCurrentUserId(), UserEntity_.inviteLink);
    }

    /** The user's level, and what paying by chapter needs (the level info button of the book editor). */
    public static void showLevelInfo(FragmentManager manager) {
        // The title formats reading_level with the current level from getLevel, and the OK button
        // only dismisses the dialog.
        InfoDialog.InfoDialogBuilder builder = new InfoDialog.InfoDialogBuilder();
        builder.title = Erudire.getInstance().getString(R.string.reading_level, getLevel());
        builder.message = Erudire.getInstance().getString(R.string.pbcRequiredLevelMsg);
        builder.positiveText = "OK";
        builder.positiveListener = InfoDialog::dismiss;
        new InfoDialog().showInfo(manager, builder);
    }

    public static int getUserLevel() {
        return getLevel();
    }

    public static int getLevel() {
        return AppContainer.getInstance().getUserCacheManger()
                .getIntValue(Erudire.getCurrentUserId(), UserEntity_.Level);
    }

    public static int getReferredCount() {
        return AppContainer.getInstance().getUserCacheManger()
                .getIntValue(Erudire.getCurrentUserId(), UserEntity_.referredCount);
    }

    /**
     * Stores the list as one string built by convertToString on the given entity and returns that
     * same entity; nothing is persisted here.
     */
    public static UserEntity applyInterests(List interests, UserEntity userEntity) {
        userEntity.setInterests(EntityCountHelper.convertToString(interests));
        return userEntity;
    }

    /**
     * The cost comes from modelEcoinCost and the balance is floored at zero: 10 ecoins at cost 4
     * leaves 6, and 3 at cost 5 leaves 0. Only the entity is changed; saving it is up to the
     * caller.
     */
    public static UserEntity deductEcoins(BaseFirestoreModel model, UserEntity userEntity) {
        long cost = AppUtils.modelEcoinCost(model);
        long initialEcoins = userEntity.getEcoins();
        userEntity.setEcoins(Math.round(Math.max(initialEcoins - cost, 0L)));
        return userEntity;
    }

    /**
     * Any exception whose message contains "ecoin" is replaced by InsufficientEcoinsException.
     * trySetException leaves a source that is already complete unchanged.
     */
    public static void failWithEcoinError(TaskCompletionSource source, Exception exception) {
        if (exception.getMessage() != null && exception.getMessage().contains("ecoin"))
            source.trySetException(new InsufficientEcoinsException());
        else source.trySetException(exception);
    }


    /**
     * Reuses the subscription linked to the user, or creates one and links both sides before the
     * fields are copied from the remote model. Both boxes are then written so the link and the
     * copied fields are stored.
     */
    public static SubscriptionEntity saveSubscription(UserEntity userEntity, SubscriptionModel model) {
        SubscriptionEntity subscriptionEntity = userEntity.subscription.getTarget();
        if (subscriptionEntity == null) {
            subscriptionEntity = new SubscriptionEntity();
            subscriptionEntity.user.setTarget(userEntity);
            userEntity.subscription.setTarget(subscriptionEntity);
        }
        subscriptionEntity.setPlan(model.getPlan());
        subscriptionEntity.setPlanType(model.getPlanType());
        subscriptionEntity.setCode(model.getSubscription());
        subscriptionEntity.setToken(model.getToken());
        subscriptionEntity.setStatus(model.getStatus());
        subscriptionEntity.setAutoRenew(model.isAutoRenew());
        subscriptionEntity.setExpiration(model.getExpiration());
        subscriptionEntity.setSubscribedDate(model.getSubscribedDate());
        AppContainer.getObjectBoxStore().boxFor(SubscriptionEntity.class).put(subscriptionEntity);
        AppContainer.getObjectBoxStore().boxFor(UserEntity.class).put(userEntity);
        return subscriptionEntity;
    }

    public static String habitsPath(String userId) {
        return "Users/" + userId + "/Habits";
    }

    /**
     * The Firestore batch updates only the interests field of the current user's document. The
     * commit result is not observed, and the local cache is updated at once, so screens show the
     * new list before the server write finishes.
     */
    public static void saveInterests(List<String> list) {
        WriteBatch writeBatch = FirebaseFirestore.getInstance().batch();
        writeBatch.update(BaseFirestoreModel.getRef(Erudire.getCurrentUserId(),
                "Users"), "interests", list);
        writeBatch.commit();
        AppContainer.getInstance().getUserCacheManger().updateValue(Objects.requireNonNull(Erudire.getCurrentUserId()), new UserListUpdate(list));
    }

    /**
     * Presence is judged by the cached uid field of that user. When it is cached, an already
     * completed null task is returned; otherwise the user is fetched.
     */
    public static Task<?> ensureUserLoaded(String publisher) {
        String publishers = AppContainer.getInstance().getUserCacheManger()
                .getStringValue(publisher, UserEntity_.uid);

        return publishers != null ?
                BaseRepository.completedTask(null) :
                PublicationRepository.getInstance().fetchUserByUid(publisher);
    }

    /**
     * Skips null ids, the signed-in user and any id whose uid is already cached. A repeated id
     * that is not cached starts one fetch per occurrence. With no fetches, the source completes
     * with null at once; otherwise it fails as soon as any fetch fails, and success is handled by
     * TaskSuccessListener.
     */
    public static Task fetchMissingUsers(List ids, Task task) throws Exception {
        List<Task> tasks = new ArrayList<>();
        TaskCompletionSource source = new TaskCompletionSource();
        for (String publisher : (List<String>) ids) {
            if (publisher != null && !publisher.equals(Erudire.getCurrentUserId())) {
                String publishers = AppContainer.getInstance().getUserCacheManger()
                        .getStringValue(publisher, UserEntity_.uid);
                if (publishers == null) {
                    tasks.add(PublicationRepository.getInstance().fetchUserByUid(publisher));
                }
            }
        }
        if (!tasks.isEmpty()) {
            Tasks.whenAllSuccess(tasks).addOnSuccessListener(new TaskSuccessListener(source))
                    .addOnFailureListener(source::trySetException);
        } else source.trySetResult(null);
        return source.getTask();
    }

    /**
     * A missing user, or one marked for deletion, has its cached entry for the model's uid
     * dropped. Otherwise the model's username is set, falling back to "User", and registered with
     * NameSync. The source completes with null in both cases.
     */
    public static void updateUsername(BaseFirestoreModel model, TaskCompletionSource source, UserModel user) {
        if (user == null || user.isMark4Deletion()) {
            AppContainer.getInstance().getUserCacheManger().deleteCache(model.getUid());
        } else {
            String username = user.getUsername() == null ? "User" : user.getUsername();
            model.setUsername(username);
            NameSync.getInstance().addName(model.getUsername());
        }
        source.trySetResult(null);
    }

    /**
     * Null or empty gives null. A value that already contains the site's domain, or starts with
     * https, is parsed as is; anything else is treated as a handle and appended to the base
     * address.
     */
    public static Uri buildInstagramUri(String instaHandle) {
        if (instaHandle != null && !TextUtils.isEmpty(instaHandle)) {
            if (instaHandle.contains("instagram.com")) {
                return Uri.parse(instaHandle);
            }
            if (instaHandle.startsWith("https://")) {
                return Uri.parse(instaHandle);
            }
            return Uri.parse("https://Instagram.com/" + instaHandle);
        }
        return null;
    }

    /**
     * Same rules as buildInstagramUri, applied with the twitter domain.
     */
    public static Uri buildTwitterUri(String twitter) {
        if (twitter != null && !TextUtils.isEmpty(twitter)) {
            if (twitter.contains("twitter.com")) {
                return Uri.parse(twitter);
            }
            if (twitter.startsWith("https://")) {
                return Uri.parse(twitter);
            }
            return Uri.parse("https://twitter.com/" + twitter);
        }
        return null;
    }

    /**
     * Same rules as buildInstagramUri, applied with the facebook domain.
     */
    public static Uri buildFacebookUri(String handle) {
        if (handle != null && !TextUtils.isEmpty(handle)) {
            if (handle.contains("facebook.com")) {
                return Uri.parse(handle);
            }
            if (handle.startsWith("https://")) {
                return Uri.parse(handle);
            }
            return Uri.parse("https://facebook.com/" + handle);
        }
        return null;
    }

    /**
     * Only values starting with "www" get an https prefix. Any other value, such as a bare host
     * name, is parsed unchanged; this differs from websiteUrl, which prefixes every value without
     * a scheme.
     */
    public static Uri buildWebsiteUri(String website) {
        if (website != null && !TextUtils.isEmpty(website)) {
            if (website.startsWith("www")) {
                return Uri.parse("https://" + website);
            }
            return Uri.parse(website);
        }
        return null;
    }

    /**
     * Codes 1 to 4 map to fixed colours. Every other code, including 0 and negative values, gets
     * the default icon for the current theme.
     */
    public static int getBookmarkIconRes(int code) {
        switch (code) {
            case 1:
                return R.drawable.ic_view_bookmark_color_accent;
            case 2:
                return R.drawable.ic_view_bookmark_color_yellow;
            case 3:
                return R.drawable.ic_view_bookmark_color_blue;
            case 4:
                return R.drawable.ic_view_bookmark_color_red;
            default:
                return ThemeUtils.isDarkMode() ?
                        R.drawable.ic_view_bookmark_dark : R.drawable.ic_view_bookmark_default;
        }
    }

    /**
     * The int is passed to getBookmarkIconRes as a bookmark code, not used as a drawable id.
     */
    public static Drawable getColoredDrawable(Context context, int drawableRes) {
        return HelperMethodUtil.loadDrawable(context, getBookmarkIconRes(drawableRes));
    }

    /**
     * Success needs a status key and some value equal to "success" in the result map; a null map
     * fails with DocumentNotFoundException. On success the view is recorded, through the model
     * itself when it is a ViewMarkListener or otherwise through FeedRefresher. The user's cache
     * entry is then updated from the model, and only after that is the source completed.
     */
    public static void handleStatusResult(BaseFirestoreModel model, String userId,
                                          TaskCompletionSource source, TaskResult result) {
        Map<String, String> map = (Map<String, String>) result.result;
        if (map != null && map.containsKey("status") && map.containsValue("success")) {
            if (model instanceof ViewMarkListener) {
                ((ViewMarkListener) model).onMarkAsViewed(model, false);
            } else FeedRefresher.getInstance().recordView(model, null, false);
            AppContainer.getInstance().getUserCacheManger()
                    .updateValue(userId, new UserCacheUpdate(model));
            source.trySetResult(null);
        } else {
            source.trySetException(new DocumentNotFoundException());
        }
    }

    /**
     * The recycler's host activity must be a BaseActivity, or the cast throws. Ads are shown only
     * to signed-out users. Each row is inflated through the parent's host activity and bound to
     * the shared viewModel.
     */
    public static AdapterFactory<UserModel> createUserAdapter(
            RecyclerView recycler, BaseViewModel viewModel) {
        BaseActivity activity = (BaseActivity) HelperMethodUtil.findHostActivity(recycler.getContext());


        AdapterFactory<UserModel> adapterMaker = new AdapterFactory<>(recycler, (parent, viewType, modelAdapterFactory) -> {
            UserItemBinding binding = DataBindingUtil.inflate(HelperMethodUtil.findHostActivity(parent.getContext()).getLayoutInflater(),
                    R.layout.user_item_layout, parent, false);
            return new UserViewHolder(binding, viewModel);
        });
        adapterMaker.config.setShowAds(!activity.isSignedIn());
        adapterMaker.adapter.layoutIds = new int[]{R.layout.ad_unified_medium_items};
        adapterMaker.adapter.emptyStateHelper = new EmptyStateInfo("No User exit", "Come back later",
                R.drawable.ic_person_outline_black_24dp);

        adapterMaker.setPreviewLayout(R.layout.user_preview_type_layout, 80, false);
        return adapterMaker;
    }

    /**
     * The "Insights" path uses insight categories; every other path uses genre names.
     */
    public static String getTopCategory(Map<String, Long> categoryCount, String path) {
        String topCategory = null;
        long topCount = 0;
        List<String> categories = path.equals("Insights") ? InsightCategories.getNames() : BookUtils.getGenreNames();
        Map<String, String> categoryMap = new HashMap<>();
        // Turn the categories into their key version
        for (String category : categories) {
            String key = StringUtils2.newBuilder(path, "_").append(HelperMethodUtil.toSlug(category)).toString();
            categoryMap.put(key, category);
        }
        // topCount starts at 0, so zero or negative counts never win, and null is returned when no
        // key matches. On a tie, the first entry in categoryCount's iteration order is kept. For
        // example, with Books_a at 3 and Books_b at 5, and both keys built from listed genres, b's
        // genre name is returned. A null count throws when it is unboxed.
        for (Map.Entry<String, Long> entry : categoryCount.entrySet()) {
            String key = entry.getKey();
            long value = entry.getValue();
            // Categories are matched by key, which is path + "_" + slug of the name. With several
            // positive counts the one with the highest count wins.
            if (categoryMap.containsKey(key) && value > topCount) {
                topCount = value;
                topCategory = categoryMap.get(key);
            }
        }
        return topCategory;
    }

    /**
     * The upvote total comes from preferences under a key taken from resources, with 100 as the
     * default. It is formatted into the bold part of the message.
     */
    public static void showPbcDialog(FragmentManager dialogManager) {
        Context context = Erudire.getInstance();

        long totalUpvote = PreferenceStore.getInstance(context).getLong(context
                .getResources().getString(R.string.total_vote_for_pbc_reward), 100L);


        // Gather as much ecoins possible within the first {duration} of posting. You'll get {amount} for each {total upvotes}
        CharSequence stringBuilder = StringUtils2.appendParts(
                "24hr",
                new SpannableStringBuilder("Gather as much ecoins possible within the first "),
                " of posting. You'll get ")
                .append(UserUtils.boldText("5 ecoins"))
                .append(" for each ")
                .append(UserUtils.boldText(HelperMethodUtil.formatNumber(totalUpvote) + " upvotes."));

        InfoDialog.InfoDialogBuilder dialogBuilder = new InfoDialog.InfoDialogBuilder();
        dialogBuilder.title = "Point-Based Contents";
        InfoDialog.InfoDialogBuilder.setMessage(dialogBuilder, stringBuilder);

        InfoDialog dialog = new InfoDialog();
        dialog.params = dialogBuilder;
        dialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(dialogBuilder));
        // Any exception from show is dropped, so the dialog is simply not shown and the caller
        // carries on.
        try {
            dialog.show(dialogManager, dialog.getTag());
        } catch (Exception ignored) {
        }
    }

    /**
     * Built like the other info dialogs: the message goes in through setMessage, and cancelable is
     * taken from the builder.
     */
    public static void showDoNotDisturbDialog(FragmentManager dialogManager) {
        CharSequence stringBuilder = new SpannableStringBuilder("Prevent incoming notifications when reading ")
                .append(AppUtils.boldSpannable("only. "))
                .append("This helps improve focus and keep readers engage");

        InfoDialog.InfoDialogBuilder dialogBuilder = new InfoDialog.InfoDialogBuilder();
        dialogBuilder.title = "Do Not Disturb";
        InfoDialog.InfoDialogBuilder.setMessage(dialogBuilder, stringBuilder);

        InfoDialog dialog = new InfoDialog();
        dialog.params = dialogBuilder;
        dialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(dialogBuilder));
        try {
            dialog.show(dialogManager, dialog.getTag());
        } catch (Exception ignored) {
        }
    }

    /**
     * No title is set, so the dialog shows only the message, with part of it in bold.
     */
    public static void showCreatorOnlyDialog(FragmentManager dialogManager) {
        InfoDialog.InfoDialogBuilder dialogBuilder = new InfoDialog.InfoDialogBuilder();

        CharSequence stringBuilder = new SpannableStringBuilder("Make this post available to creators only. Creator must have at least ")
                .append(AppUtils.boldSpannable("1 published content"));

        InfoDialog.InfoDialogBuilder.setMessage(dialogBuilder, stringBuilder);

        InfoDialog dialog = new InfoDialog();
        dialog.params = dialogBuilder;
        dialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(dialogBuilder));
        try {
            dialog.show(dialogManager, dialog.getTag());
        } catch (Exception ignored) {
        }
    }

    /**
     * Same shape as showCreatorOnlyDialog: no title, and a message with part of it in bold.
     */
    public static void showPrivacyDialog(FragmentManager dialogManager) {
        InfoDialog.InfoDialogBuilder dialogBuilder = new InfoDialog.InfoDialogBuilder();

        CharSequence stringBuilder = new SpannableStringBuilder("We may suggest accounts that are related to your reading habits or your networks. You can update whether you want your account to be suggested to others in ")
                .append(AppUtils.boldSpannable("privacy settings"));

        InfoDialog.InfoDialogBuilder.setMessage(dialogBuilder, stringBuilder);

        InfoDialog dialog = new InfoDialog();
        dialog.params = dialogBuilder;
        dialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(dialogBuilder));
        try {
            dialog.show(dialogManager, dialog.getTag());
        } catch (Exception ignored) {
        }
    }

    /**
     * A null user gives "---". The name is built from the capitalised username with badges for
     * verified and creator, and cached by uid only when the user is not the signed-in user.
     */
    public static SpannableStringBuilder getDisplayName(UserEntity user) {
        if (user == null) return SpannableStringBuilder.valueOf("---");

        SpannableStringBuilder name = UserUtils.getInstance().nameCache.get(user.getUid());
        if (name == null) {
            user.isSubscribed();
            name = buildDisplayName(HelperMethodUtil.capitalize(user.getUsername()), user.getUid(), user.isVerified(), user.isCreator());
            if (!user.getUid().equals(Erudire.getCurrentUserId()))
                UserUtils.getInstance().nameCache.put(user.getUid(), name);
        }
        return name;
    }

    /**
     * Same as getDisplayName, except that caching also needs a signed-in Firebase user; while
     * signed out, names are rebuilt on each call.
     */
    public static SpannableStringBuilder getDisplayNameFromModel(UserModel user) {
        if (user == null) return SpannableStringBuilder.valueOf("---");

        SpannableStringBuilder name = UserUtils.getInstance().nameCache.get(user.getUid());
        if (name == null) {
            user.isSubscribed();
            name = buildDisplayName(HelperMethodUtil.capitalize(user.getUsername()), user.getUid(), user.isVerified(), user.isCreator());
            boolean signedIn = FirebaseAuth.getInstance().getCurrentUser() != null;
            if (signedIn && !user.getUid().equals(Erudire.getCurrentUserId()))
                UserUtils.getInstance().nameCache.put(user.getUid(), name);
        }
        return name;
    }

    /**
     * A null username gives "User", and no badges are added.
     */
    public static SpannableStringBuilder buildDisplayName(String username, String uid, boolean verified, boolean creator) {
        if (username == null) {
            return SpannableStringBuilder.valueOf("User");
        }
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(username);
        Erudire erudire = Erudire.getInstance();
        // This account always shows the verified badge
        if (uid.equals("xSplYFUJwzLHN48tCtTibVTeUab2") || verified) {
            // Each badge appends two spaces and places the image span over the second one. For
            // "Ann" (length 3), start is 4, the insert makes the length 5, so end is 5. A creator
            // badge after it then spans 6 to 7. If the drawable fails to load, the spaces stay
            // without an icon.
            int start = builder.length() + 1;
            builder.insert(builder.length(), "  ");
            int end = builder.length();
            Drawable drawable = HelperMethodUtil.loadDrawable(erudire, R.drawable.ic_verified);
            if (drawable != null) {
                int size = AppUtils.dpToPx(erudire, 12);
                drawable.setBounds(0, 0, size, size);
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge does not
                // take on the span.
                builder.setSpan(new CenteredImageSpan(drawable), start, end, 33);
            }
        }
        if (creator) {
            int start = builder.length() + 1;
            builder.insert(builder.length(), "  ");
            int end = builder.length();
            Drawable drawable = HelperMethodUtil.loadDrawable(erudire, R.drawable.ic_quil);
            if (drawable != null) {
                int size = AppUtils.dpToPx(erudire, 12);
                drawable.setBounds(0, 0, size, size);
                builder.setSpan(new CenteredImageSpan(drawable), start, end, 33);
            }
        }
        return builder;
    }

    public static SpannableString boldText(String text) {
        SpannableString spannableString = new SpannableString(text);
        // Bolds the whole text; the flag is exclusive at both ends, as in buildDisplayName.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 33);
        return spannableString;
    }

    /**
     * The threshold is read from remote config on each call. A user passes when suggestions plus
     * votes reach it: with a threshold of 10, 4 plus 6 passes. A null user never passes.
     */
    public static boolean isGoodStanding(UserEntity user) {
        long minEngagement = RemoteConfig.getInstance().getLong("good_standing_engagement");

        if (user != null) {
            long suggestions = user.getSuggestionsCount();
            long votes = user.getVotesCount();
            return suggestions + votes >= minEngagement;
        }
        return false;
    }
}
