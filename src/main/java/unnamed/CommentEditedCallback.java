package unnamed;

import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;

/**
 * A comment was edited: it is saved and its row shows the new text.
 */
public class CommentEditedCallback implements CommentMaker.Callback {

    public final CommentBuilder<?> builder;
    public final CommentAction action;

    public CommentEditedCallback(CommentBuilder<?> builder, CommentAction action) {
        this.builder = builder;
        this.action = action;
    }

    @Override
    public void onPosted(CommentModel comment) {
        action.replacement = comment;
        builder.viewModel.moveComment(action);
    }
}
