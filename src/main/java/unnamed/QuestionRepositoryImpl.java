/*
 * Serves question models from a local ObjectBox-backed cache and returns Play services Tasks.
 * Listing methods start from buildQuery's optional user, tag and post-link filters and add an
 * ordering or an extra condition. They then hand off to BaseRepository.queryModels with a request
 * name that keys the stored paging offset. updateQuestionFields reuses those request names to
 * delete the matching cached entries. getQuestionsByComment pages through the user's comments to
 * find the questions they commented on.
 */
package unnamed;

import android.text.TextUtils;

import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.comment.local.CommentEntity;
import com.evrovan.erudirereader.model.comment.local.CommentEntity_;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.discussion.local.DiscussionEntity;
import com.evrovan.erudirereader.model.discussion.local.DiscussionEntity_;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class QuestionRepositoryImpl implements QuestionRepository {
  /**
   * Question cache taken from the app container singleton at construction.
   */
  public final ModelCache<QuestionModel, DiscussionEntity> cacheManager;
  /**
   * Used for per-request-name offsets and cursors and for paged cache queries.
   */
  public BaseRepository repository;

  public QuestionRepositoryImpl(BaseRepository repository) {
    this.cacheManager = AppContainer.getInstance().getQuestionCacheManger();
    this.repository = repository;
  }

  /**
   * Each filter is skipped when its argument is null; uid and tag are also skipped when empty, but
   * postLink is applied even if empty. Example: tag "java" adds a contains match on "tags=java"
   * against the tag property, and uid "u1" adds an exact userUid match.
   */
  public final QueryBuilder<DiscussionEntity> buildQuery(String uid, String tag, String postLink) {
    QueryBuilder<DiscussionEntity> builder = cacheManager.getQueryBuilder();
    if (tag != null && !TextUtils.isEmpty(tag)) {
      String tagQueryString = StringUtils2.concat("tags=", tag);
      builder = builder.contains(DiscussionEntity_.tag, tagQueryString);
    }
    if (uid != null && !TextUtils.isEmpty(uid)) {
      builder = builder.equal(DiscussionEntity_.userUid, uid);
    }
    if (postLink != null) {
      builder = builder.contains(DiscussionEntity_.postlink, postLink);
    }
    return builder;
  }

  @Override
  public Task<Void> saveQuestion(QuestionModel question) {
    TaskCompletionSource<Void> source = new TaskCompletionSource<>();
    // The task is completed before the cache write, so its result doesn't reflect addCache.
    source.trySetResult(null);
    cacheManager.addCache(question);
    return source.getTask();
  }

  @Override
  public Task<List<QuestionModel>> getQuestionsByComment(int pageSize, String uid, boolean loadMore) {

    ModelCache<CommentModel, CommentEntity> commentRepository = AppContainer.getInstance().getCommentCacheManager();
    // Selects the user's first comments on items they don't own in the discussion collection,
    // newest first; paging resumes at the offset stored under qaByCommentRequest.
    QueryBuilder<CommentEntity> builder = commentRepository.getQueryBuilder().equal(CommentEntity_.userUid, uid).and().equal(CommentEntity_.firstComment, true).and().equal(CommentEntity_.contextOwner, false).and().equal(CommentEntity_.contentSource, DiscussionRepository.COLLECTION).orderDesc(CommentEntity_.timeStamp);


    // The query and the page handling run as chained Task continuations rather than inline in this
    // call.
    return Tasks.forResult(null).continueWithTask(task -> commentRepository.getCaches(pageSize, repository.getOffset("qaByCommentRequest"), builder)).continueWithTask(task -> {
      List<CommentEntity> models = task.getResult();
      TaskCompletionSource<List<QuestionModel>> source = new TaskCompletionSource<>();
      if (models != null && !models.isEmpty()) {
        int offset = repository.getOffset("qaByCommentRequest");
        // Example: a stored offset of 20 with 10 comments loaded gives 30, saved together with the
        // comment uid from elementAt(models, -1).
        int newOffset = offset + models.size();
        String cursor = StringUtils2.elementAt(models, -1).getCommentUid();
        repository.setOffsetAndCursor("qaByCommentRequest", newOffset, cursor, loadMore);
        List<QuestionModel> results = new ArrayList<>();
        for (CommentEntity entity : models) {
          // Comments whose question isn't cached are skipped, so the result can be shorter than
          // the page.
          QuestionModel model = cacheManager.getCacheModel(entity.getContextUid());
          if (model != null) {
            results.add(model);
          }
        }
        source.trySetResult(results);
      } else {
        // A null or empty page resolves with an empty list and leaves the offset untouched.
        source.trySetResult(new ArrayList<>());
      }
      return source.getTask();
    });

  }

  @Override
  public Task<List<QuestionModel>> getTrendingQuestions(int pageSize, String uid, String tag, boolean loadMore, String postlink) {
    QueryBuilder<DiscussionEntity> queryBuilder = buildQuery(uid, tag, postlink).orderDesc(DiscussionEntity_.unixDate).equal(DiscussionEntity_.trending, true);
    return repository.queryModels(cacheManager, pageSize, queryBuilder, "trendingRequest", loadMore);
  }

  @Override
  public Task<List<QuestionModel>> getMostAnsweredQuestions(int pageSize, String uid, String tag, boolean loadMore, String postlink) {
    QueryBuilder<DiscussionEntity> queryBuilder = buildQuery(uid, tag, postlink).orderDesc(DiscussionEntity_.commentsCount);
    return repository.queryModels(cacheManager, pageSize, queryBuilder, "mostAnsweredRequest", loadMore);

  }

  @Override
  public Task<Void> addQuestions(List<QuestionModel> models) {
    return cacheManager.addCache(models);
  }

  @Override
  public Task<QuestionModel> getQuestionByLink(String deeplink) {
    TaskCompletionSource<QuestionModel> source = new TaskCompletionSource<>();
    // The lookup runs synchronously on an exact deeplink match, and its result is wrapped in an
    // already completed task.
    QueryBuilder<DiscussionEntity> queryBuilder = cacheManager.getQueryBuilder().equal(DiscussionEntity_.deeplink, deeplink);
    QuestionModel model = cacheManager.getCacheDataModel(queryBuilder);
    source.trySetResult(model);
    return source.getTask();
  }

  @Override
  public Task<QuestionModel> getQuestionById(String questionUid) {
    return cacheManager.getModel(questionUid);
  }


  @Override
  public Task<List<QuestionModel>> getUnansweredQuestions(int pageSize, String uid, String tag, boolean loadMore, String postlink) {
    // Unanswered means a stored comment count of zero.
    QueryBuilder<DiscussionEntity> queryBuilder = buildQuery(uid, tag, postlink).orderDesc(DiscussionEntity_.unixDate).equal(DiscussionEntity_.commentsCount, 0L);
    return repository.queryModels(cacheManager, pageSize, queryBuilder, "unAnsweredRequest", loadMore);
  }

  @Override
  public Task<List<QuestionModel>> getRecentQuestions(int pageSize, String uid, String tag, boolean loadMore, String postlink) {
    QueryBuilder<DiscussionEntity> queryBuilder = buildQuery(uid, tag, postlink).orderDesc(DiscussionEntity_.unixDate);
    return repository.queryModels(cacheManager, pageSize, queryBuilder, "mostRecentRequest", loadMore);
  }

  @Override
  public void clear() {

  }

  @Override
  public Task<Void> deleteQuestion(QuestionModel question) {
    // Deletion runs synchronously, and the returned task is already complete.
    cacheManager.deleteCache(question);
    return BaseRepository.completedTask(null);
  }

  @Override
  public Task<List<QuestionModel>> getNetworkQuestions(int pageSize, boolean loadMore) {
    return StringUtils2.emptyListTask();
  }

  @Override
  public void markCommentAnswered(boolean isCorrect, CommentModel model) {
    model.setCorrect(isCorrect);
    // Updates the comment in memory, then hands the question keyed by the comment's context uid a
    // CorrectAnswerUpdate.
    cacheManager.updateValue(model.getContextUid(), new CorrectAnswerUpdate(isCorrect, model));
  }

  /**
   * Marking correct records the comment uid and sets answered; unmarking clears the marked comment
   * to null and answered to false, whichever comment was marked before.
   */
  public static DiscussionEntity applyCorrectness(boolean isCorrect, CommentModel model, DiscussionEntity discussionEntity) {
    discussionEntity.setMarkedComment(isCorrect ? model.getUid() : null);
    discussionEntity.setAnswered(isCorrect);
    return discussionEntity;
  }

  @Override
  public Task<List<QuestionModel>> getPopularQuestions(int pageSize, String uid, String tag, boolean loadMore, String postlink) {
    QueryBuilder<DiscussionEntity> queryBuilder = buildQuery(uid, tag, postlink).orderDesc(DiscussionEntity_.votesCount);
    return repository.queryModels(cacheManager, pageSize, queryBuilder, "mostPopularRequest", loadMore);
  }

  @Override
  public Task<Void> updateQuestionFields(String request, String uid, String tag, String postlink) {
    return Tasks.forResult(null).continueWithTask(t -> {
      TaskCompletionSource<Void> source = new TaskCompletionSource<>();

      // singleRequest is handled before the switch: tag carries the key passed to deleteCache, and
      // no query is built.
      if (request.equals("singleRequest")) {
        cacheManager.deleteCache(tag);
        source.trySetResult(null);
        return source.getTask();
      }

      QueryBuilder<DiscussionEntity> query = null;

      // Each request name mirrors the filters of the listing of the same name without its
      // ordering, so the cached entries that listing could return are deleted; an unknown name
      // deletes nothing and resolves with null.
      switch (request) {
        case "mostRecentRequest":
        case "mostPopularRequest":
        case "mostAnsweredRequest":
          query = buildQuery(uid, tag, postlink);
          break;
        case "followUpRequest":
          query = buildQuery(uid, tag, postlink).equal(DiscussionEntity_.followUp, true);
          break;
        case "trendingRequest":
          query = buildQuery(uid, tag, postlink).equal(DiscussionEntity_.trending, true);
          break;
        case "unAnsweredRequest":
          query = buildQuery(uid, tag, postlink).equal(DiscussionEntity_.commentsCount, 0L);
          break;
        case "singleRequest":
          query = buildQuery(null, null, postlink).equal(DiscussionEntity_.deeplink, tag);
          break;
      }

      if (query != null) {
        return cacheManager.deleteCache(query);
      } else {
        source.trySetResult(null);
        return source.getTask();
      }
    });

  }
}
