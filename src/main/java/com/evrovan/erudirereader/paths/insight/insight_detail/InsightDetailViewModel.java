/*
 * Drives the insight detail screen from the launching intent to a fully loaded topic.
 * attachActivity runs once, because a non-null insightRepository stops later calls, and starts
 * loadInsight. loadInsight resolves the topic from the intent and hands it to handleLoadedTopic.
 * For a readable topic, handleLoadedTopic runs six loaders in parallel and only after all of them
 * succeed builds the text helpers, publishes the topic and starts tab, comment and slide loading.
 * Most other methods read the current topic from pendingTopicLiveData and post Event values that
 * the screen turns into navigation, dialogs and warnings; release drops the helpers' references
 * and the repository.
 */
package com.evrovan.erudirereader.paths.insight.insight_detail;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.search.utils.SearcherConfig;
import com.evrovan.erudirereader.services.ExoMediaPlayerService;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.users.utils.AccumulativeReading;
import com.evrovan.erudirereader.users.utils.UserEnergy;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.evrovan.erudirereader.videoplayer.VideoPlayerActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.BaseFragment;
import unnamed.BaseViewModel;
import org.greenrobot.eventbus.EventBus;
import unnamed.Callback;
import unnamed.CallbackAsyncTask;
import unnamed.ComicPanelItem;
import unnamed.CommentRepository;
import androidx.lifecycle.DefaultLifecycleObserver;
import unnamed.CreateInsightFragment;
import unnamed.EditProfileScreen;
import unnamed.IntentModelLoader;
import unnamed.HighlightBookmarkManager;
import unnamed.HighlightsFragment;
import unnamed.UserUtils;
import unnamed.InsightFormatter;
import unnamed.InsightHighlightCallback;
import unnamed.InsightRepository;
import unnamed.InsightTabsBuilder;
import unnamed.InsightRepository;
import androidx.lifecycle.LifecycleOwner;
import unnamed.LinkSpanHelper;
import unnamed.ContentItem;
import unnamed.MutableLiveData;
import androidx.lifecycle.Observer;
import unnamed.PostVoteViewModel;
import unnamed.Preconditions;
import unnamed.PreferenceHelper;
import unnamed.PreferenceStore;
import unnamed.PresenterFactory;
import unnamed.ProgressTimer;
import unnamed.ReportDialog;
import unnamed.CreatePostFragment;
import unnamed.SessionTracker;
import unnamed.SlideRepositoryImpl;
import unnamed.TopicDetailFragment;
import androidx.lifecycle.LifecycleOwner;
import unnamed.SetExceptionListener;
import unnamed.TextBlock;
import unnamed.AppUtils;
import unnamed.TopicMetaRepository;
import unnamed.PublicationRepository;
import unnamed.UserFollowViewModel;
import unnamed.VoteRepository;
import unnamed.AppContainer;
import unnamed.Event;
import unnamed.BookmarkAnalytics;
import com.evrovan.erudirereader.model.audio.Narrator;

/**
 * View model behind the insight detail screen: loads one topic from the launching intent, waits
 * for user, follow, meta, bookmark, upcoming and vote data together, then publishes the topic,
 * tabs, comments and slides through LiveData, most of it wrapped in Event so each signal is
 * handled once.
 */
public class InsightDetailViewModel extends BaseViewModel {

    /**
     * Filled once per load at the end of handleLoadedTopic, and only while it is still null, so a
     * later reload keeps the first slides.
     */
    public final MutableLiveData<List<SlideModel>> slidesLiveData = new MutableLiveData<>();
    /**
     * Page index posted by selectHighlight just before a highlight is applied to the item on that
     * page.
     */
    public final MutableLiveData<Event<Integer>> pageLiveData = new MutableLiveData<>();
    /**
     * Posted by the LinkSpanHelper callback with a linked title and its uid.
     */
    public final MutableLiveData<Event<String>> titleLiveData = new MutableLiveData<>();
    /**
     * Set to true by requestBookmark; nothing else in this class writes it.
     */
    public final MutableLiveData<Event<Boolean>> pendingDialogLiveData = new MutableLiveData<>();
    /**
     * Set only by setViewed, which runs when tabs are built; isViewed reads null as false, so
     * playback and video stay blocked until then.
     */
    public final MutableLiveData<Boolean> viewedLiveData = new MutableLiveData<>();
    /**
     * Starts as false in attachActivity and changes only through setBusy.
     */
    public final MutableLiveData<Boolean> busyLiveData = new MutableLiveData<>();
    /**
     * Created in attachActivity, and its non-null value is the guard that keeps attachActivity
     * from running twice; release clears its cache and nulls it.
     */
    public InsightRepository insightRepository;
    /**
     * Stays null until setPlayerBinder is called; shareInsight and onPlayRequested check it before
     * touching the player.
     */
    public ExoMediaPlayerService.PlayerBinder playerBinder;
    /**
     * Created lazily by getLocalStorage; handleLoadedTopic reads the popular comments through it.
     */
    public CommentRepository localStorage;
    /**
     * This helper and the next two are built only in the success branch of handleLoadedTopic, so
     * they are null before the topic loads and buildSpannedText must not run earlier.
     */
    public LinkSpanHelper linkHelper;
    public InsightFormatter insightFormatter;
    public HighlightBookmarkManager highlightHelper;
    /**
     * Rebuilt for each loaded topic around an InsightHighlightCallback tied to this view model.
     */
    public Callback2Util callbackUtil;
    /**
     * Respond waiting to be read once through consumeRespondData; null when none is pending.
     */
    public Event<RespondData> pendingRespondData;
    /**
     * Created on the first startProgressTimer call; the stop and cancel methods do nothing while
     * it is null.
     */
    public ProgressTimer progressTimer;
    /**
     * Created lazily by getReadingTracker and bound to progressLiveData.
     */
    public AccumulativeReading readingTracker;
    public final MutableLiveData<Event<Intent>> intentLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> shareLiveData = new MutableLiveData<>();
    /**
     * Each Event carries the destination fragment class and an argument, both supplied by navigate
     * or openHighlight.
     */
    public final MutableLiveData<Event<Class<? extends BaseFragment>>> redirectLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> titleEventsLiveData = new MutableLiveData<>();
    /**
     * Seeded from activity.hasLinkRequest() in attachActivity and toggled by the title observer
     * methods; the comment-warning methods check it is non-null before reading it.
     */
    public final MutableLiveData<Boolean> loginStateLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> warningLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> signInLiveData = new MutableLiveData<>();
    /**
     * The author fetched by handleLoadedTopic goes into this value and into creatorLiveData;
     * onUserUpdated refreshes each one on its own.
     */
    public final MutableLiveData<UserModel> userLiveData = new MutableLiveData<>();
    public final MutableLiveData<UserModel> creatorLiveData = new MutableLiveData<>();
    /**
     * The topic shown, read by getCurrentTopic. It is set only after every loader succeeds and is
     * set to null when the topic is deleted, so callers must handle null before then.
     */
    public final MutableLiveData<TopicsModel> pendingTopicLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> refreshLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<HighlightBookmarkManager.IndexCallback>> highlightLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    /**
     * Cleared to null at the start of each load, then holds the first upcoming topic, but only
     * when its uid differs from the shown topic.
     */
    public final MutableLiveData<TopicsModel> topicModelLiveData = new MutableLiveData<>();
    /**
     * Reset to an empty list on each successful load, then replaced by up to three popular
     * comments when the topic has any.
     */
    public final MutableLiveData<List<CommentModel>> commentsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> successLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<List<ContentItem>>> tabsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> pinnedLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> editorLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<RespondData>> respondLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> bookmarkLiveData = new MutableLiveData<>();
    /**
     * Comment count posted by postCount.
     */
    public final MutableLiveData<Event<Integer>> countLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> reportLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> commentedLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> privateLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> repostLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> unpublishedLiveData = new MutableLiveData<>();

    public final MutableLiveData<Integer> progressLiveData = new MutableLiveData<>();
    /**
     * Gets unpublished topics that carry a preview link; handleLoadedTopic stops there for such
     * topics.
     */
    public final MutableLiveData<Event<TopicsModel>> refreshedTopicLiveData = new MutableLiveData<>();

    /** Where the follow and vote view models this screen makes post their messages. */
    public final MutableLiveData<Event<String>> viewModelKey = new MutableLiveData<>();
    /**
     * Set to true by loadInsight, loadComments and loadTopicForRespond, and set back to false when
     * tabs are ready, when the topic is private, or when it is missing.
     */
    public final MutableLiveData<Event<Boolean>> loadingLiveData = new MutableLiveData<>();
    /** The topic is gone (missing or deleted): the screen shows it is unavailable and closes. */
    public final MutableLiveData<Event<Boolean>> closeLiveData = new MutableLiveData<>();

    public LiveData<Event<Boolean>> getLoadingLiveData() {
        return loadingLiveData;
    }

    public LiveData<Event<Boolean>> getUnavailableLiveData() {
        return closeLiveData;
    }

    public LiveData<Event<String>> getSnackbarLiveData() {
        // errorMessage comes from BaseViewModel and is exposed here under the name the screen uses
        // for snackbars.
        return errorMessage;
    }

    /**
     * Posts false into the base failed state so an earlier load failure is not shown again during
     * a new load.
     */
    public void clearError() {
        failedState.update(new Event<>(false));
    }

    public boolean isNetworkAvailable() {
        return hasInternet();
    }

    public InsightDetailViewModel(Application application) {
        super(application);
    }

    public LiveData<Boolean> getLoginStateLiveData() {
        return loginStateLiveData;
    }


    public LiveData<Event<Class<? extends BaseFragment>>> getRedirectLiveData() {
        return redirectLiveData;
    }

    public LiveData<Event<Boolean>> getPendingDialogLiveData() {
        return pendingDialogLiveData;
    }

    public LiveData<Event<TopicsModel>> getRefreshedTopicLiveData() {
        return refreshedTopicLiveData;
    }

    public LiveData<Event<Boolean>> getPrivateLiveData() {
        return privateLiveData;
    }

    public LiveData<Event<Boolean>> getWarningLiveData() {
        return warningLiveData;
    }

    public LiveData<Event<String>> getTitleLiveData() {
        return titleLiveData;
    }

    public MutableLiveData<Integer> getProgressLiveData() {
        return progressLiveData;
    }

    public LiveData<TopicsModel> getTopicModelLiveData() {
        return topicModelLiveData;
    }

    public CommentRepository getLocalStorage() {
        // Built on first use, so the comment repository exists only once comments are needed.
        if (localStorage == null) {
            localStorage = CommentRepository.create();
        }
        return localStorage;
    }

    public boolean isViewed() {
        return viewedLiveData.getValue() != null && viewedLiveData.getValue();
    }

    public boolean isFromBookmark() {
        // Reads the event's content field directly instead of using the handled check that
        // consumeRespondData uses; an unset value counts as false.
        return bookmarkLiveData.getValue() != null && bookmarkLiveData.getValue().content;
    }

    public boolean isBusy() {
        Boolean value = busyLiveData.getValue();
        return value != null && value;
    }


    public boolean isPinned() {
        Boolean value = pinnedLiveData.getValue();
        return value != null && value;
    }

    /**
     * Returns null when no topic is loaded yet. Otherwise it builds a follow view model that posts
     * its messages to viewModelKey and follows the topic's author.
     */
    public UserFollowViewModel createTopicShare(BaseActivity activity) {
        TopicsModel topicsModel = getCurrentTopic();
        if (topicsModel == null) {
            return null;
        }
        UserFollowViewModel followViewModel = UserFollowViewModel.create(activity, viewModelKey);
        followViewModel.setFollowedUser(topicsModel);
        return followViewModel;
    }

    public void toggleLocalPin(BaseActivity activity) {
        TopicsModel topicsModel = getCurrentTopic();
        // Only online, published topics can be pinned; for any other topic this method does
        // nothing, with no message.
        if (topicsModel.isOnline() && topicsModel.isPublish()) {
            if (isPinned()) {
                // The network is checked in both branches before the preferences change, so an
                // offline tap only shows the network_problem string.
                if (!isNetworkAvailable()) {
                    postMessage(getApp().getResources().getString(R.string.network_problem));
                    return;
                }
                PreferenceHelper.unpin(getCurrentTopic(), activity);
                // The live value and message change only when PreferenceHelper then reports the
                // new state, so a pin or unpin that did not take effect leaves the screen as it
                // was.
                if (!PreferenceHelper.isPinned(getCurrentTopic())) {
                    pinnedLiveData.setValue(false);
                    postMessage("Unpinned");
                }
            } else {
                if (!isNetworkAvailable()) {
                    postMessage(getApp().getResources().getString(R.string.network_problem));
                    return;
                }
                PreferenceHelper.pin(getCurrentTopic(), activity);
                if (PreferenceHelper.isPinned(getCurrentTopic())) {
                    pinnedLiveData.setValue(true);
                    postMessage("Pinned");
                }
            }
        }
    }

    public void markComplete() {
        TopicsModel model = getCurrentTopic();
        Erudire erudire = getApp();
        if (model == null) {
            return;
        }
        // The flag key is built from "hasComplete" and the topic uid, so each topic has its own
        // flag; the write is skipped when the flag is already true.
        if (!PreferenceStore.getInstance(erudire).getBoolean(PreferenceHelper.buildKey("hasComplete", model.getUid()))) {
            PreferenceStore.getInstance(erudire).putBoolean(PreferenceHelper.buildKey("hasComplete", model.getUid()), true);
        }
    }

    public LiveData<Event<Boolean>> getUnpublishedLiveData() {
        return unpublishedLiveData;
    }

    public LiveData<Boolean> getPinnedState() {
        return pinnedLiveData;
    }

    public LiveData<Event<Boolean>> getRepostLiveData() {
        return repostLiveData;
    }

    public TopicsModel getCurrentTopic() {
        return pendingTopicLiveData.getValue();
    }

    /** The topic shown, under the name the screen's pages read it by. */
    public TopicsModel getTopic() {
        return getCurrentTopic();
    }

    public PostVoteViewModel createTopicShareSheet(Context context) {
        // The host activity is looked up from the context, so the context must belong to a
        // BaseActivity. The vote view model then loads the vote state of the current topic.
        final PostVoteViewModel votableTopicViewModel = PostVoteViewModel.fromActivity(
                (BaseActivity) HelperMethodUtil.findHostActivity(context), viewModelKey);
        votableTopicViewModel.loadVoteState(getCurrentTopic(), true);
        return votableTopicViewModel;
    }

    public void repostInsight(RespondData respond) {
        // A topic that is not online can be reposted only by its own author; anyone else gets a
        // message and no navigation.
        if (!getCurrentTopic().isOnline() && !getCurrentTopic().getUserUid().equals(Erudire.getCurrentUserId())) {
            postMessage("can't repost private insights.");
            return;
        }
        // The respond goes to CreatePostFragment as its navigation argument.
        navigate(CreatePostFragment.class, respond);
    }

    public LiveData<Event<Boolean>> getReportLiveData() {
        return reportLiveData;
    }

    public LiveData<Event<Boolean>> getShareLiveData() {
        return shareLiveData;
    }

    public UserFollowViewModel createShareSheet(Context context, TopicsModel topicsModel) {
        // Same setup as createTopicShare, but for a topic the caller passes in and with the
        // activity found from a context.
        UserFollowViewModel model = UserFollowViewModel.create((BaseActivity) HelperMethodUtil.findHostActivity(context), viewModelKey);
        model.setFollowedUser(topicsModel);
        return model;
    }

    public LiveData<Event<Boolean>> getBookmarkLiveData() {
        return bookmarkLiveData;
    }

    public LiveData<Event<RespondData>> getRespondLiveData() {
        return respondLiveData;
    }

    public void loadTopic(LifecycleOwner scope) {
        // Does nothing until a topic is loaded, because the document to watch is the current
        // topic.
        if (getCurrentTopic() == null) return;
        // Each change to the topic's document while scope is active either refreshes the shared
        // topic cache or, for a null or deletion-marked document, takes the onDeleted path.
        BaseRepository.observeDocument(getCurrentTopic(), getCurrentTopic().getClass(), scope,
                new unnamed.Callback() {
                    @Override
                    public void onResult(Object input) {
                        TopicsModel model = (TopicsModel) input;

                        if (model == null || model.isMark4Deletion()) {
                            onDeleted();
                            return;
                        }
                        AppContainer.getInstance().getTopicCacheManager().addCache(model);
                    }

                    public final void onDeleted() {
                        // Flags the current topic as deleted and posts it on the default EventBus,
                        // removes it from the cache, closes the screen and clears the current
                        // topic, in that order, because the topic is read before it is cleared.
                        final TopicsModel model = getCurrentTopic();
                        model.setMark4Deletion(true);
                        EventBus.getDefault().post(model);
                        AppContainer.getInstance().getTopicCacheManager().deleteCache(model);
                        closeLiveData.setValue(new Event<>(true));
                        pendingTopicLiveData.setValue((TopicsModel) null);
                        Toast.makeText(getApp(), "post deleted", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public LiveData<UserModel> getUserLiveData() {
        return userLiveData;
    }

    public LiveData<TopicsModel> getPendingTopicLiveData() {
        return pendingTopicLiveData;
    }

    public void loadInsight(BaseActivity activity) {
        // The loading flag is raised and any old error cleared before the intent is read, so the
        // screen shows progress for every resolution path.
        loadingLiveData.setValue(new Event<>(true));
        clearError();
        // The optional "responds" extra is captured here and passed unchanged to handleLoadedTopic
        // on every success path.
        final RespondData respond = (RespondData) activity.getIntent().getParcelableExtra("responds");
        // The loader calls back once, depending on what the "INSIGHT_EXTRA" entry resolved to: a
        // ready model, a link uid, an insight uid, an insight and comment uid pair, or nothing.
        // Each branch ends in handleLoadedTopic or handleError.
        new IntentModelLoader<TopicsModel>().load("INSIGHT_EXTRA", activity, new IntentModelLoader
                .Callback() {
            @Override
            public void onModelFound(BaseFirestoreModel model, BaseActivity activity) {
                TopicsModel topic = (TopicsModel) model;
                handleLoadedTopic(topic, respond);
            }

            @Override
            public void onLinkFound(String linkUid, BaseActivity activity) {
                if (linkUid == null) {
                    // A null link uid is replaced with an empty string before the repository
                    // lookup.
                    linkUid = "";
                }
                insightRepository.getLinkedInsight(linkUid).addOnSuccessListener(topic -> handleLoadedTopic(topic, respond))
                        .addOnFailureListener(InsightDetailViewModel.this::handleError);
            }

            @Override
            public void onUidFound(String insightUid, BaseActivity activity) {
                insightRepository.getInsight(insightUid).addOnSuccessListener(topic -> handleLoadedTopic(topic, respond))
                        .addOnFailureListener(InsightDetailViewModel.this::handleError);
            }

            @Override
            public void onReviewFound(String insightUid, String commentUid, BaseActivity activity) {
                Preconditions.checkNotNull(insightUid, "insight uid must not be null");
                Preconditions.checkNotNull(commentUid, "insight comment uid must not be null");
                insightRepository.getInsight(insightUid).addOnSuccessListener(topic -> {
                    // The comment uid is posted before the topic is handled, so it is already set
                    // when the topic's observers fire.
                    messageLiveData.setValue(commentUid);
                    handleLoadedTopic(topic, respond);
                }).addOnFailureListener(InsightDetailViewModel.this::handleError);
            }

            @Override
            public void onNothingFound(BaseActivity activity) {
                // No usable extra is treated as a failed load with no exception.
                handleError(null);
            }
        });
    }

    public final void handleLoadedTopic(TopicsModel topic, RespondData respond) {
        // Checked before the null test, so topic is known to be non-null here. An unpublished
        // topic with a preview link is removed from the cache, sent to refreshedTopicLiveData, and
        // the rest of loading is skipped.
        if (topic != null && !topic.isPublish() && !TextUtils.isEmpty(topic.getPreviewLink())) {
            AppContainer.getInstance().getTopicCacheManager().deleteCache(topic.getUid());
            refreshedTopicLiveData.setValue(new Event<>(topic));
            return;
        }
        // A missing or deletion-marked topic stops loading and closes the screen through
        // closeLiveData.
        if (topic == null || topic.isMark4Deletion()) {
            loadingLiveData.setValue(new Event<>(false));
            closeLiveData.setValue(new Event<>(true));
            return;
        }
        // When the editor should open instead, only editorLiveData fires; nothing else loads and
        // the loading flag stays up.
        if (PreferenceHelper.shouldOpenEditor(getApp(), topic))
            editorLiveData.setValue(new Event<>(true));
        else {
            // The previous upcoming topic is cleared first, so a stale one is not shown while this
            // load runs.
            topicModelLiveData.setValue((TopicsModel) null);
            // The author fetch is wrapped in a TaskCompletionSource so both user live values are
            // set before the task completes; the task itself resolves to null.
            final Task<UserModel> userLoader = Tasks.forResult(null).continueWithTask(task -> {
                final TaskCompletionSource<UserModel> source = new TaskCompletionSource<>();
                PublicationRepository.getInstance().fetchUserByUid(topic.getUserUid()).addOnSuccessListener(userModel -> {
                    userLiveData.setValue(userModel);
                    creatorLiveData.setValue(userModel);
                    source.trySetResult(null);
                }).addOnFailureListener(source::trySetException);
                return source.getTask();
            });
            // These three loaders are only awaited here; their results are not read in the success
            // branch.
            final Task<?> followeeLoader = AppUtils.checkPinnedState(topic);
            final Task<?> adminLoader = TopicMetaRepository.getInstance().loadMeta(topic.getUid());
            final Task<?> boundLoader = BookmarkAnalytics.create().getHighlights(topic.getCollection(), topic.getUid(), Erudire.getCurrentUserId(), false);
            final Task<TopicsModel> upcomingLoader = Tasks.forResult(null).continueWithTask(task -> {
                final TaskCompletionSource<TopicsModel> source = new TaskCompletionSource<>();
                // Asks for one upcoming topic. An empty result or a result with the same uid posts
                // nothing, but the task still succeeds so the join can finish.
                insightRepository.getUpcomingInsights(1, topic).addOnSuccessListener(insightModels -> {
                    if(!insightModels.isEmpty()) {
                        final TopicsModel upcomingTopic = insightModels.get(0);
                        if (!upcomingTopic.getUid().equals(topic.getUid()))
                           topicModelLiveData.setValue(upcomingTopic);
                    }
                    source.trySetResult(null);
                }).addOnFailureListener(new SetExceptionListener(source));
                return source.getTask();
            });
            // The topic is wrapped in a one-item list to sync its vote state.
            final Task<?> voteLoader = VoteRepository.getInstance().syncVotes(HelperMethodUtil.wrapInList(topic));
            // The success branch runs only if all six tasks succeed; any single failure goes to
            // handleError and leaves the topic unpublished to observers.
            Tasks.whenAllSuccess(userLoader, followeeLoader, adminLoader, boundLoader,
                    upcomingLoader, voteLoader)
                    .addOnSuccessListener(list -> {
                        // Creators-only topics are checked after the loads finish; readers who are
                        // not eligible get the private event, and the topic is never published to
                        // pendingTopicLiveData.
                        if (topic.isCreatorsOnly() && !UserUtils.isEligibleCreator()) {
                            privateLiveData.setValue(new Event<>(true));
                            loadingLiveData.setValue(new Event<>(false));
                            return;
                        }

                        // Cleared first so old comments disappear. The fetch asks for three
                        // popular comments and runs only when the count is non-zero; a failed
                        // fetch leaves an empty list.
                        commentsLiveData.setValue(new ArrayList<>());
                        if (topic.getCommentsCount() != 0) {
                            getLocalStorage().getPopularComments(topic.getUid(), null,
                                    null, 3, false, true)
                                    .addOnSuccessListener(commentModels -> commentsLiveData.setValue(commentModels))
                                    .addOnFailureListener(e -> commentsLiveData.setValue(new ArrayList<>()));
                        }

                        callbackUtil = new Callback2Util(new InsightHighlightCallback(this, topic));
                        SessionTracker.getInstance().track(topic);
                        // A respond from another user that came from a bookmark builds the
                        // highlight manager around that respond and raises the bookmark flag. Any
                        // other respond, including null, is kept for consumeRespondData, and null
                        // clears what was pending.
                        if (respond != null && !HelperMethodUtil.isCurrentUser(respond.getRespondUserUid()) && respond.isFromBookmark()) {
                            highlightHelper = new HighlightBookmarkManager(getApp(), respond);
                            bookmarkLiveData.setValue(new Event<>(true));
                        } else {
                            highlightHelper = new HighlightBookmarkManager(getApp());
                            setRespondData(respond);
                        }
                        // Highlights are refreshed before the formatter and link helper are built;
                        // all three exist before the topic is published.
                        highlightHelper.refreshHighlights(topic);
                        insightFormatter = new InsightFormatter(topic, getApp());
                        linkHelper = new LinkSpanHelper(topic, getApp(), (title, uid) ->
                                titleLiveData.setValue(new Event<>(title, uid)));
                        pinnedLiveData.setValue(AppUtils.isPinned(topic.getUid()));
                        // Published after the helpers exist and before loadComments, whose tab
                        // callback calls setViewed, which reads the current topic.
                        pendingTopicLiveData.setValue(topic);
                        loadComments(topic);
                        successLiveData.setValue(new Event<>(true));
                        // Posts a redirect to TopicDetailFragment once the topic is ready.
                        openSlideshow();
                        final String category = topic.getCategory();
                        if(slidesLiveData.getValue() == null) {
                            // Ten category slides are requested with the last flag false. If that
                            // returns none, a second request with the flag true supplies the list,
                            // even if it is empty.
                            SlideRepositoryImpl.getInstance().getCategorySlides(10, false, category, false)
                                    .addOnSuccessListener(slideModels -> {
                                 if(!slideModels.isEmpty()) slidesLiveData.setValue(slideModels);
                                 else SlideRepositoryImpl.getInstance().getCategorySlides(10, false, category, true).
                                         addOnSuccessListener(insightModels ->
                                                 slidesLiveData.setValue(insightModels));
                            });
                        }
                    }).addOnFailureListener(InsightDetailViewModel.this::handleError);
        }
    }

    public void loadComments(TopicsModel topic) {
        // Access is computed once, from the view permission and the user's energy, and the same
        // value decides both locked tabs and whether the topic is marked viewed.
        final boolean canView = AppUtils.canViewModel(topic, getApp()) && !UserEnergy.isOutOfEnergy();
        loadingLiveData.setValue(new Event<>(true));
        final unnamed.Callback onTabsReady = new unnamed.Callback() {
            @Override
            public void onResult(Object input) {
                List<ContentItem> tabs = (List<ContentItem>) input;
                // Loading ends and the tabs are posted before setViewed, so tabs appear even when
                // viewing is not allowed.
                loadingLiveData.setValue(new Event<>(false));
                tabsLiveData.setValue(new Event<>(tabs));
                setViewed(canView);
            }
        };
        // The builder gets the inverted flag, so it builds locked tabs exactly when the topic
        // cannot be viewed.
        final InsightTabsBuilder tabsBuilder = new InsightTabsBuilder(this, !canView, topic, onTabsReady);
        // The builder runs through CallbackAsyncTask with the topic as its only argument, and
        // onTabsReady receives the tab list.
        new CallbackAsyncTask<>(tabsBuilder).execute(new TopicsModel[]{topic});
    }

    public LiveData<Event<HighlightBookmarkManager.IndexCallback>> getHighlightLiveData() {
        return highlightLiveData;
    }

    public LiveData<String> getMessageLiveData() {
        return messageLiveData;
    }

    /**
     * this is the starting point of all high complication that relate to this view model
     */
    public void attachActivity(BaseActivity activity) {
        // A second attach, for example after a configuration change, does nothing while the
        // repository from the first attach is kept.
        if (insightRepository != null) return;
        loginStateLiveData.setValue(activity.hasLinkRequest());
        insightRepository = new InsightRepository(getApp());
        busyLiveData.setValue(false);
        loadInsight(activity);
        // The reading timer runs only while the activity is resumed. On destroy, the current
        // topic, if any, is posted on EventBus, then the observer removes itself and stops the
        // timer.
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner owner) {
                getReadingTracker().startTimer(owner);
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                getReadingTracker().stopTimer();
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                final TopicsModel model = getCurrentTopic();
                if (model != null) EventBus.getDefault().post(model);
                owner.getLifecycle().removeObserver(this);
                getReadingTracker().stopTimer();
            }
        });
        // Started right away as well, because the activity may already be past onResume when it
        // attaches.
        getReadingTracker().startTimer((LifecycleOwner) activity);
    }

    public final void shareInsight(BaseActivity activity) {
        // When audio is playing, this call only stops it and builds no intent.
        if (playerBinder != null && playerBinder.isPlaying()) {
            ExoMediaPlayerService.callStop(playerBinder.service);
            return;
        }
        TopicsModel topic = getCurrentTopic();
        if (topic == null) return;

        String filter = "Insights";
        String uid = topic.getUid();
        // requireNonNull throws NullPointerException if the author has not loaded yet; the image
        // falls back to the author's picture only when the topic has none.
        CharSequence author = Objects.requireNonNull(getUserLiveData().getValue()).getUsername();
        final UserModel userModel = userLiveData.getValue();
        String image = topic.getItemImage() == null ? Objects.requireNonNull(userModel).getUserImage() : topic.getItemImage();
        String subTitle = "By " + author;
        Narrator narrator = topic.getNarrator();
        // The media player intent carries the "Insights" filter, the topic uid and title, a "By "
        // subtitle, the narrator and the image; the screen receives it through intentLiveData.
        Intent intent = AppUtils.buildMediaPlayerIntent(activity, filter, uid, topic.getTitle(),
                subTitle, narrator, image);
        intentLiveData.setValue(new Event<>(intent));
    }

    public LiveData<Event<List<ContentItem>>> getTabsLiveData() {
        return tabsLiveData;
    }

    public LiveData<Event<Intent>> getIntentLiveData() {
        return intentLiveData;
    }

    public LiveData<List<CommentModel>> getCommentsLiveData() {
        return commentsLiveData;
    }

    public void updateCommentEnabled(boolean isSlide) {
        // No warning is shown for bookmark-opened screens, and none while the login state is true.
        // Otherwise the warning is posted when no topic is loaded or comments are enabled, with
        // isSlide as its content.
        if (isFromBookmark()) return;
        Preconditions.checkNotNull(loginStateLiveData.getValue());
        if (loginStateLiveData.getValue()) return;
        if (getCurrentTopic() == null || getCurrentTopic().isEnableComment()) {
            warningLiveData.setValue(new Event<>(isSlide));
        }
    }

    public void showCommentBlockedWarning() {
        if (isFromBookmark()) return;
        Preconditions.checkNotNull(loginStateLiveData.getValue());
        // Only posted while the login state is false, with two true flags in the event.
        if (!loginStateLiveData.getValue()) {
            warningLiveData.setValue(new Event<>(true, true));
        }
    }

    public LiveData<Event<Boolean>> getErrorLiveData() {
        return signInLiveData;
    }

    public LiveData<List<SlideModel>> getSlidesLiveData() {
        return slidesLiveData;
    }

    public LiveData<Event<Boolean>> getSuccessLiveData() {
        return successLiveData;
    }

    public LiveData<Event<Boolean>> getRefreshLiveData() {
        return refreshLiveData;
    }

    public void postRepostState(boolean reposted, boolean hasView) {
        // Both flags travel in one event for the screen to read.
        repostLiveData.setValue(new Event<>(reposted, hasView));
    }

    public void onPlayRequested(BaseActivity activity) {
        // Without a bound player, or before the topic is viewed, this goes straight to building
        // the play intent; otherwise it acts as a toggle between stopping and starting.
        if (getPlayerBinder() == null || !isViewed()) {
            shareInsight(activity);
            return;
        }

        if (getPlayerBinder().isPlaying()) {
            ExoMediaPlayerService.callStop(getPlayerBinder().service);
        } else {
            shareInsight(activity);
        }
    }

    public void setViewed(boolean viewed) {
        // Only true marks the topic and spends energy, and this requires a loaded current topic;
        // false just records the state.
        if (viewed) {
            // mark as viewed and spend user sum energy balance
            getCurrentTopic().onMarkAsViewed(getCurrentTopic(), false);
            UserEnergy.deductEnergyForContent(getCurrentTopic());
        }
        viewedLiveData.setValue(viewed);
    }

    public LiveData<Event<Integer>> getPageLiveData() {
        return pageLiveData;
    }

    public LiveData<Boolean> getViewedLiveData() {
        return viewedLiveData;
    }

    public ExoMediaPlayerService.PlayerBinder getPlayerBinder() {
        return playerBinder;
    }

    public void setPlayerBinder(ExoMediaPlayerService.PlayerBinder binder) {
        playerBinder = binder;
    }

    @Override
    public void release() {
        // drop the references held by the helpers
        if (getHighlightHelper() != null) {
            HighlightBookmarkManager helper = getHighlightHelper();
            helper.context = null;
            helper.respondData = null;
            helper.content = null;
            Map<String, Boolean> states = helper.highlightedItemIds;
            if (states != null) {
                states.clear();
            }
        }
        if (getLinkHelper() != null) getLinkHelper().release();
        if (getInsightFormatter() != null) {
            InsightFormatter formatter = getInsightFormatter();
            formatter.topic = null;
            formatter.context = null;
            formatter.spans = null;
        }
        // Requires a repository from attachActivity. Nulling it lets a later attachActivity load
        // again.
        insightRepository.clearCache();
        insightRepository = null;
    }

    public HighlightBookmarkManager getHighlightHelper() {
        return highlightHelper;
    }

    public LinkSpanHelper getLinkHelper() {
        return linkHelper;
    }

    public Callback2Util getCallbackUtil() {
        return callbackUtil;
    }

    public AccumulativeReading getReadingTracker() {
        // The tracker is created once and reports progress into progressLiveData.
        if (readingTracker == null) {
            readingTracker = new AccumulativeReading(getProgressLiveData());
        }
        return readingTracker;
    }

    /**
     * Combines the block text with link, formatting and highlight spans.
     */
    public final SpannableStringBuilder buildSpannedText(TextBlock block, boolean withFormatting) {
        // The length is recorded on the block before any helper reads it.
        block.textLength = block.text.length();
        SpannableStringBuilder formatted;
        if (withFormatting) {
            // Formatting is applied only on request; highlight and link spans are always built, so
            // both helpers must exist.
            formatted = getInsightFormatter().format(block);
        } else {
            formatted = null;
        }
        SpannableStringBuilder highlighted = getHighlightHelper().buildHighlightSpans(block);
        SpannableStringBuilder linked = getLinkHelper().buildLinkSpans(block);
        // The result is the block text followed by the link part, then the formatting and
        // highlight parts, each after a space. For example, text "abc", no links, formatting "X"
        // and no highlight give "abc X".
        SpannableStringBuilder result = SpannableStringBuilder.valueOf(block.text);
        if (linked != null) {
            result.append(linked);
        }
        if (formatted != null) {
            result.append(" ").append(formatted);
        }
        if (highlighted != null) {
            result.append(" ").append(highlighted);
        }
        return result;
    }

    public void openSearch(SearcherConfig config) {
        // The search config goes to PresenterFactory as the navigation argument.
        navigate(PresenterFactory.class, config);
    }

    public void navigate(Class<? extends BaseFragment> destination, Object argument) {
        // Every navigation in this class ends here, apart from openHighlight, which posts the same
        // kind of event directly.
        redirectLiveData.setValue(new Event<>(destination, argument));
    }

    public void observeTitle(LifecycleOwner life, Observer<Event<String>> observer) {
        // Adding a title observer sets the login state to true; both removal methods set it back
        // to false.
        getTitleEvents().observe(life, observer);
        loginStateLiveData.setValue(true);
    }

    public void removeTitleObserver(Observer<Event<String>> observer) {
        getTitleEvents().removeObserver(observer);
        loginStateLiveData.setValue(false);
    }

    public void detachTitleObserver(LifecycleOwner life) {
        getTitleEvents().removeObservers(life);
        loginStateLiveData.setValue(false);
    }

    public MutableLiveData<Event<String>> getTitleEvents() {
        return titleEventsLiveData;
    }

    public void openHighlight(Highlight highlight) {
        redirectLiveData.setValue(new Event<>(HighlightsFragment.class, highlight));
    }

    public void selectHighlight(Highlight highlight, boolean selected) {
        // The posted callback is keyed by the highlight's item id. When it is called with a
        // non-null item, the page index is posted before the highlight is applied or removed, and
        // a null item does nothing.
        highlightLiveData.setValue(new Event<>((HighlightBookmarkManager.IndexCallback) (item, index) -> {
            if (item != null) {
                pageLiveData.setValue(new Event<>(index));
                getHighlightHelper().applyHighlight(highlight, item, selected);
            }
        }, highlight.getItemId()));
    }

    public void postCount(int commentsCount) {
        countLiveData.setValue(new Event<>(commentsCount));
    }

    public LiveData<Event<Integer>> getCountLiveData() {
        return countLiveData;
    }

    public void requestSignIn() {
        // Posts true to shareLiveData; the screen decides what this event opens.
        shareLiveData.setValue(new Event<>(true));
    }

    public void openEditProfile(BaseActivity activity) {
        // Navigates to EditProfileScreen only when Profile.requireLogin returns false.
        if (!Profile.requireLogin(activity))
            navigate(EditProfileScreen.class, null);
    }

    public void startProgressTimer() {
        // The first call creates a running timer, and later calls resume the same one instead of
        // creating another.
        if (progressTimer == null)
            progressTimer = new ProgressTimer(getApp(), true);
        else progressTimer.setRunning(true);
    }

    public void stopProgressTimer() {
        if (progressTimer != null) progressTimer.setRunning(false);
    }

    public void cancelProgressTimer() {
        if (progressTimer != null) progressTimer.cancel();
    }

    public void openSlideshow() {
        navigate(TopicDetailFragment.class, null);
    }

    public LiveData<UserModel> getCreatorLiveData() {
        return creatorLiveData;
    }

    /** The author of the topic shown (the creator). */
    public LiveData<UserModel> getAuthorLiveData() {
        return creatorLiveData;
    }

    /** The topic shown (the one getCurrentTopic reads). */
    public LiveData<TopicsModel> getTopicLiveData() {
        return pendingTopicLiveData;
    }

    public InsightFormatter getInsightFormatter() {
        return insightFormatter;
    }

    public void setBusy(boolean busy) {
        busyLiveData.setValue(busy);
    }

    public LiveData<Boolean> getBusyLiveData() {
        return busyLiveData;
    }

    public LiveData<Event<Boolean>> getEditorLiveData() {
        return editorLiveData;
    }

    public LiveData<Event<Boolean>> getCommentedLiveData() {
        return commentedLiveData;
    }

    /**
     * The reader's own unpublished insight (a saved draft, see handleLoadedTopic) is not shown: the
     * screen says it is saved and closes.
     */
    public LiveData<Event<Boolean>> getSavedLiveData() {
        return editorLiveData;
    }

    /** The insight is being fetched again (the base's refreshing state). */
    public LiveData<Event<Boolean>> getReloadingLiveData() {
        return getRefreshingLive();
    }

    /**
     * A respond opened on this screen: the shown insight is fetched again and handed to the
     * callback, which loads it with the respond.
     */
    public void loadTopicForRespond(BaseActivity activity, com.google.android.gms.tasks.OnSuccessListener<TopicsModel> callback) {
        // With no topic loaded, the full intent load runs instead and the callback is not used.
        final TopicsModel topic = getCurrentTopic();
        if (topic == null) {
            loadInsight(activity);
            return;
        }
        loadingLiveData.setValue(new Event<>(true));
        // The current topic is fetched again by uid and passed to the callback; the loading flag
        // raised here is not lowered by this method.
        insightRepository.getInsight(topic.getUid()).addOnSuccessListener(callback)
                .addOnFailureListener(InsightDetailViewModel.this::handleError);
    }

    /** Whether the screen's action bar shows (a full-screen page hides it). */
    public final MutableLiveData<Boolean> actionBarLiveData = new MutableLiveData<>();

    public void setActionBarVisible(boolean visible) {
        // Stores the visibility for the screen to observe.
        actionBarLiveData.setValue(visible);
    }

    public RespondData consumeRespondData() {
        // Returns the pending respond at most once: the field is cleared after reading, and an
        // already handled event yields null.
        if (pendingRespondData == null) return null;
        RespondData respondData = pendingRespondData.getContentIfNotHandled();
        pendingRespondData = null;
        return respondData;
    }

    public void setRespondData(RespondData respondData) {
        if (respondData == null) {
            pendingRespondData = null;
            return;
        }
        // Wrapped in an Event so it is handled once.
        pendingRespondData = new Event<>(respondData);
    }

    public void openRespond(BaseActivity activity, RespondData data) {
        // Ignored when there is no respond or when it belongs to a different topic than the one
        // shown.
        if (data == null || !data.getContextUid().equals(getCurrentTopic().getUid()))
            return;
        // A respond that came from a bookmark starts a new detail activity with it; any other
        // respond is posted to respondLiveData for this screen.
        if (data.isFromBookmark() && !isFromBookmark() || data.isFromBookmark())
            TopicDetailActivity.startWithRespond(activity, data);
        else
            respondLiveData.setValue(new Event<>(data));
    }

    public void requestReport() {
        // Posts true to reportLiveData for the screen's report flow.
        reportLiveData.setValue(new Event<>(true));
    }

    public void requestBookmark() {
        pendingDialogLiveData.setValue(new Event<>(true));
    }

    public void requestProfileSetup(BaseActivity activity) {
        // Posts the sign-in event only when Profile.requireLogin returns false.
        if (!Profile.requireLogin(activity)) {
            signInLiveData.setValue(new Event<>(true));
        }
    }

    public void requestEdit(TopicsModel topicModel) {
        // The topic goes to CreateInsightFragment as its argument for editing.
        navigate(CreateInsightFragment.class, topicModel);
    }

    public void onUserUpdated(UserModel user) {
        // Each live value is replaced only when its current user has the same uid, so an update
        // for the reader or for the author reaches just the matching value, or both.
        if (getUserLiveData().getValue() != null && getUserLiveData().getValue().getUid().equals(user.getUid()))
            userLiveData.setValue(user);
        if (getCreatorLiveData().getValue() != null && getCreatorLiveData().getValue().getUid().equals(user.getUid()))
            creatorLiveData.setValue(user);
    }

    public void onTopicUpdated(TopicsModel post) {
        // Updates for other topics are ignored; a match replaces the shown topic and posts a
        // refresh event.
        if(getCurrentTopic() != null &&post.getUid().equals(getCurrentTopic().getUid())) {
            pendingTopicLiveData.setValue(post);
            refreshLiveData.setValue(new Event<>(true));
        }
    }

    public void onPlayVideo(ContentItem item, Context context) {
        // Videos play only after the topic is viewed. The item must be a ComicPanelItem, since its
        // URL comes from that cast.
        if(!isViewed()) return;
        final String title = getCurrentTopic().getTitle();
        final String videoUri = ((ComicPanelItem) item).getUrl();
        // The video player gets the topic title, the item's URL and arguments built by
        // ReportDialog.buildArguments for the current topic.
        final Bundle bundle = ReportDialog.buildArguments(getCurrentTopic());
        VideoPlayerActivity.companion.start(context, title, videoUri, bundle);
    }

}
