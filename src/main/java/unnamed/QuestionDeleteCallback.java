package unnamed;

import com.evrovan.erudirereader.discussion.discussiondetails.DiscussionDetailActivity;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;

import org.greenrobot.eventbus.EventBus;

/**
 * After its question is deleted the discussion screen tells the other screens (the question,
 * marked for deletion, on the event bus) and closes; a failed delete leaves it open with a
 * message.
 */
public class QuestionDeleteCallback extends BaseViewHolder<QuestionModel> {
    public final DiscussionDetailActivity activity;
    public final QuestionModel question;

    public QuestionDeleteCallback(DiscussionDetailActivity activity, QuestionModel question) {
        this.activity = activity;
        this.question = question;
    }

    @Override
    public void onResult(QuestionModel deleted) {
        EventBus.getDefault().post(deleted);
        activity.finish();
    }

    @Override
    public void onComplete() {
        question.setMark4Deletion(false);
        activity.getViewModel2().postMessage(activity.getResources().getString(com.evrovan.erudirereader.R.string.network_problem));
    }
}
