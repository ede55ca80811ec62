package unnamed;

import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;

import org.greenrobot.eventbus.EventBus;

/**
 * A confirmed delete of a question removes it from the store and from the list it was deleted
 * from; other lists hear of it through the event bus.
 */
public class ItemDeleteCallback extends ConfirmCallback {

    public final QuestionItemClickHandler handler;

    public ItemDeleteCallback(QuestionItemClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm(Object item) {
        QuestionModel question = (QuestionModel) item;
        question.setMark4Deletion(true);
        DiscussionRepository.getInstance().deleteQuestion(question);
        handler.onResult(question);
        EventBus.getDefault().post(question);
    }
}
