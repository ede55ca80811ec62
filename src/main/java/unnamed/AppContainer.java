/*
 * Holds one lazily built ModelCache for each pairing of a remote model type with an ObjectBox
 * entity type, all backed by the BoxStore that the Erudire application object returns. The getters
 * lock on the container, so each cache is built at most once per container, and destroyInstance
 * drops the container so the next getInstance starts with every cache unset. clearCachedData goes
 * through the getters to wipe most caches while a Firebase user is signed in. The set overloads
 * put raw entities straight into their ObjectBox boxes and report failure as false or a log line
 * instead of an exception.
 */
package unnamed;

import android.util.Log;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.editor.WebCrawler;
import com.evrovan.erudirereader.model.bookmarks.local.HighlightEntity;
import com.evrovan.erudirereader.model.bookmarks.local.HighlightEntity_;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.categories.local.CategoriesEntity;
import com.evrovan.erudirereader.model.categories.local.CategoriesEntity_;
import com.evrovan.erudirereader.model.categories.remote.Categories;
import com.evrovan.erudirereader.model.comment.local.CommentEntity;
import com.evrovan.erudirereader.model.comment.local.CommentEntity_;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.deeplink.local.DeepLinkEntity;
import com.evrovan.erudirereader.model.deeplink.local.DeepLinkEntity_;
import com.evrovan.erudirereader.model.deeplink.remote.DeepLinkModel;
import com.evrovan.erudirereader.model.discussion.local.DiscussionEntity;
import com.evrovan.erudirereader.model.discussion.local.DiscussionEntity_;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.feed.local.FeedsModelEntity;
import com.evrovan.erudirereader.model.feed.local.FeedsModelEntity_;
import com.evrovan.erudirereader.model.feed.local.UserPostEntity;
import com.evrovan.erudirereader.model.feed.local.UserPostEntity_;
import com.evrovan.erudirereader.model.feed.remote.FeedsModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.follow.local.FollowedUsersEntity;
import com.evrovan.erudirereader.model.follow.local.FollowedUsersEntity_;
import com.evrovan.erudirereader.model.follow.remote.FollowUsers;
import com.evrovan.erudirereader.model.insight.local.TopicsEntity;
import com.evrovan.erudirereader.model.insight.local.TopicsEntity_;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.local.BookChaptersEntity;
import com.evrovan.erudirereader.model.library.local.BookChaptersEntity_;
import com.evrovan.erudirereader.model.library.local.BooksEntity;
import com.evrovan.erudirereader.model.library.local.BooksEntity_;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.library.remote.RatingModel;
import com.evrovan.erudirereader.model.mission.local.MissionEntity;
import com.evrovan.erudirereader.model.mission.local.MissionEntity_;
import com.evrovan.erudirereader.model.mission.remote.MissionModel;
import com.evrovan.erudirereader.model.notification.local.NotificationPayloadsEntity;
import com.evrovan.erudirereader.model.notification.local.NotificationPayloadsEntity_;
import com.evrovan.erudirereader.model.notification.remote.NotificationPayload;
import com.evrovan.erudirereader.model.pin.local.PinnedEntity;
import com.evrovan.erudirereader.model.pin.local.PinnedEntity_;
import com.evrovan.erudirereader.model.pin.remote.Pinned;
import com.evrovan.erudirereader.model.respondsmodule.local.RespondModuleEntity;
import com.evrovan.erudirereader.model.respondsmodule.local.RespondModuleEntity_;
import com.evrovan.erudirereader.model.respondsmodule.remote.RespondModule;
import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.model.slide.local.SlideEntity_;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.model.topic_subscription.local.TopicSubEntity;
import com.evrovan.erudirereader.model.topic_subscription.local.TopicSubEntity_;
import com.evrovan.erudirereader.model.topic_subscription.remote.TopicSubscriptionModel;
import com.evrovan.erudirereader.model.user.local.AwardEntity;
import com.evrovan.erudirereader.model.user.local.AwardEntity_;
import com.evrovan.erudirereader.model.user.local.EcoinsHistoryEntity;
import com.evrovan.erudirereader.model.user.local.EcoinsHistoryEntity_;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.local.UserEntity_;
import com.evrovan.erudirereader.model.user.remote.AwardModel;
import com.evrovan.erudirereader.model.user.remote.EcoinsHistory;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.model.view.local.ViewsEntity;
import com.evrovan.erudirereader.model.view.local.ViewsEntity_;
import com.evrovan.erudirereader.model.view.remote.UserViewsModel;
import com.evrovan.erudirereader.model.vote.local.VoteEntity;
import com.evrovan.erudirereader.model.vote.local.VoteEntity_;
import com.evrovan.erudirereader.model.vote.remote.Voters;
import com.evrovan.erudirereader.objectboxentities.UserSearchQueryEntity;
import com.evrovan.erudirereader.objectboxentities.WebUrlEntity;
import com.evrovan.erudirereader.paths.library.utils.rating.RatingEntity;
import com.google.firebase.auth.FirebaseAuth;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

public class AppContainer {

    public static final int TIME_TO_SYNC_CACHE = 120;

    /**
     * The limit constants passed as the last ModelCache argument rise in steps: EX_LOW 50, LOW
     * 100, MID 500, MAX 1000 and EX_MAX 5000.
     */
    public static final int MAX_CACHE_LIMIT = 1000;

    /**
     * Zero, passed in the same limit slot by ten caches: categories, content subscriptions,
     * e-coins, highlights, missions, notifications, pins, respond modules, slides and users.
     */
    public static final int CACHE_INDEFINITE = 0;
    public static final int EX_LOW_CACHE_LIMIT = 50;
    public static final int EX_MAX_CACHE_LIMIT = 5000;
    public static final int MID_CACHE_LIMIT = 500;
    public static final int LOW_CACHE_LIMIT = 100;
    /**
     * getInstance fills this under the class lock and destroyInstance nulls it, after which the
     * next getInstance builds a fresh container whose cache fields all start out null.
     */
    public static AppContainer mInstance;
    /**
     * Every cache field starts null and is assigned only inside its getter, so callers must go
     * through the getters rather than read the public fields directly.
     */
    private ModelCache<BooksModel, BooksEntity> booksCacheManager;
    public ModelCache<BooksChaptersModel, BookChaptersEntity> chaptersCacheManager;
    public ModelCache<TopicsModel, TopicsEntity> topicCacheManager;
    public ModelCache<QuestionModel, DiscussionEntity> questionCacheManager;

    public ModelCache<FeedsModel, FeedsModelEntity> feedCacheManager;
    public ModelCache<UserViewsModel, ViewsEntity> viewsCacheManager;
    public ModelCache<Voters, VoteEntity> voterCacheManager;
    public ModelCache<FollowUsers, FollowedUsersEntity> followUserCacheManger;
    public ModelCache<CommentModel, CommentEntity> commentCacheManager;
    public ModelCache<TopicSubscriptionModel, TopicSubEntity> followPostCacheManger;
    public ModelCache<UserModel, UserEntity> usersCacheManager;

    public ModelCache<UserPostModel, UserPostEntity> userPostCacheManager;

    public ModelCache<AwardModel, AwardEntity> awardUserCacheManager;
    public ModelCache<SearchQueryEntityFactory, UserSearchQueryEntity> searchQueryCacheManager;
    public ModelCache<NotificationPayload, NotificationPayloadsEntity> notificationCacheManager;
    public ModelCache<RespondModule, RespondModuleEntity> respondsMoudleCacheManager;
    public ModelCache<SlideModel, SlideEntity> slideCacheManager;
    public ModelCache<MissionModel, MissionEntity> missionCacheManager;

    private ModelCache<RatingModel, RatingEntity> ratingCacheManager;
    private ModelCache<Pinned, PinnedEntity> pinnedCacheManager;
    public ModelCache<EcoinsHistory, EcoinsHistoryEntity> ecoinsCacheManager;
    public ModelCache<DeepLinkModel, DeepLinkEntity> linkObjectBoxCacheManager;
    public ModelCache<Categories, CategoriesEntity> categoryCacheManager;
    public ModelCache<Highlight, HighlightEntity> highlightsCacheManager;
    private ModelCache<WebCrawler.UrlData, WebUrlEntity> webUriCacheManager;

    /**
     * Only drops the shared reference and clears or closes no cache; the next getInstance call
     * builds a new container whose getters create new ModelCache objects on first use.
     */
    public static void destroyInstance() {
        if (mInstance != null) {
            mInstance = null;
        }
    }

    /**
     * Synchronized on the class, so concurrent first calls still end up sharing a single
     * container.
     */
    public static synchronized AppContainer getInstance() {
        if (mInstance == null) {
            mInstance = new AppContainer();
        }

        return mInstance;
    }

    /**
     * Looked up from the application object on every call rather than stored, so boxFor and the
     * set helpers use whatever BoxStore Erudire holds at that moment.
     */
    public static BoxStore getObjectBoxStore() {
        return Erudire.getInstance().getBoxStore();
    }

    public <T> Box<T> boxFor(Class<T> c) {
        return getObjectBoxStore().boxFor(c);
    }


    /**
     * Runs the getters in turn, so any cache not yet built is created just to be cleared. The
     * highlight, deep link, mission and web URL caches are not touched here, and VoteLockStore is
     * reset only after every ModelCache clear.
     */
    public void clearCachedData() {
        // Nothing is cleared when FirebaseAuth.getInstance().getCurrentUser() returns null.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) return;
        getQuestionCacheManger().clearAll();
        getTopicCacheManager().clearAll();
        getFeedCacheManger().clearAll();
        getUserPostCacheManager().clearAll();
        getViewsCacheManager().clearAll();
        getVoteCacheManager().clearAll();
        getFollowUserCacheManger().clearAll();
        getCommentCacheManager().clearAll();
        getContentSubscriptionCacheManger().clearAll();
        getSearchQueryCacheManager().clearAll();
        getAwardCacheManger().clearAll();
        getNotificationCacheManager().clearAll();
        getRespondModuleCacheManager().clearAll();
        getSlideCacheManager().clearAll();
        // The condition comes from the books cache's own query builder and matches entities whose
        // downloaded flag is false, so books marked downloaded are excluded from this clear.
        ModelCache<BooksModel, BooksEntity> booksManager = getBooksCacheManager();
        getBooksCacheManager().clearAll(booksManager.getQueryBuilder().equal(BooksEntity_.downloaded, false));
        // Same pattern for chapters: only chapters whose downloaded flag is false are passed for
        // clearing.
        ModelCache<BooksChaptersModel, BookChaptersEntity> chaptersCacheManager = getChaptersCacheManager();
        getChaptersCacheManager().clearAll(chaptersCacheManager.getQueryBuilder().equal(BookChaptersEntity_.downloaded, false));
        getRatingCacheManager().clearAll();
        getPinnedCacheManager().clearAll();
        getEcoinsCacheManager().clearAll();
        getUserCacheManger().clearAll();
        getCategoriesCacheManager().clearAll();
        VoteLockStore.getInstance().clear();
    }

    /**
     * Uses AwardEntity_.timestamp where most caches pass a date property, with limit 100 and the
     * constructor form that takes no application context.
     */
    public ModelCache<AwardModel, AwardEntity> getAwardCacheManger() {
        // Every getter follows these steps: lock the container, build the cache only if the field
        // is still null, then return the field after the lock is released.
        synchronized (this) {
            if (awardUserCacheManager == null) {

                awardUserCacheManager = new ModelCache<>(AwardEntity.class, AwardEntity_.timestamp, AwardEntity_.uid, LOW_CACHE_LIMIT);
            }
        }

        return awardUserCacheManager;

    }

    /**
     * Books use the context-taking constructor, the date and uid properties, and limit 1000.
     */
    public ModelCache<BooksModel, BooksEntity> getBooksCacheManager() {
        synchronized (this) {
            if (booksCacheManager == null) {

                booksCacheManager = new ModelCache<>(getContext(), BooksEntity.class, BooksEntity_.date, BooksEntity_.uid, MAX_CACHE_LIMIT);
            }
        }

        return booksCacheManager;
    }

    /**
     * Categories get the zero limit and no context.
     */
    public ModelCache<Categories, CategoriesEntity> getCategoriesCacheManager() {
        synchronized (this) {
            if (categoryCacheManager == null) {
                categoryCacheManager = new ModelCache<>(CategoriesEntity.class, CategoriesEntity_.date, CategoriesEntity_.uid, CACHE_INDEFINITE);
            }
        }

        return categoryCacheManager;
    }

    /**
     * Chapters take the highest limit, 5000, and pass cacheDate where other caches pass date.
     */
    public ModelCache<BooksChaptersModel, BookChaptersEntity> getChaptersCacheManager() {
        synchronized (this) {
            if (chaptersCacheManager == null) {
                chaptersCacheManager = new ModelCache<>(getContext(), BookChaptersEntity.class, BookChaptersEntity_.cacheDate, BookChaptersEntity_.uid, EX_MAX_CACHE_LIMIT);
            }
        }

        return chaptersCacheManager;
    }

    /**
     * Comments pass commentUid where other caches pass uid, with limit 1000 and the context form.
     */
    public ModelCache<CommentModel, CommentEntity> getCommentCacheManager() {
        synchronized (this) {
            if (commentCacheManager == null) {
                commentCacheManager = new ModelCache<>(getContext(), CommentEntity.class, CommentEntity_.date, CommentEntity_.commentUid, MAX_CACHE_LIMIT);
            }
        }
        return commentCacheManager;
    }

    /**
     * The getter name differs from its field, followPostCacheManger; it holds TopicSubEntity rows
     * with the zero limit and no context.
     */
    public ModelCache<TopicSubscriptionModel, TopicSubEntity> getContentSubscriptionCacheManger() {
        synchronized (this) {
            if (followPostCacheManger == null) {
                followPostCacheManger = new ModelCache<>(TopicSubEntity.class, TopicSubEntity_.date, TopicSubEntity_.uid, CACHE_INDEFINITE);
            }
        }

        return followPostCacheManger;
    }

    /**
     * Returns the same application singleton that getObjectBoxStore reads; getters that pass it
     * use the ModelCache constructor that takes a context first.
     */
    public Erudire getContext() {
        return Erudire.getInstance();
    }

    /**
     * E-coin history uses the context form with the zero limit.
     */
    public ModelCache<EcoinsHistory, EcoinsHistoryEntity> getEcoinsCacheManager() {
        synchronized (this) {
            if (ecoinsCacheManager == null) {
                ecoinsCacheManager = new ModelCache<>(getContext(), EcoinsHistoryEntity.class, EcoinsHistoryEntity_.date, EcoinsHistoryEntity_.uid, CACHE_INDEFINITE);
            }
        }
        return ecoinsCacheManager;

    }

    /**
     * Feeds use limit 1000 and no context.
     */
    public ModelCache<FeedsModel, FeedsModelEntity> getFeedCacheManger() {
        synchronized (this) {
            if (feedCacheManager == null) {
                feedCacheManager = new ModelCache<>(FeedsModelEntity.class, FeedsModelEntity_.date, FeedsModelEntity_.uid, MAX_CACHE_LIMIT);
            }
        }

        return feedCacheManager;
    }

    /**
     * Followed users take limit 5000 and no context.
     */
    public ModelCache<FollowUsers, FollowedUsersEntity> getFollowUserCacheManger() {
        synchronized (this) {
            if (followUserCacheManger == null) {
                followUserCacheManger = new ModelCache<>(FollowedUsersEntity.class, FollowedUsersEntity_.date, FollowedUsersEntity_.uid, EX_MAX_CACHE_LIMIT);
            }
        }
        return followUserCacheManger;
    }

    /**
     * Highlights pass unixTimestamp as their time property and use the zero limit; clearCachedData
     * leaves this cache alone.
     */
    public ModelCache<Highlight, HighlightEntity> getHighlightsCacheManager() {
        synchronized (this) {
            if (highlightsCacheManager == null) {
                highlightsCacheManager = new ModelCache<>(getContext(), HighlightEntity.class, HighlightEntity_.unixTimestamp, HighlightEntity_.uid, CACHE_INDEFINITE);
            }
        }
        return highlightsCacheManager;
    }

    /**
     * Deep links pass the link property where other caches pass uid, with limit 100; the inner
     * lock is on the same object, and because Java monitors are re-entrant it just re-acquires the
     * held monitor.
     */
    public ModelCache<DeepLinkModel, DeepLinkEntity> getLinkCacheManager() {
        synchronized (this) {
            synchronized (this) {
                if (linkObjectBoxCacheManager == null)
                    linkObjectBoxCacheManager = new ModelCache<>(DeepLinkEntity.class, DeepLinkEntity_.date, DeepLinkEntity_.link, LOW_CACHE_LIMIT);
            }
        }

        return linkObjectBoxCacheManager;
    }

    /**
     * Missions use the context form with the zero limit and are not cleared by clearCachedData.
     */
    public ModelCache<MissionModel, MissionEntity> getMissionCacheManager() {
        synchronized (this) {
            if (missionCacheManager == null) {
                missionCacheManager = new ModelCache<>(getContext(), MissionEntity.class, MissionEntity_.date, MissionEntity_.uid, CACHE_INDEFINITE);
            }
        }
        return missionCacheManager;

    }

    /**
     * Notifications use the zero limit and no context.
     */
    public ModelCache<NotificationPayload, NotificationPayloadsEntity> getNotificationCacheManager() {
        synchronized (this) {
            if (notificationCacheManager == null) {
                notificationCacheManager = new ModelCache<>(NotificationPayloadsEntity.class, NotificationPayloadsEntity_.date, NotificationPayloadsEntity_.uid, CACHE_INDEFINITE);
            }
        }

        return notificationCacheManager;
    }

    /**
     * Pins use the context form with the zero limit.
     */
    public ModelCache<Pinned, PinnedEntity> getPinnedCacheManager() {
        synchronized (this) {
            if (pinnedCacheManager == null) {
                pinnedCacheManager = new ModelCache<>(getContext(), PinnedEntity.class, PinnedEntity_.date, PinnedEntity_.uid, CACHE_INDEFINITE);
            }
        }
        return pinnedCacheManager;
    }

    /**
     * Questions are stored as DiscussionEntity rows with limit 500 and the context form.
     */
    public ModelCache<QuestionModel, DiscussionEntity> getQuestionCacheManger() {
        synchronized (this) {
            if (questionCacheManager == null) {
                questionCacheManager = new ModelCache<>(getContext(), DiscussionEntity.class, DiscussionEntity_.date, DiscussionEntity_.uid, MID_CACHE_LIMIT);
            }
        }

        return questionCacheManager;
    }

    /**
     * Properties come from RatingProperties rather than an underscore-suffixed class; limit 500.
     */
    public ModelCache<RatingModel, RatingEntity> getRatingCacheManager() {
        synchronized (this) {
            if (ratingCacheManager == null) {
                ratingCacheManager = new ModelCache<>(getContext(), RatingEntity.class, RatingProperties.dateProperty, RatingProperties.uidProperty, MID_CACHE_LIMIT);
            }
        }
        return ratingCacheManager;

    }

    /**
     * Respond modules use the context form with the zero limit.
     */
    public ModelCache<RespondModule, RespondModuleEntity> getRespondModuleCacheManager() {
        synchronized (this) {
            if (respondsMoudleCacheManager == null) {
                respondsMoudleCacheManager = new ModelCache<>(getContext(), RespondModuleEntity.class, RespondModuleEntity_.date, RespondModuleEntity_.uid, CACHE_INDEFINITE);
            }
        }
        return respondsMoudleCacheManager;
    }

    /**
     * Search queries pass SearchQueryFields.query where other caches pass uid, so the query text
     * fills that slot; limit 500, no context.
     */
    public ModelCache<SearchQueryEntityFactory, UserSearchQueryEntity> getSearchQueryCacheManager() {
        synchronized (this) {
            if (searchQueryCacheManager == null) {
                searchQueryCacheManager = new ModelCache<>(UserSearchQueryEntity.class, SearchQueryFields.date, SearchQueryFields.query, MID_CACHE_LIMIT);
            }
        }
        return searchQueryCacheManager;

    }

    /**
     * Slides use the context form with the zero limit.
     */
    public ModelCache<SlideModel, SlideEntity> getSlideCacheManager() {
        synchronized (this) {
            if (slideCacheManager == null) {
                slideCacheManager = new ModelCache<>(getContext(), SlideEntity.class, SlideEntity_.date, SlideEntity_.uid, CACHE_INDEFINITE);
            }
        }
        return slideCacheManager;
    }

    /**
     * Topics use limit 500 and no context; the nested lock on the same object is re-entrant, as in
     * getLinkCacheManager.
     */
    public ModelCache<TopicsModel, TopicsEntity> getTopicCacheManager() {
        synchronized (this) {
            synchronized (this) {
                if (topicCacheManager == null)
                    topicCacheManager = new ModelCache<>(TopicsEntity.class, TopicsEntity_.date, TopicsEntity_.uid, MID_CACHE_LIMIT);
            }
        }

        return topicCacheManager;
    }

    /**
     * Users use the zero limit and no context.
     */
    public ModelCache<UserModel, UserEntity> getUserCacheManger() {
        synchronized (this) {
            if (usersCacheManager == null) {
                usersCacheManager = new ModelCache<>(UserEntity.class, UserEntity_.date, UserEntity_.uid, CACHE_INDEFINITE);
            }
        }
        return usersCacheManager;
    }


    /**
     * User posts use limit 1000 and no context.
     */
    public ModelCache<UserPostModel, UserPostEntity> getUserPostCacheManager() {
        synchronized (this) {
            if (userPostCacheManager == null) {
                userPostCacheManager = new ModelCache<>(UserPostEntity.class, UserPostEntity_.date, UserPostEntity_.uid, MAX_CACHE_LIMIT);
            }
        }

        return userPostCacheManager;
    }

    /**
     * Views pass view_date as their time property, with limit 1000 and the context form.
     */
    public ModelCache<UserViewsModel, ViewsEntity> getViewsCacheManager() {
        synchronized (this) {
            if (viewsCacheManager == null) {
                viewsCacheManager = new ModelCache<>(getContext(), ViewsEntity.class, ViewsEntity_.view_date, ViewsEntity_.uid, MAX_CACHE_LIMIT);
            }
        }

        return viewsCacheManager;
    }

    /**
     * Votes take limit 5000 and no context.
     */
    public ModelCache<Voters, VoteEntity> getVoteCacheManager() {

        synchronized (this) {
            if (voterCacheManager == null) {
                voterCacheManager = new ModelCache<>(VoteEntity.class, VoteEntity_.date, VoteEntity_.uid, EX_MAX_CACHE_LIMIT);
            }
        }

        return voterCacheManager;
    }

    /**
     * Web URLs take their properties from WebUrlEntityInfo and use limit 500 with the context
     * form; clearCachedData does not touch this cache.
     */
    public ModelCache<WebCrawler.UrlData, WebUrlEntity> getWebUriCacheManager() {
        synchronized (this) {
            if (webUriCacheManager == null) {
                webUriCacheManager = new ModelCache<>(getContext(), WebUrlEntity.class, WebUrlEntityInfo.date, WebUrlEntityInfo.uid, MID_CACHE_LIMIT);
            }
        }

        return webUriCacheManager;
    }

    /**
     * The box is chosen from the runtime class of the first element. An empty call such as set()
     * throws ArrayIndexOutOfBoundsException on elements[0], and a null first element or a failed
     * put also throws; all of these are swallowed and reported as false.
     */
    public <T> boolean set(T... elements) {
        try {
            Class<T> tClass = (Class<T>) elements[0].getClass();
            getObjectBoxStore().boxFor(tClass).put(elements);
            return true;
        } catch (Exception ignored) {

        }

        return false;
    }

    /**
     * A call with one argument binds to this overload rather than the varargs one, since Java
     * prefers a match that needs no varargs; a null element throws inside the try and yields
     * false.
     */
    public <T> boolean set(T element) {
        try {
            Class<T> tClass = (Class<T>) element.getClass();
            getObjectBoxStore().boxFor(tClass).put(element);
            return true;
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * The caller supplies the class, so an empty list still resolves a box; unlike the other two
     * overloads nothing is returned, and a failure is logged under the class's simple name before
     * AppLog.log() is called.
     */
    public <T> void set(List<T> list, Class<T> tClass) {
        try {
            getObjectBoxStore().boxFor(tClass).put(list);
        } catch (Exception e) {
            // the failure is only reported, not rethrown
            tClass.getSimpleName();
            Log.e(tClass.getSimpleName(), "put failed: " + e.getMessage(), e);
            AppLog.log();
        }
    }
}
