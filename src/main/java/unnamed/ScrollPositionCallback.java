package unnamed;

/**
 * Highlights the comment at the found position.
 * If the uid is not in the list, asks the view model to load the comment.
 */
public class ScrollPositionCallback extends BaseViewHolder<Integer> {
    public final String uid;
    public final CommentAdapterController owner;

    public ScrollPositionCallback(CommentAdapterController owner, String uid) {
        this.owner = owner;
        this.uid = uid;
    }

    @Override
    public void onResult(Integer result) {
        // A null result is treated like -1, meaning not found.
        int position = result == null ? -1 : result;
        if (position != -1) {
            owner.highlightItem(position);
        } else {
            // A comment missing from the list is loaded and highlighted by the view model instead.
            owner.viewModel.loadCommentAndHighlight(uid);
        }
    }
}
