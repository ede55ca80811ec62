/*
 * Serves slide lists for the signed-in user's own slides, the slide panel, one category and
 * another user's profile. Each is served by building a RemoteSource whose steps the base
 * repository's fetchList or fetchWithCache drives under a cache key. Fetched pages go into the
 * slide cache manager, and paging positions are kept either through updateCursor or as a slide id
 * in shared preferences. The single instance from getInstance holds the reference expiry time and
 * the lazily created seen-uid and seen-category lists. Comparators order slides newest or most
 * viewed first and tag each compared slide's metadata with its request type.
 */
package unnamed;

import android.text.TextUtils;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.slide.local.SlideEntity_;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class SlideRepositoryImpl extends BaseRepository implements SlideRepository {
    /**
     * Lazily created singleton; getInstance is synchronized on the class, so concurrent first
     * calls build only one repository.
     */
    public static SlideRepositoryImpl instance;
    public FirestoreSlideSource firestoreSource;
    public SlideCacheSource cacheSource;
    /**
     * Zero means not yet set; see getExpiredTimestamp.
     */
    public long expiredTimestamp;
    public List<String> seenUids;
    public List<String> seenCategories;

    public SlideRepositoryImpl(Erudire application) {
        super(application);
        this.cacheSource = new SlideCacheSource(this);
        this.firestoreSource = new FirestoreSlideSource(this);
    }

    /**
     * Orders newest first: for timestamps 100 and 200, Long.compare(200, 100) is positive, so the
     * slide at 200 sorts ahead.
     */
    public static int compareByUnixTimestamp(SlideModel left, SlideModel right) {
        return Long.compare(right.getUnixTimestamp(), left.getUnixTimestamp());
    }

    /**
     * Sorts most viewed first and, as a side effect, tags both compared slides as category
     * results. A slide that is never compared, as in a one-element list, keeps whatever tag it
     * had.
     */
    public static int compareByViewsCount(SlideModel left, SlideModel right) {
        left.getMetadata().put(Constant.Type, "slideCategoryRequest");
        right.getMetadata().put(Constant.Type, "slideCategoryRequest");
        return Long.compare(right.getViewsCount(), left.getViewsCount());
    }

    public static synchronized SlideRepositoryImpl getInstance() {
        if (instance == null) {
            instance = new SlideRepositoryImpl(Erudire.getInstance());
        }
        return instance;
    }

    /**
     * Returns null when the key was never stored or has been removed.
     */
    public final String getPreference(String key) {
        return PreferenceStore.getInstance(this.app).preferences.getString(key, null);
    }

    @Override
    public void invalidateUserSlides(String uid) {
        // Builds the same key as getUserSlides, so it targets that method's cached request for
        // this uid.
        clearData(BaseRepository.stringifyAll("userSlideRequest", uid));
    }

    @Override
    public List<String> getSeenUids() {
        // Creates the list under the instance lock and returns the live shared list, so additions
        // made by one caller are seen by all.
        synchronized (this) {
            if (this.seenUids == null) {
                this.seenUids = new ArrayList<>();
            }
            return this.seenUids;
        }
    }

    @Override
    public List<String> getSeenCategories() {
        synchronized (this) {
            if (this.seenCategories == null) {
                this.seenCategories = new ArrayList<>();
            }
            return this.seenCategories;
        }
    }

    @Override
    public Task<List<SlideModel>> getMySlides() {
        BaseRepository.RemoteSource<SlideModel> source = new BaseRepository.RemoteSource<SlideModel>() {

            @Override
            public Task<List<SlideModel>> getLocal() {
                return cacheSource.getMySlides();
            }

            @Override
            public Task<?> prepare(List<SlideModel> remote) {
                // Removes deleted slides in place through the iterator, which avoids a
                // ConcurrentModificationException; the list passed in is changed directly.
                Iterator<SlideModel> iterator = remote.iterator();

                while (iterator.hasNext()) {
                    SlideModel model = iterator.next();
                    if (model.getState() == SlideModel.DELETE_STATE) {
                        iterator.remove();
                    }
                }

                return completedTask(null);
            }

            @Override
            public Task<List<SlideModel>> getRemote() {
                // Queries the Slides collection for documents whose userUid is the current user,
                // with no limit.
                return firestoreSource.firestoreClient.fetchQueryList(FirebaseFirestore.getInstance().collection("Slides").whereEqualTo("userUid", Erudire.getCurrentUserId()), "Slides", "mySlideRequest", SlideModel.class, false);
            }

            @Override
            public Task<Void> clearLocal() {
                return completedTask(null);
            }

            @Override
            public Task<Void> saveLocal(List<SlideModel> local) {
                return AppContainer.getInstance().getSlideCacheManager().addCache(local);
            }

            @Override
            public Task<List<SlideModel>> getRemote(int limit) {
                return DefaultCallbacks.getLocalLimited(this, limit);
            }
        };

        return fetchList(BaseRepository.FetchRequest.ofSource("mySlideRequest", source)).continueWith(TaskResults.INSTANCE);
    }

    /**
     * The first call sets the reference time to the current unix seconds and later calls return
     * that value, so every expiry comparison made through this method uses one instant.
     */
    public long getExpiredTimestamp() {
        synchronized (this) {
            if (this.expiredTimestamp == 0L) {
                this.expiredTimestamp = DateUtils.unixSeconds();
            }
            return this.expiredTimestamp;
        }
    }

    @Override
    public Task<List<SlideModel>> getSlidePanel(int limit, boolean refreshInBackground, boolean forceRefresh) {
        String cacheKey = BaseRepository.stringifyAll("slidePanelRequest", forceRefresh);
        // Starting from an already finished task moves the panel check into a continuation. The
        // chain then waits on the Boolean source handed to PanelLoadTask, which runs inside
        // CallbackAsyncTask.
        return Tasks.forResult(null).continueWithTask(task -> {
            TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
            (new CallbackAsyncTask<>(new PanelLoadTask(this, refreshInBackground, cacheKey, source))).execute();
            return source.getTask();
        }).continueWithTask(task -> {
            // A true result ends the request with an empty list; otherwise the panel is fetched
            // through the cache with PanelCallback under the same key.
            if (task.getResult()) {
                return StringUtils2.emptyListTask();
            } else {
                PanelCallback callback = new PanelCallback(this, limit, cacheKey, refreshInBackground, forceRefresh);
                return fetchWithCache(FetchRequest.create(limit, true, callback, refreshInBackground, cacheKey)).continueWith(SlideTaskResults.INSTANCE);
            }
        });
    }

    /**
     * Same most-viewed-first order as compareByViewsCount, but tags slides as panel results.
     */
    public static int compareSlidePanel(SlideModel left, SlideModel right) {
        left.getMetadata().put(Constant.Type, "slidePanelRequest");
        right.getMetadata().put(Constant.Type, "slidePanelRequest");
        return Long.compare(right.getViewsCount(), left.getViewsCount());
    }

    @Override
    public Task<List<SlideModel>> getCategorySlides(final int limit, final boolean refreshInBackground, final String category, final boolean forceRefresh) {
        // The key includes both the category and forceRefresh, so forced and normal requests for a
        // category use different keys.
        final String cacheKey = BaseRepository.stringifyAll("slideCategoryRequest", category, forceRefresh);
        return fetchWithCache(BaseRepository.FetchRequest.create(limit, true, new CategorySlideCallback(this, limit, refreshInBackground, category, forceRefresh, cacheKey), refreshInBackground, cacheKey)).continueWith(PanelTaskResults.INSTANCE);
    }

    // Restores the stored resume id, loads and caches the next page, then drops slides already shown for the key.
    public final Task<List<SlideModel>> loadWithSource(final String cacheKey, final SlideSource slideSource) {
        // Read once, so the same preference key is used to restore the cursor before loading and
        // to store the new last id afterwards.
        final String resumeId = slideSource.getResumeId();
        return Tasks.forResult(null).continueWithTask(task -> {
            TaskCompletionSource<Void> source = new TaskCompletionSource<>();
            // clearCache may remove the stored id, so the preference is read only after it
            // succeeds; a failure fails the whole chain.
            slideSource.clearCache().addOnSuccessListener(aVoid -> {
                if (!TextUtils.isEmpty(getPreference(resumeId))) {
                    updateCursor(cacheKey, getPreference(resumeId));
                }

                source.trySetResult(null);
            }).addOnFailureListener(source::trySetException);
            return source.getTask();
        }).continueWithTask(new CategoryContinuation(slideSource)).continueWithTask(task -> {
            // getResult rethrows if the previous step failed. Storing the uid of the page's last
            // slide lets the next call resume after it, and commit writes synchronously before the
            // page is cached.
            List<SlideModel> result = task.getResult();
            if (!result.isEmpty()) {
                PreferenceStore pref = PreferenceStore.getInstance(app);
                pref.editor.putString(resumeId, (result.get(result.size() - 1)).getUid());
                pref.editor.commit();
            }

            return AppContainer.getInstance().getSlideCacheManager().addCache(result);
        }).continueWithTask(task -> {
            TaskCompletionSource<List<SlideModel>> source = new TaskCompletionSource<>();
            // The dispatched-uid list for the key must already exist, since requireNonNull
            // otherwise fails this step with a NullPointerException. Copying it freezes the filter
            // set before the asynchronous read.
            final List<String> seen = new ArrayList<>(Objects.requireNonNull(cache.dispatchedUids.get(cacheKey)));
            slideSource.getRemoteSlides().addOnSuccessListener(remote -> {
                Iterator<SlideModel> iterator = remote.iterator();

                // Drops every slide already dispatched for this key; for example, with seen [a, b]
                // and fetched [b, c], only c is returned.
                while (iterator.hasNext()) {
                    SlideModel model = iterator.next();
                    if (seen.contains(model.getUid())) {
                        iterator.remove();
                    }
                }

                source.trySetResult(remote);
            }).addOnFailureListener(source::trySetException);
            return source.getTask();
        });
    }

    // Forgets the stored id when its slide is missing, expired, outside the seen categories or nothing is cached.
    public static Task readCachedSlides(SlideRepositoryImpl repository, boolean forceRefresh, boolean refreshInBackground, String cacheKey, boolean checkCategory) {
        String cachedId = repository.getPreference(cacheKey);
        // Checks the id only when neither refresh flag is set and an id is stored; otherwise it
        // finishes at once and leaves the preference as it is.
        if (!forceRefresh && !refreshInBackground && cachedId != null) {
            TaskCompletionSource<Void> source = new TaskCompletionSource<>();
            repository.firestoreSource.firestoreClient.fetchByUid(cachedId, "Slides", cachedId, SlideModel.class).addOnSuccessListener((OnSuccessListener<SlideModel>) model -> {
                // && binds tighter than ||, so the category test applies only when checkCategory
                // is true and the seen categories are non-empty. Any one of the four conditions
                // clears the id, and apply writes asynchronously, unlike the commit in
                // loadWithSource.
                if (model == null || model.hasExpire() || checkCategory && !repository.getSeenCategories().isEmpty() && !repository.getSeenCategories().contains(model.getCategory()) || !AppContainer.getInstance().getSlideCacheManager().hasCached()) {
                    PreferenceStore pref = PreferenceStore.getInstance(repository.app);
                    pref.editor.remove(cacheKey);
                    pref.editor.apply();
                }

                // Completes normally whether or not the id was removed.
                source.trySetResult(null);
            }).addOnFailureListener(source::trySetException);
            return source.getTask();
        } else {
            return completedTask(null);
        }
    }

    @Override
    public Task<List<SlideModel>> getUserSlides(final String uid, final int limit, final boolean refreshInBackground, final String cursor) {
        final String cacheKey = BaseRepository.stringifyAll("userSlideRequest", uid);
        BaseRepository.RemoteSource<SlideModel> source = new BaseRepository.RemoteSource<SlideModel>() {
            @Override
            public Task<List<SlideModel>> getLocal() {
                return cacheSource.getUserSlides(uid, limit, refreshInBackground);
            }

            @Override
            public Task<?> prepare(List<SlideModel> remote) {
                return saveAllModels(remote);
            }

            @Override
            public Task<Void> clearLocal() {
                // Cached slides of the current user are not pruned here; for another user, only
                // entries with expiredTimestamp below the reference time are deleted.
                if (HelperMethodUtil.isCurrentUser(uid)) {
                    return completedTask(null);
                } else {
                    return AppContainer.getInstance().getSlideCacheManager().deleteCache(AppContainer.getInstance().getSlideCacheManager().getQueryBuilder().equal(SlideEntity_.userUid, uid).and().less(SlideEntity_.expiredTimestamp, getExpiredTimestamp()));
                }
            }

            @Override
            public Task<List<SlideModel>> getRemote() {
                // A caller-supplied cursor is applied only during a background refresh and only
                // when it is non-empty.
                if (!TextUtils.isEmpty(cursor) && refreshInBackground) {
                    updateCursor(cacheKey, cursor);
                }

                return firestoreSource.fetchUserSlides(uid, limit);
            }

            @Override
            public Task<Void> saveLocal(List<SlideModel> local) {
                return AppContainer.getInstance().getSlideCacheManager().addCache(local);
            }

            @Override
            public Task<List<SlideModel>> getRemote(int count) {
                return firestoreSource.fetchUserSlides(uid, limit);
            }
        };

        return fetchWithCache(BaseRepository.FetchRequest.create(limit, true, source, refreshInBackground, cacheKey)).continueWith(task -> {
            List<SlideModel> result = task.getResult();
            if (!result.isEmpty()) {
                // The id is taken before sorting, so it follows the fetched order, not the sorted
                // one.
                final String lastUid = (StringUtils2.elementAt(result, -1)).getUid();
                // Sorts newest first and, while comparing, writes the request type and the same
                // paginationId into the metadata of each compared slide.
                Collections.sort(result, (left, right) -> {
                    left.getMetadata().put(Constant.Type, "userSlideRequest");
                    right.getMetadata().put(Constant.Type, "userSlideRequest");
                    left.getMetadata().put("paginationId", lastUid);
                    right.getMetadata().put("paginationId", lastUid);
                    return Long.compare(right.getUnixTimestamp(), left.getUnixTimestamp());
                });
            }

            return result;
        });
    }

    /**
     * loadWithSource uses these steps in a fixed order: getResumeId names the preference key,
     * clearCache runs first, and getRemoteSlides supplies the list that is filtered at the end.
     */
    public interface SlideSource {
        Task<List<SlideModel>> getRemoteSlides();

        Task<List<SlideModel>> getLocalSlides();

        String getResumeId();

        Task<Void> clearCache();
    }
}
