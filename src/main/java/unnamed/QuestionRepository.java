/*
 * Declares the operations each question source implements; reads and writes return Play services
 * Tasks, so results arrive asynchronously and callers attach listeners or await them off the main
 * thread. Every list query takes a pageSize and a loadMore flag, and most also take uid, tag and
 * postlink filters. The two default methods hand this repository to QuestionBatchHelper, so an
 * implementation gets them unless it overrides them.
 */
package unnamed;

import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Questions as one source reads and writes them: the cache source (QuestionRepositoryImpl), the
 * Firestore source (FirestoreQuestionRepository) and DiscussionRepository that joins the two.
 */
public interface QuestionRepository {

    Task<Void> saveQuestion(QuestionModel question);

    Task<List<QuestionModel>> getRecentQuestions(int pageSize, String uid, String tag, boolean loadMore, String postlink);

    Task<List<QuestionModel>> getTrendingQuestions(int pageSize, String uid, String tag, boolean loadMore, String postlink);

    Task<List<QuestionModel>> getMostAnsweredQuestions(int pageSize, String uid, String tag, boolean loadMore, String postlink);

    Task<QuestionModel> getQuestionByLink(String link);

    Task<QuestionModel> getQuestionById(String uid);

    Task<List<QuestionModel>> getNetworkQuestions(int pageSize, boolean loadMore);

    Task<List<QuestionModel>> getQuestionsByComment(int pageSize, String uid, boolean loadMore);

    default Task<Void> updateQuestionFields(String request, String uid, String tag, String postlink) {
        return QuestionBatchHelper.updateQuestionFields(this, request, uid, tag, postlink);
    }

    Task<Void> deleteQuestion(QuestionModel model);

    default Task<Void> addQuestions(List<QuestionModel> questions) {
        return QuestionBatchHelper.deleteQuestions(this, questions);
    }

    /**
     * Returns nothing, so callers get no completion or failure signal from it.
     */
    void markCommentAnswered(boolean answered, CommentModel comment);

    Task<List<QuestionModel>> getPopularQuestions(int pageSize, String uid, String tag, boolean loadMore, String postlink);

    Task<List<QuestionModel>> getUnansweredQuestions(int pageSize, String uid, String tag, boolean loadMore, String postlink);

    /**
     * Synchronous like markCommentAnswered: there is no Task to wait on.
     */
    void clear();
}
