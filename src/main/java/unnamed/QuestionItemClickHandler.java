package unnamed;

import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;

public class QuestionItemClickHandler extends BaseViewHolder {
    public final QuestionViewHolder host;

    public QuestionItemClickHandler(QuestionViewHolder host) {
        this.host = host;
    }

    @Override
    public void onResult(Object item) {
        QuestionModel model = (QuestionModel) item;

        QuestionViewHolder holder = this.host;
        // The deleted item is cast but unused; the row at the holder's adapter position is removed.
        holder.callback.removeItem(holder.getAdapterPosition());
    }
}
