package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.comment.handler.CommentBuilder;

/**
 * Helper class for listening when the user scrolls to bottom.
 */
public class CommentScrollListener extends RecyclerView.OnScrollListener {
    public final CommentBuilder commentBuilder;
    public boolean initialized;



    public CommentScrollListener(CommentBuilder commentBuilder) {
        this.commentBuilder = commentBuilder;

    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!initialized) {
            initialized = true;
            //The first callback is ignored

            return;
        }
        if (!recyclerView.canScrollVertically(1) && !commentBuilder.commentController.isBusy() && !commentBuilder.viewModel.isLoading()) {
            //At bottom of RecyclerView, trigger an update of new entries
            if (commentBuilder.commentRequest.isMoreAvailable()) {

                commentBuilder.refreshComments();
            }
        }
    }
}
