package unnamed;

import com.evrovan.erudirereader.discussion.discussiondetails.DiscussionDetailActivity;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;

/**
 * The discussion screen's answers: an answer marked (or unmarked) as the correct one becomes the
 * question's marked answer, and the question keeps the answers' count.
 */
public class DiscussionCommentListener extends BottomSheetCallbackBase {
    public final DiscussionDetailActivity activity;

    public DiscussionCommentListener(DiscussionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentUpdated(boolean correct, CommentModel comment, int position) {
        activity.getViewModel2().updateComment(comment, correct);
    }

    @Override
    public void onIdChanged(long count) {
        QuestionModel question = activity.getViewModel2().getQuestion();
        if (question != null) question.setCommentsCount(count);
    }

    @Override
    public void onIdRemoved(long count) {
        onIdChanged(count);
    }
}
