/*
 * Static helpers for comment threads: reply-toggle labels, load-more placeholder rows,
 * loading/error reply checks, a delete-confirm flow, and mapping a content-source string to a
 * model class or a detail screen. openModelDetail turns any model into a uid, optional child uid
 * and source string, and passes them to openDetail, which picks the screen. The one instance-level
 * lookup, getRatingEntity, reads ratings from the store by a "userUid_contextUid" key. For users
 * other than the current one it keeps results in ratingCache on the singleton that getInstance
 * returns.
 */
package unnamed;

import android.os.Bundle;
import android.widget.TextView;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.comment.utils.LoadingModel;
import com.evrovan.erudirereader.discussion.discussiondetails.DiscussionDetailActivity;
import com.evrovan.erudirereader.feeds.post_detail.PostDetailActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;
import com.evrovan.erudirereader.paths.library.read_books.ReadBookActivity;
import com.evrovan.erudirereader.paths.library.review.BookReviewActivity;
import com.evrovan.erudirereader.paths.library.utils.rating.RatingEntity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import io.objectbox.query.QueryBuilder;

public class CommentRatingHelper {
    /**
     * Created lazily by getInstance, which is synchronized so two threads cannot each build an
     * instance with its own ratingCache.
     */
    public static CommentRatingHelper instance;
    public ValueCache<String, RatingEntity> ratingCache;
    public ValueCache<String, CommentModel> commentCache;


    public static CommentModel getCommentModel(String uid) {

        return AppContainer.getInstance().getCommentCacheManager().getCacheModel(uid);
    }

    public static synchronized CommentRatingHelper getInstance() {

        if (instance == null) {
            instance = new CommentRatingHelper();
        }
        return instance;
    }

    /**
     * Calls equals on the current user id, so that id must be non-null while the model's user uid
     * may be null (that gives false).
     */
    public static boolean isCommentOwner(CommentModel model) {

        return Erudire.getCurrentUserId().equals(model.getUserUid());
    }

    /**
     * A count of 0 or 1 picks "Reply" and anything higher "Replies", e.g. 3 gives "Replies";
     * pluralize receives both the count and the chosen word.
     */
    public static String getRepliesLabel(CommentModel model) {

        if (model == null) {
            return null;
        }
        String text = "Replies";
        if (model.getCommentsCount() <= 1) {

            text = "Reply";
        }

        return HelperMethodUtil.pluralize(model.getCommentsCount(), text);
    }

    /**
     * Maps the same source strings that openDetail switches on; an unknown string throws
     * RuntimeException, and a null string throws NullPointerException from the string switch.
     */
    public static Class<? extends BaseFirestoreModel> getModelClass(String contentSource) {

        switch (contentSource) {

            case "Books":
                return BooksModel.class;
            case "BookChapters":
                return BooksChaptersModel.class;
            case "Insights":
                return TopicsModel.class;
            case "DiscussionQA":
                return QuestionModel.class;
            case "Posts":
                return UserPostModel.class;
            case "Comments":
                return CommentModel.class;
        }
        throw new RuntimeException("cant find a valid cooment source");
    }

    /**
     * Every placeholder gets the fixed uid "tabLoadMore", so rows for different tabs tell apart
     * only by tabIndex and contextUid; isLoadingOrErrorReply reads the loading flag set here.
     */
    public static LoadingModel createLoadMoreModel(int tabIndex, boolean isLoading, String contextUid) {

        LoadingModel model = new LoadingModel();
        model.setTabIndex(tabIndex);
        model.setLoading(isLoading);
        model.setUid("tabLoadMore");

        model.setContextUid(contextUid);
        return model;
    }

    public UserEntity getUserEntity(String uid) {

        // Fails fast on a null uid before UserUtils is reached.
        Preconditions.checkNotNull(uid, "UserUid cannot be null");

        return UserUtils.getInstance().getUser(uid);
    }


    /**
     * Ratings are stored with uid "userUid_contextUid", e.g. user "u1" on content "c9" gives
     * "u1_c9", and both userUid and that uid must match. userUid must be non-null because equals
     * is called on it.
     */
    public RatingEntity getRatingEntity(String contextUid, String userUid) {

        Preconditions.checkNotNull(contextUid, "UserUid cannot be null");
        String myUid = Erudire.getCurrentUserId();
        // The current user's rating goes straight to the store on every call and skips
        // ratingCache, so a rating they just changed is read fresh.
        if (userUid.equals(myUid)) {

            QueryBuilder<RatingEntity> queryBuilder = AppContainer.getInstance()
                    .getRatingCacheManager().getQueryBuilder()
                    .equal(RatingProperties.userUidProperty, myUid)
                    .and()
                    .equal(RatingProperties.uidProperty,
                            myUid + "_" + contextUid
                    );
            // findFirst yields null when the user has no rating for this content.
            return queryBuilder.build().findFirst();
        }


        // ratingCache is keyed by the ratingUid, so each user and contextUid pair is cached
        // separately.
        if (ratingCache == null) {
            ratingCache = new ValueCache<>();
        }
        RatingEntity ratingEntity = ratingCache.get(userUid + "_" + contextUid);
        if (ratingEntity == null) {
            QueryBuilder<RatingEntity> queryBuilder = AppContainer.getInstance()
                    .getRatingCacheManager().getQueryBuilder()
                    .equal(RatingProperties.userUidProperty, userUid)
                    .and()
                    .equal(RatingProperties.uidProperty,
                            userUid + "_" + contextUid
                    );

            ratingEntity = queryBuilder.build().findFirst();

            // Stored under the same key it was read with, so the next call for this user and
            // content can be served without a query.
            ratingCache.put(userUid + "_" + contextUid, ratingEntity);
        }
        return ratingEntity;
    }

    /**
     * Same singular rule as getRepliesLabel: 0 or 1 replies gives "hide reply"; the model must be
     * non-null.
     */
    public static String getHideRepliesLabel(CommentModel model) {
        if (model.getCommentsCount() <= 1) {

            return "hide reply";
        }

        return "hide replies";
    }

    /**
     * An open thread shows the hide label and a closed one shows the count label. The open state
     * is then written back to the model so later binds can restore the matching text.
     */
    public static void setRepliesToggleText(TextView tv, CommentModel model, boolean isOpen) {

        if (isOpen) {
            tv.setText(getHideRepliesLabel(model));
        } else {
            tv.setText(getRepliesLabel(model));
        }

        model.setCommentOpenForSub(isOpen);
    }

    /**
     * True for a LoadingModel that is still loading. A LoadingModel that is not loading falls
     * through to the comment checks below.
     */
    public static boolean isLoadingOrErrorReply(BaseFirestoreModel model, String replyToUid) {

        if (model instanceof LoadingModel) {

            LoadingModel loadingModel = (LoadingModel) model;

            if (loadingModel.isLoading()) {

                return true;
            }

        }
        if (model instanceof CommentModel) {
            CommentModel commentModel = (CommentModel) model;


            // True for a comment that replies to replyToUid (e.g. both "c1"), or whose uid marks a
            // reply-loading or sub-network-error row. The null check avoids calling equals on a
            // missing reply target.
            if (
                    (commentModel.getReplyToUid() != null && commentModel.getReplyToUid().equals(replyToUid))
                            || model.getUid().contains("loadingReplies")
                            || model.getUid().equals("SubNetworkError")) {

                return true;
            } else {

                return false;
            }

        } else {

            return false;
        }

    }

    /**
     * When offline only onDismiss runs and onConfirm is skipped; when online onConfirm(null) runs
     * before onDismiss. The dialog is dismissed in both cases.
     */
    public static void confirmDelete(BaseActivity activity, ConfirmCallback holder, InfoDialog dialog) {

        if (!activity.isNetworkAvailable()) {

            holder.onDismiss();


        } else {
            holder.onConfirm(null);
            holder.onDismiss();
        }
        dialog.dismiss();
    }


    //////////////////////////open detail///////////////////////////////////////////////
    public static void openModelDetail(BaseActivity activity, BaseFirestoreModel model) {

        String uid = model.getUid();
        String source = model.getCollection();
        String childUid = null;
        // A comment opens its parent content instead of itself: contextUid becomes the target, the
        // comment uid becomes childUid, and the source comes from contentSource rather than the
        // collection.
        if (model instanceof CommentModel) {

            uid = model.getContextUid();
            childUid = model.getUid();
            source = ((CommentModel) model).getContentSource();
        }

        openDetail(activity, uid, childUid, source);
    }

    /**
     * A null source or uid returns without opening anything, and so does "Comments" or any other
     * source with no case here. A non-null childUid opens the screen focused on that answer. Books
     * and BookChapters pass uid before childUid, while DiscussionQA, Posts and Insights pass
     * childUid first.
     */
    public static void openDetail(BaseActivity activity, String uid, String childUid, String contentSource) {

        if (contentSource == null || uid == null) {
            return;
        }

        switch (contentSource) {

            case "Books":
                if (childUid != null) {
                    BookReviewActivity.openBookWithAnswers(activity, uid, childUid);
                } else {
                    BookReviewActivity.openBook(activity, uid, false);
                }
                break;
            case "BookChapters":
                if (childUid != null) {
                    ReadBookActivity.start(ReadBookActivity.createAnswersBundle(uid, childUid), activity);
                } else {
                    ReadBookActivity.start(ReadBookActivity.createChapterExtra(uid), activity);
                }
                break;
            case "DiscussionQA":
                if (childUid != null) {

                    DiscussionDetailActivity.startWithAnswers(activity, childUid, uid);
                } else {

                    DiscussionDetailActivity.startWithString(activity, uid);
                }
                break;

            case "Posts":
                if (childUid != null) {

                    PostDetailActivity.startWithAnswers(activity, childUid, uid);
                } else {

                    // The activity is cast to HostActivity, so an activity of another type throws
                    // ClassCastException here; the same holds for the Insights branch.
                    PostDetailActivity.startWithPostId((HostActivity) activity, uid, (Bundle) null);
                }
                break;
            case "Insights":
                if (childUid != null) {

                    TopicDetailActivity.startWithAnswers(activity, childUid, uid);
                } else {

                    TopicDetailActivity.startWithUid((HostActivity) activity, uid, (Bundle) null);
                }
                break;
        }
    }
}
