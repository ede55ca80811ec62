package unnamed;

/**
 * A confirmed delete of a comment hides it from its list and from the store.
 */
public class DeleteConfirm extends ConfirmCallback {

    public final CommentViewHolder holder;

    public DeleteConfirm(CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm(Object item) {
        holder.viewModel.hideComment(holder);
    }
}
