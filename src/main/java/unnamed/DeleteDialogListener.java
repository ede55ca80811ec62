package unnamed;

import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;

/**
 * A confirmed delete of a question: the question is deleted (store and server), then the callback
 * gets it.
 */
public class DeleteDialogListener extends BaseViewHolder<QuestionModel> {
    public final BaseViewHolder<QuestionModel> callback;

    public DeleteDialogListener(BaseViewHolder<QuestionModel> callback) {
        this.callback = callback;
    }

    @Override
    public void onDeleteConfirmed(QuestionModel question) {
        DiscussionRepository.create().deleteQuestion(question)
                .addOnSuccessListener(unused -> callback.onResult(question))
                .addOnFailureListener(e -> callback.onComplete());
    }
}
