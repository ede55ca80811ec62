/*
 * Binds a LoadingModel row of a comment list and sends taps on its button to LoadMoreHandler. bind
 * passes the item to the binding only when it is a LoadingModel, and otherwise passes null, which
 * hides both the button and the spinner; unbind clears it the same way. A tap marks the model as
 * loading and not failed, redraws the row at once, and then calls the handler with the row's
 * current adapter position.
 */
package unnamed;

import com.evrovan.erudirereader.comment.handler.CommentViewModel;
import com.evrovan.erudirereader.comment.utils.LoadingModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;

/**
 * A load-more row of a comment list (a LoadingModel): tapping its button shows the spinner and
 * asks the handler for the comments it stands for.
 */
public class LoadMoreViewHolder extends BaseBindingHolder<CommentModel> {
    public final LoadMoreCommentBinding binding;
    public final PaginatedModelAdapter<CommentModel> adapter;
    public final LoadMoreHandler handler;
    public final CommentViewModel viewModel;

    public LoadMoreViewHolder(LoadMoreCommentBinding binding, PaginatedModelAdapter<CommentModel> adapter, LoadMoreHandler handler, CommentViewModel viewModel) {
        super(binding.getRoot());
        this.binding = binding;
        this.adapter = adapter;
        this.handler = handler;
        this.viewModel = viewModel;
        binding.loadMoreButton.setOnClickListener(v -> {
            LoadingModel model = binding.getModel();
            // Ignoring taps while the model is loading stops a second tap from starting a second
            // load of the same comments.
            if (model == null || model.isLoading()) return;
            model.setLoading(true);
            model.setFailed(false);
            // The same object is set again because the binding updates visibility only inside
            // setModel; this is what swaps the button for the spinner.
            binding.setModel(model);
            // The position is read at tap time, so a replies load removes the row where it is now,
            // not where it was first bound.
            handler.onLoadMore(model, getAdapterPosition());
        });
    }

    @Override
    public void bind(CommentModel item) {
        binding.setModel(item instanceof LoadingModel ? (LoadingModel) item : null);
    }

    @Override
    public void unbind() {
        binding.setModel(null);
    }
}
