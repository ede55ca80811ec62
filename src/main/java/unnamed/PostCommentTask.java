package unnamed;

import com.evrovan.erudirereader.model.comment.remote.CommentModel;

import java.util.List;

/**
 * Sends the text of the comment box as a new comment on the list's content and adds it to the
 * list.
 */
public class PostCommentTask implements CommentBoxController.CommitListener {

    public final CommentMaker controller;
    public final CommentMaker.Callback callback;

    public PostCommentTask(CommentMaker controller, CommentMaker.Callback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onCommit(CharSequence text, List<String> mentions, List<String> references, List<String> responds) {
        ContentQuery<?> query = controller.builder.commentRequest;
        CommentModel comment = CommentFactory.create(text, mentions, references, false, responds, query.contextUid);
        comment.setContentSource(query.contentSource);
        controller.builder.viewModel.saveComment(comment);
        callback.onPosted(comment);
    }

    @Override
    public void onClear() {
    }
}
