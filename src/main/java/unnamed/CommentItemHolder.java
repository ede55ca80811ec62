/*
 * A CommentModel load listener built from a FeedFragment, whose constructor and onComplete do
 * nothing.
 */
package unnamed;

import com.evrovan.erudirereader.model.comment.remote.CommentModel;

public class CommentItemHolder extends LoadListener<CommentModel> {
    public CommentItemHolder(FeedFragment feedFragment) {
    }

    @Override
    public void onComplete() {
    }

}
