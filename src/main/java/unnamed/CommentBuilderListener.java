package unnamed;

import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.paths.library.read_books.ReadBookFragment;

/**
 * Hears the chapter's comment sheet: a comment added or hidden there is handed to the chapter's
 * footer (ReadLibraryPresenter) through the reader's comment event (extra true adds, false
 * removes).
 */
public class CommentBuilderListener extends BottomSheetCallbackBase {
    public final ReadBookFragment fragment;
    public final ParentBinding parentBinding;

    public CommentBuilderListener(ReadBookFragment fragment, ParentBinding parentBinding) {
        this.fragment = fragment;
        this.parentBinding = parentBinding;
    }

    /** CommentBuilder.notifyCommentAdded hands a newly added comment here. */
    @Override
    public void onCommentRemoved(CommentModel comment) {
        if (comment != null) fragment.viewModel.commentEvent.setValue(new Event<>(comment, true));
    }

    /** The comment sheet hands a comment it hid (deleted) here. */
    @Override
    public void onCommentSelected(CommentModel comment) {
        if (comment != null) fragment.viewModel.commentEvent.setValue(new Event<>(comment, false));
    }
}
