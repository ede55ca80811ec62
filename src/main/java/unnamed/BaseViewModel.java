/*
 * Base view model that tracks a screen's list loading through event LiveData fields and mixes in
 * native ads for users who are not subscribed. A load starts with startLoading, which stores the
 * query as the request tag and raises the first-load or paging flag. Results come back through
 * loadIfAllowed or loadIfQueryMatches into applyAds, which drops results whose tag no longer
 * matches and then publishes the list, empty, has-ads and loaded events; failures go to
 * handleError. Ads take two steps: loadAds builds the AdLoader once, then requestAds asks for ads
 * on the main thread. onCleared destroys the ads and drops the loader.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.miscellaneous.NativeAdModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class BaseViewModel extends ApplicationHolder {

    /**
     * Set by the host through setCallback and set back to null in onCleared.
     */
    public Callback callback;
    /**
     * Created on first use; removeDestroyedAds and onCleared destroy and remove its ads.
     */
    public List<NativeAdModel> nativeAds;
    /**
     * Created on first use by getAdModels; hasAds and the sort branch of applyAds read it.
     */
    public List<NativeAdModel> adModelList;
    public AdLoader adLoader;
    /**
     * Doubles as the request tag (see getRequestTag): results handed in under another tag are
     * dropped, and a null tag drops every result still pending.
     */
    public String query;

    /**
     * Lowered by one for each destroyed ad, and never below 0.
     */
    public int position;

    /**
     * Set in the constructor to true only for users who are not subscribed; while false, loadAds
     * builds no loader.
     */
    public boolean loading;
    public boolean hasMore;
    public boolean exhausted;

    public int pageSize = 20;
    public int maxAds = 5;
    /**
     * Counts startLoading calls; onLoaded resets it to 0.
     */
    public int loadAttempts = 0;
    /**
     * Starts at -1 until setSelectedIndex is called.
     */
    public int selectedIndex = -1;

    /**
     * Stays true until the first result or failure is handled, and startLoading sets it again for
     * a first or forced load.
     */
    public boolean firstLoad = true;

    public EventLiveData<Event<Boolean>> moreAvailableState = new EventLiveData<>();
    public EventLiveData<Event<Boolean>> refreshingState = new EventLiveData<>();
    public EventLiveData<Event<Boolean>> initialLoadingState = new EventLiveData<>();
    public EventLiveData<Event<Boolean>> emptyState = new EventLiveData<>();
    public EventLiveData<Event<Boolean>> pagingState = new EventLiveData<>();
    public EventLiveData<Event<Boolean>> failedState = new EventLiveData<>();
    public EventLiveData<Event<Boolean>> loadedState = new EventLiveData<>();

    public EventLiveData<Event<String>> errorMessage = new EventLiveData<>();
    public EventLiveData<Event<Boolean>> hasAdsState = new EventLiveData<>();

    public EventLiveData<Event<List>> listState = new EventLiveData<>();
    public EventLiveData<Event<List>> adsListState = new EventLiveData<>();

    public EventLiveData<NativeAdModel> selectedAd = new EventLiveData<>();

    public BaseViewModel(Application app) {
        super(app);
        // Ads are turned on only when SubscriptionChecker reports no subscription.
        setLoading(!SubscriptionChecker.isSubscribed(getApp()));
    }

    public LiveData<Event<List>> getAdsList() {
        // Returns listState, which applyAds fills on the paging path, and not adsListState.
        if (listState == null) {
            listState = new EventLiveData<>();
        }
        return listState;
    }

    public Callback getCallback() {
        return callback;
    }

    public boolean hasAds() {
        // Reads adModelList, not nativeAds, so an ad counts only once it is in that list.
        return !getAdModels().isEmpty();
    }

    public interface Callback {
        HostActivity getAdsState();

        LifecycleOwner getEvents();
    }

    public final void loadAds() {

        // Does nothing while the existing loader is still fetching.
        if (adLoader != null && adLoader.isLoading()) {
            return;
        }

        // With ads off, adLoader stays null, so every later requestAds call returns at its null
        // check.
        if (!isLoading()) {
            return;
        }

        // The loader is built only once and then reused; loadAds requests nothing itself, because
        // requestAds does that.
        if (adLoader == null) {
            final String adId = getApp().getResources().getString(R.string.native_ad_id);
            adLoader = new AdLoader.Builder(getApp(), adId)
                    .forUnifiedNativeAd(ad -> {
                        // An ad that arrives after onCleared has set adLoader to null is ignored.
                        if (adLoader == null) {
                            return;

                        }
                        // Each ad is handed to AdLoadTask, which runs off the main thread.
                        new CallbackAsyncTask<>(new AdLoadTask(this, "FirebaseAdsMod", ad)).execute(new Void[0]);
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            String message = "Ads Failed error code " + i;
                            AppLog.debug();
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setVideoOptions(new VideoOptions.Builder()
                                    .setStartMuted(false)
                                    .build())
                            .build())
                    .build();
        }

    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public boolean isRefreshing() {
        // True while the current initialLoadingState event has content set to true.
        return initialLoadingState.getCurrent() != null && initialLoadingState.getCurrent().content;
    }

    public boolean isInitialLoading() {
        // Reads the extra flag, which startLoading sets to its init argument and
        // clearInitialLoading sets to false.
        return initialLoadingState.getCurrent() != null && (Boolean) initialLoadingState.getCurrent().extra;
    }

    public boolean hasInternet() {
        return NetworkUtil.isNetworkAvailable(getApp());
    }

    public boolean isFailed() {
        return failedState.getCurrent() != null && failedState.getCurrent().content;
    }

    public boolean hasMoreAds() {
        return hasMore;
    }

    public boolean isExhausted() {
        return exhausted;
    }

    public boolean isPaging() {
        // True while the current refreshingState event has content set to true.
        return refreshingState.getCurrent() != null && refreshingState.getCurrent().content;
    }

    public boolean isLoadingMore() {
        return (pagingState.getCurrent() != null && pagingState.getCurrent().content);
    }

    public void refresh() {
        // hasConnection tests the subscription, not the network. loadAds must run first, because
        // requestAds returns at once while adLoader is null.
        if (hasConnection()) {
            loadAds();
            // Because load is true, no request is made once any ad model is present; otherwise up
            // to 2 ads are requested.
            requestAds(true, 5);
        }
    }

    /** A list view model's refresh of its page: the ads are reloaded as on refresh(). */
    public void refresh(boolean loadMore, int page) {
        refreshPage(loadMore, page);
    }

    /** A list's page is loaded again (isNewQuery: for a new query); list view models reset their paging here. */
    public void refreshPage(boolean isNewQuery, int pageSize) {
        // isNewQuery and pageSize are not used here, so the base version only reloads ads.
        refresh();
    }

    /** The same, under the name the follow lists use. */
    public void onPageChanged(boolean visible, int position) {
        // visible and position are passed on as isNewQuery and pageSize.
        refreshPage(visible, position);
    }

    public void loadMore() {
        if (hasConnection()) {
            loadAds();
            // With load set to false, one ad is requested through loadAd, whether or not ads are
            // already present.
            requestAds(false, 1);
        }
    }

    public void postNetworkError() {
        errorMessage.publish(new Event<>(getApp().getResources().getString(R.string.network_problem)));
    }

    public void clearInitialLoading() {
        // A false event is published only when the flag is currently true, but exhausted is reset
        // every time.
        if (initialLoadingState.getCurrent() != null && initialLoadingState.getCurrent().content) {
            initialLoadingState.publish(new Event<>(false, false));
        }
        exhausted = false;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public final void setPosition(int i) {
        position = i;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public boolean hasConnection() {
        // True for users who are not subscribed; network state is checked by hasInternet instead.
        return !SubscriptionChecker.isSubscribed(getApp());
    }

    public void removeDestroyedAds() {
        if (nativeAds == null) {
            nativeAds = new ArrayList<>();
        }

        // An explicit iterator is used because the loop removes entries from the list it walks.
        Iterator<NativeAdModel> iterator = nativeAds.iterator();

        while (iterator.hasNext()) {
            final NativeAdModel model = iterator.next();
            if (model.isHasVideoContent() && model.isVideoPlaying()) {
                // Don't destroy ads with playing videos
                AppLog.debug();
                continue;
            }
            // The ad is destroyed before it is removed from both lists, so no destroyed ad stays
            // listed. Example: position 2 with three removable ads becomes 1, then 0, then stays
            // 0.
            model.getUnifiedNativeAd().destroy();
            getAdModels().remove(model);
            iterator.remove();
            position = Math.max(getPosition() - 1, 0);
            AppLog.debug();
        }
    }

    public String newRequestId() {
        // Returns a new random UUID on each call.
        return UUID.randomUUID().toString();
    }

    public String getQuery() {
        return query;
    }

    public int getPosition() {
        return position;
    }

    public int getMaxAds() {
        return maxAds;
    }

    public List<NativeAdModel> getAdModels() {
        if (adModelList == null) {
            adModelList = new ArrayList<>();
        }
        return adModelList;
    }

    public Erudire getApp() {
        return (Erudire) getApplication();
    }

    public LiveData<Event<Boolean>> getHasAdsLive() {
        return hasAdsState;
    }

    public final List<NativeAdModel> getNativeAds() {
        if (nativeAds == null) {
            nativeAds = new ArrayList<>();
        }
        return nativeAds;
    }

    public LiveData<Event<Boolean>> getLoadingLive() {
        return initialLoadingState;
    }

    public LiveData<Event<Boolean>> getPagingLive() {
        return pagingState;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getLoadAttempts() {
        return loadAttempts;
    }

    public LiveData<Event<Boolean>> getFailedLive() {
        return failedState;
    }

    public LiveData<Event<Boolean>> getEmptyLive() {
        return emptyState;
    }

    public LiveData<NativeAdModel> getSelectedAdLive() {
        return selectedAd;
    }

    public LiveData<Event<Boolean>> getLoadedLive() {
        return loadedState;
    }

    public LiveData<Event<Boolean>> getMoreAvailableLive() {
        return moreAvailableState;
    }

    public LiveData<Event<List>> getAdsListLive() {
        if (adsListState == null) {
            adsListState = new EventLiveData<>();
        }
        return adsListState;
    }

    public LiveData<Event<Boolean>> getRefreshingLive() {
        return refreshingState;
    }

    public EventLiveData<Event<String>> getErrorMessageLive() {
        return errorMessage;
    }

    public void setLoading(boolean b) {
        loading = b;
    }

    public void setHasMore(boolean b) {
        hasMore = b;
    }

    public void postMessage(String msg) {
        // Uses update, while showError passes the text through StringUtils2.sendEvent.
        errorMessage.update(new Event<>(msg));
    }

    public void setPageSize(int size) {
        pageSize = size;
    }

    public void showError(String msg) {
        StringUtils2.sendEvent(msg, errorMessage);
    }

    /** A failed request: logged, and the network problem shown. */
    public void showError(Exception e) {
        logError(e);
        showError(getApp().getString(R.string.network_problem));
    }

    public void handleError(Exception e) {
        // The flag is captured before it is cleared further down, so failedState fires only when a
        // first load fails.
        boolean wasFirstLoad = firstLoad;
        logError(e);
        clearInitialLoading();
        // Turns off the paging indicator whichever kind of load failed.
        pagingState.publish(new Event<>(false));
        exhausted = false;
        firstLoad = false;
        // Only report a failure if this was a first load
        if (wasFirstLoad) {
            failedState.publish(new Event<>(true));
        }
        showError(getApp().getString(R.string.network_problem));
        refreshingState.update(new Event<>(false));
        // Clearing the query makes the success listener in applyAds drop any results still in
        // flight, because it returns when getRequestTag() is null.
        this.query = null;
    }

    public void onLoaded(boolean completed, int remaining) {
        // The completed flag goes to both exhausted and the more-available event.
        exhausted = completed;
        loadAttempts = 0;
        moreAvailableState.publish(new Event<>(completed));
    }

    public LiveData<Event<Boolean>> getInitialLoadingState() {
        return initialLoadingState;
    }

    public LiveData<Event<Boolean>> getFailedState() {
        return failedState;
    }

    public android.content.Context getContext() {
        return getApp();
    }

    /** The device went on or off line; view models that cache per connection reset here. */
    public void onConnectionChanged(boolean connected, int type) {
    }

    public boolean checkConnection() {
        if (!hasInternet()) {
            // With a null exception logError logs nothing, but the rest of the failure handling
            // still runs.
            handleError(null);
            return false;
        }
        return true;
    }

    public void logError(Exception e) {
        if (e != null) {
            String message = this.getClass().getSimpleName();
            AppLog.error();
        }
    }

    public void logMessage(String msg) {
        if (msg != null) {
            String message = this.getClass().getSimpleName();
            AppLog.debug();
        }
    }

    @Override
    public void onCleared() {
        // Runs while adLoader is still set. Ads with playing video are destroyed after it.
        removeDestroyedAds();
        // After removeDestroyedAds only the ads with playing video remain, and they are destroyed
        // here.
        for (NativeAdModel model : getNativeAds()) {
            model.getUnifiedNativeAd().destroy();
        }
        getNativeAds().clear();
        getAdModels().clear();
        // With the loader set to null, a late ad callback and any request already posted to the
        // main thread both return without acting.
        adLoader = null;
        setCallback(null);
        release();
    }

    /** Drops what a screen's view model holds on to (helpers, listeners); runs when it is cleared. */
    public void release() {
    }

    /** Whether the screen's data has been set up (the insight editor marks it once its topic is loaded). */
    public boolean initialized;

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /** Sets whether the data is set up (a search page starts with false until its first search). */
    public void init(boolean initialized) {
        setInitialized(initialized);
    }

    /** The data is set up. */
    public void onInitialized() {
        setInitialized(true);
    }

    public void logFailure(String msg, Exception e) {
        String message = this.getClass().getSimpleName();
        AppLog.error();
    }

    public void loadIfQueryMatches(List dataSource, String query) {
        // Accepts results when no tag is set or the tags match; allowed is true, so applyAds
        // recomputes delayAd from the list.
        if (getRequestTag() == null || getRequestTag().equals(query)) {
            applyAds(dataSource, true, false, query);
        }
    }

    public void loadIfAllowed(List dataSource, boolean delayAd, String query) {
        // allowed is false, so the caller's delayAd is kept.
        if (getRequestTag() == null || getRequestTag().equals(query)) {
            applyAds(dataSource, false, delayAd, query);
        }
    }

    public final void applyAds(List dataSource, boolean allowed, boolean delayAd, String query) {

        final TaskCompletionSource taskCompletionSource;
        final Task<List> listTask;
        // Captured before the asynchronous step, so a later change to the loading state does not
        // alter how this result is routed.
        final boolean init = isInitialLoading();

        if (allowed) {
            // The result is true exactly when the list is not empty.
            delayAd = shouldShowEmpty(dataSource, init);
        }

        // Ads are sorted in only when no more pages are expected, the list has items, ads are on
        // and ad models exist; AdSortTask completes the task source.
        if (!hasMoreAds() && !dataSource.isEmpty() && isLoading() && !getAdModels().isEmpty()) {
            taskCompletionSource = new TaskCompletionSource<>();
            listTask = taskCompletionSource.getTask();
            new CallbackAsyncTask<>(new AdSortTask(this, taskCompletionSource)).execute(new List[]{dataSource});
        } else {
            // Otherwise the list reaches the same listeners through BaseRepository.completedTask.
            listTask = BaseRepository.completedTask(dataSource);
        }

        // The lambda needs an effectively final copy, because delayAd may be reassigned above.
        final boolean finalDelayAd = delayAd;

        listTask
                .addOnSuccessListener(models -> {
                    // Ignore results of a request that is no longer current
                    if (getRequestTag() == null || !getRequestTag().equals(query)) {
                        return;
                    }
                    refreshingState.update(new Event<>(false));
                    pagingState.publish(new Event<>(false));
                    // This is the paging path (neither a first load nor an initial load), and its
                    // items go to listState.
                    if (!firstLoad && !init) {
                        clearInitialLoading();
                        // Show empty state if the list is empty
                        final List<Object> listItems = dataSource;
                        if (listItems.isEmpty()) {
                            hasAdsState.publish(new Event<>(false));
                            emptyState.publish(new Event<>(true));
                        } else {
                            hasAdsState.publish(new Event<>(finalDelayAd));
                            listState.publish(new Event<>(listItems));
                        }
                        // The loaded event carries the size of the list that was handed in.
                        loadedState.publish(new Event<>(true, dataSource.size()));
                        firstLoad = false;
                        return;
                    }

                    // This is the first-page path, and its items go to adsListState.
                    clearInitialLoading();
                    exhausted = false;
                    // Show empty state if the list is empty
                    final List<Object> listItems = dataSource;
                    // During an initial load an empty list is still published as the list, not as
                    // the empty state.
                    if (!init && listItems.isEmpty()) {
                        hasAdsState.publish(new Event<>(false));
                        emptyState.publish(new Event<>(true));
                    } else {
                        hasAdsState.publish(new Event<>(finalDelayAd));
                        adsListState.publish(new Event<>(listItems));
                    }
                    loadedState.publish(new Event<>(true, dataSource.size()));
                    firstLoad = false;
                })
                .addOnFailureListener(this::handleError);

    }

    public void startLoading(boolean init, boolean force, String query) {
        this.query = query;
        // Example: startLoading(false, false, q) leaves firstLoad false and takes the paging
        // branch.
        firstLoad = init || force;

        if (!init) {
            // Pages only: this sets exhausted to firstLoad and resets loadAttempts to 0 before the
            // increment below, so loadAttempts ends at 1.
            onLoaded(firstLoad, loadAttempts);
        }

        if (firstLoad) {
            // extra records whether this is an initial load; isInitialLoading reads it back.
            initialLoadingState.update(new Event<>(true, init));
            if (initialLoadingState.getCurrent() != null) {
                // The current event is also set in place, so the getters read true straight after
                // this call.
                initialLoadingState.getCurrent().content = true;
                initialLoadingState.getCurrent().extra = init;
            }
        } else {
            pagingState.update(new Event<>(true));
            if (pagingState.getCurrent() != null) {
                pagingState.getCurrent().content = true;
            }
        }

        loadAttempts++;
        // The has-ads flag is cleared until applyAds publishes the outcome.
        hasAdsState.update(new Event<>(false));
        if (hasAdsState.getCurrent() != null) {
            hasAdsState.getCurrent().content = false;
        }
        refreshingState.update(new Event<>(true));
        if (refreshingState.getCurrent() != null) {
            refreshingState.getCurrent().content = true;
        }
    }

    public static boolean shouldShowEmpty(List<?> dataSource, boolean lastLoadedSuccessfully) {
        // Example: ([], true) gives false, ([], false) gives false and ([a], either) gives true.
        if (lastLoadedSuccessfully && dataSource.isEmpty()) {
            return false;
        }
        return !dataSource.isEmpty();
    }

    public void loadAdsCount(int count) {
        if (hasConnection()) {
            loadAds();
            // count is passed to requestAds, which caps it at 2.
            requestAds(true, count);
        }
    }

    public final void requestAds(boolean load, int adCount) {

        // No loader exists before loadAds has run with ads on, or after onCleared.
        if (adLoader == null) {
            return;
        }

        if (adLoader.isLoading()) {
            return;
        }

        new CallbackAsyncTask<>(new BackgroundTaskCallback() {
            @Override
            public Object onBackgroundTask(Object[] params, CallbackAsyncTask callback) {
                // A first-page request is skipped when ads are already held.
                if (load && hasAds()) {
                    return null;
                }

                // The ad request is posted back to the main thread from the background task.
                new Handler(Looper.getMainLooper()).post(() -> {
                    // The loader is gone once the ViewModel is cleared.
                    if (adLoader == null) {
                        return;
                    }
                    if (load) {
                        // Asks for at most 2 ads, so requestAds(true, 5) requests 2.
                        adLoader.loadAds(new AdRequest.Builder().build(), Math.min(adCount, 2));
                    } else {
                        adLoader.loadAd(new AdRequest.Builder().build());
                    }
                });
                return null;
            }
        }).execute(new Void[0]);
    }
    public boolean isNetworkAvailable() {
        return hasInternet();
    }

    /** The application, as the context that preferences, resources and trackers take. */
    public Erudire getAppContext() {
        return getApp();
    }

    /** A message for the screen to show (as {@link #postMessage}). */
    public void showMessage(String msg) {
        postMessage(msg);
    }

    public void hideProgress() {
        clearInitialLoading();
    }

    public LiveData<Event<Boolean>> errorLiveData() {
        return failedState;
    }

    public LiveData<Event<Boolean>> loadingLiveData() {
        return initialLoadingState;
    }

    public String getUpdateDate() {
        // Returns a new random UUID string on each call.
        return newRequestId();
    }

    public int getPageLimit() {
        return getPageSize();
    }

    public void onLoadStarted(boolean init, boolean force, String query) {
        startLoading(init, force, query);
    }

    public void onItemsLoaded(List dataSource, String query) {
        loadIfAllowed(dataSource, false, query);
    }

    public void onLoadFailed(Exception e) {
        handleError(e);
    }

    /** The tag of the current load: results handed in under another tag are dropped. */
    public String getRequestTag() {
        return query;
    }

    /** The signed-in user's id (the book lists tag their loads with it). */
    public String getUserId() {
        return Erudire.getCurrentUserId();
    }

    /** A load starts: a first page unless loadMore (see {@link #startLoading}). */
    public void setLoadingState(boolean loadMore, boolean force, String tag) {
        // A load that is not loadMore runs as an initial load.
        startLoading(!loadMore, force, tag);
    }

    /** Ends the first-load state (false) before a screen switches what it lists. */
    public void setLoadingState(boolean loading) {
        // A true argument does nothing.
        if (!loading) clearInitialLoading();
    }

    /** A first page of results for the load tagged query (as {@link #loadIfAllowed}). */
    public void onLoadSucceeded(List dataSource, boolean delayAd, String query) {
        loadIfAllowed(dataSource, delayAd, query);
    }

    /** A page of results for the load tagged query (as {@link #loadIfQueryMatches}). */
    public void onPageLoaded(List dataSource, String query) {
        loadIfQueryMatches(dataSource, query);
    }

    /**
     * Called when connectivity changes; subclasses resend their pending requests.
     */
    public void onNetworkChanged(boolean isConnected, int connectionType) {
    }

    /** The live data the rows of this model's list post their messages to (a follow's result). */
    public EventLiveData<Event<String>> getKey() {
        // The same live data that getErrorMessageLive returns.
        return errorMessage;
    }

    /**
     * The item with this uid left the list: the list last shown is shown again without it.
     */
    public void removeItem(String uid) {
        Event<List> shown = adsListState.getValue();
        if (shown == null || shown.content == null) return;
        // The shown list is copied, so the loop can walk the old list while entries are removed
        // from the copy.
        List remaining = new java.util.ArrayList<>(shown.content);
        for (Object item : shown.content) {
            // uid must not be null; only BaseFirestoreModel items are matched, and every item with
            // that uid is removed.
            if (item instanceof com.evrovan.erudirereader.model.base.BaseFirestoreModel && uid.equals(((com.evrovan.erudirereader.model.base.BaseFirestoreModel) item).getUid())) remaining.remove(item);
        }
        adsListState.update(new Event<>(remaining));
    }

    /**
     * Drops the values a screen loaded into this model; subclasses reset their own.
     */
    public void clearData() {
    }

    /**
     * A pull-to-refresh finished: hasUpdates tells whether new content came in, networkIndicator
     * the connection state; the refreshing indicator goes off.
     */
    public void onRefresh(boolean hasUpdates, int networkIndicator) {
        // hasUpdates and networkIndicator are not used here.
        refreshingState.update(new Event<>(false));
    }
}
