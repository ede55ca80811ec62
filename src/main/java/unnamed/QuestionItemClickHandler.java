package unnamed;

import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;

public class QuestionItemClickHandler extends BaseViewHolder {
    public final QuestionViewHolder host;

    public QuestionItemClickHandler(QuestionViewHolder host) {
        this.host = host;
    }

    @Override
    public void onItemClick(Object item) {
        QuestionModel model = (QuestionModel) item;

        QuestionViewHolder holder = this.host;
        // The clicked item is cast but unused; only the holder's adapter position goes to the
        // callback.
        holder.callback.onItemClicked(holder.getAdapterPosition());
    }
}
