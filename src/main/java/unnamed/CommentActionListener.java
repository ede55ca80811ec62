/*
 * Keeps a comment holder's views in step with property changes. Change id 92 refreshes the replies
 * toggle text from the comment and whether it is open for sub-comments. Change id 91 defers an
 * elevation update by posting it to the comment list's RecyclerView.
 */
package unnamed;

import android.widget.TextView;

import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import androidx.databinding.Observable;

public class CommentActionListener extends Observable.OnPropertyChangedCallback {
    public final CommentViewHolder host;

    public CommentActionListener(CommentViewHolder commentViewHolder) {
        this.host = commentViewHolder;
    }

    @Override
    public void onPropertyChanged(Observable observableCallback, int i) {
        if (i == 92) {
            CommentItemBinding binding = this.host.binding;
            TextView view = binding.repliesToggle;
            CommentModel model = binding.comment;
            CommentRatingHelper.setRepliesToggleText(view, model, model.isCommentOpenForSub());
        }
        if (i == 91) {
            // Posting queues the update on the view's message queue instead of running it inside
            // the property callback.
            this.host.commentList.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    CommentViewHolder commentViewHolder = CommentActionListener.this.host;
                    commentViewHolder.updateElevation(commentViewHolder.binding.comment);
                }
            });
        }
    }
}
