package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;

/**
 * The writing side of a comment list: its comment box, opened for a new comment, a reply or an
 * edit, and what happens once the text is sent.
 */
public class CommentMaker {

    /**
     * Told of a comment, reply or edit once it is made from the sent text.
     */
    public interface Callback {
        void onPosted(CommentModel comment);
    }

    public final CommentBuilder<?> builder;
    public final CommentBoxController composer;

    public CommentMaker(ToolbarBinding binding, CommentBuilder<?> builder, LifecycleOwner owner) {
        this.builder = builder;
        this.composer = new CommentBoxController(binding, owner, builder.commentRequest);
    }

    public CommentBoxViewModel getInputState() {
        return composer.viewModel;
    }

    /**
     * Opens the box as a reply to a top-level comment.
     */
    public void replyTo(CommentModel comment, Callback callback) {
        composer.openReply(comment, new ReplyCommentTask(this, comment, comment, callback));
    }

    /**
     * The box is closed and emptied when the list it writes to is reloaded.
     */
    public void reload() {
        composer.clearInput();
        composer.viewModel.setBoxVisible(false, false);
    }

    /**
     * Back closes an open box.
     */
    public boolean handleBack() {
        if (composer.viewModel.isVisible()) {
            composer.viewModel.setBoxVisible(false, true);
            return true;
        }
        return false;
    }

    public boolean isBusy() {
        return builder.viewModel.isSubmitting();
    }
}
