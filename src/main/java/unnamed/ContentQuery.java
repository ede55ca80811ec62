package unnamed;

import androidx.annotation.NonNull;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;

import io.objectbox.reactive.DataSubscriptionList;

import java.util.HashMap;
import java.util.Map;

/**
 * Query state for one content listing. M is the model the query is anchored to, and setModel
 * derives the source, context uid and title from it.
 */
public class ContentQuery<M extends BaseFirestoreModel> {

    public String contentSource;
    public M model;
    public QueryCallback callback;
    public String contextUid, title, nextPageKey;
    public int pageSize = 20;
    public boolean paging, reverseOrder;
    public Class<? extends BaseFirestoreModel> modelClass;
    public boolean loading, subscribed = true;
    public boolean moreAvailable = true, autoRefresh = true, refreshing;
    public Map<String, Object> extras;
    public String anonymousUid;
    public SortOrder sortOrder;
    public boolean hasError, cacheEnabled = true, hideLoading, finished;
    public boolean aggregate, currentUserOnly, profileTransition, openSubCommentsDirectly, menuDisabled;
    /** The sort header shows over the list (a page that shows its own title turns it off). */
    public boolean showHeader = true;
    /** Whether a comment made here advances the chapter number (the reader turns it off). */
    public boolean increaseChapterNumber = true;
    public ContextItem header;
    public RespondViewHolder.ViewConfig respondOptions = new RespondViewHolder.ViewConfig();
    public DataSubscriptionList subscriptions = new DataSubscriptionList();

    /**
     * Both arguments are checked for null, so every query starts with a source and a context uid.
     */
    public ContentQuery(@NonNull String contextUid, @NonNull String contentSource){
        Preconditions.checkNotNull(contextUid, "contextUid must not be null");
        this.contextUid = contextUid;
        Preconditions.checkNotNull(contentSource, "contentSource must not be null");
        this.contentSource = contentSource;
    }

    public void setModelClass(Class<? extends BaseFirestoreModel> modelClass){
        this.modelClass = modelClass;
    }

    /**
     * Returns a uid only when the anchor model is a comment, otherwise null.
     */
    public String getCommentUid() {
        return model instanceof CommentModel? model.getUid() : null;
    }

    /**
     * The comment whose replies are listed when the anchor model is a comment, otherwise null.
     */
    public String getParentUid() {
        return getCommentUid();
    }

    @NonNull
    public SortOrder getSortOrder() {
        if (sortOrder == null){
            sortOrder = new SortOrder();
        }
        return sortOrder;
    }

    /** The cache subscriptions made for this listing's rows. */
    public DataSubscriptionList getSubscriptions() {
        return subscriptions;
    }

    public boolean isMoreAvailable() {
        return moreAvailable;
    }

    @NonNull
    public Map<String, Object> getExtras() {
        if (extras == null){
            extras = new HashMap<>();
        }
        return extras;
    }

    /** = getExtras (what the comments carry about their content). */
    @NonNull
    public Map<String, Object> getMetadata() {
        return getExtras();
    }

    /** = getExtras (the values sent with each comment request, e.g. a preview's token). */
    @NonNull
    public Map<String, Object> getParameters() {
        return getExtras();
    }

    public void setPaging(boolean paging){
        this.paging = paging;
    }

    /**
     * A comment takes its source, context and anonymous uid from the comment itself. Any other
     * model uses its own collection and uid as the context. A null model leaves the other fields
     * unchanged.
     */
    public void setModel(BaseFirestoreModel model) {
        this.model = (M) model;
        if (model != null) {
            boolean isComment = model instanceof CommentModel;
            this.contentSource = isComment? ((CommentModel)model).getContentSource() : model.getCollection();
            this.contextUid = isComment? model.getContextUid() : model.getUid();
            modelClass = model.getClass();
            title = model.getTitle();
            anonymousUid = isComment? ((CommentModel)model).getAnonymousUid() : null;
        }
    }
}
