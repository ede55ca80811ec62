package unnamed;

import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.discussion.local.DiscussionEntity;

/**
 * Cache updater that marks or unmarks a comment as the answer of its cached question.
 */
public final class CorrectAnswerUpdate implements CacheUpdater {
    private final boolean isCorrect;
    private final CommentModel comment;

    public CorrectAnswerUpdate(boolean isCorrect, CommentModel comment) {
        this.isCorrect = isCorrect;
        this.comment = comment;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity oldValue) {
        return QuestionRepositoryImpl.applyCorrectness(isCorrect, comment, (DiscussionEntity) oldValue);
    }
}
