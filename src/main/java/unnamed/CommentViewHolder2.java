/*
 * Drives a "load more" row in a paginated comment list, which sits between two runs of loaded
 * comments. On a tap it finds the comments on either side through the adapter's RecyclerView and
 * works out start and end uids, a reply target and a page size. It then asks the fragment's
 * repository for extra comments and sends success or failure to the handler on the fragment's
 * callback executor. Load type 1 takes its start from the next position and its end from the
 * previous one, and type 2 does the reverse. The listener passed in must be a
 * CommentActionHandler, since the click path casts it.
 */
package unnamed;

import com.evrovan.erudirereader.comment.handler.CommentViewModel;
import com.evrovan.erudirereader.comment.utils.LoadingModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;

public class CommentViewHolder2 extends BaseBindingHolder {
    public final CommentLoadingBinding binding;
    public PaginatedModelAdapter<CommentModel> adapter;
    public CommentViewModel viewModel;

    public interface CommentActionListener {
    }

    public CommentViewHolder2(CommentLoadingBinding binding, PaginatedModelAdapter<CommentModel> adapter,
                              CommentActionListener listener, CommentViewModel commentViewModel) {
        super(binding.getRoot());
        this.binding = binding;
        this.adapter = adapter;
        viewModel = commentViewModel;
        // A row that needs auth does nothing when the session is not logged in, and its button
        // stays visible.
        this.binding.loadMoreButton.setOnClickListener(v -> {
            LoadingModel loadingModel = binding.loadingModel;
            if (loadingModel.isAuthRequired() && !getSession().isLoggedIn()) {
                return;
            }
            // For type 1 the anchor comment is the row after this one. The end boundary is the row
            // before, which may also be another loading row that carries a comment.
            if (loadingModel.getLoadType() == 1) {
                CommentModel startComment;
                CommentModel endComment = null;
                // findViewHolderForAdapterPosition gives null for positions that are not laid out,
                // so the instanceof checks below then leave the comment null.
                BaseBindingHolder startCommentHolder = (BaseBindingHolder) this.adapter.recyclerView.findViewHolderForAdapterPosition(getAdapterPosition() + 1);
                BaseBindingHolder endCommentHolder = (BaseBindingHolder) this.adapter.recyclerView.findViewHolderForAdapterPosition(getAdapterPosition() - 1);
                if (startCommentHolder instanceof CommentViewHolder) {
                    startComment = ((CommentViewHolder) startCommentHolder).binding.comment;
                } else {
                    startComment = null;
                }
                if (endCommentHolder instanceof CommentViewHolder) {
                    endComment = ((CommentViewHolder) endCommentHolder).binding.comment;
                } else if (endCommentHolder instanceof CommentViewHolder2) {
                    LoadingModel loadingModelProfile = ((CommentViewHolder2) endCommentHolder).binding.loadingModel;
                    if (loadingModelProfile.hasComment()) {
                        endComment = CommentRatingHelper.getCommentModel(loadingModelProfile.getComment());
                        Preconditions.checkNotNull(endComment, "endComment comment must not be null here");
                    }
                }
                // Without a start comment there is nothing to page from, so the loading row is
                // removed instead of firing a request.
                if (startComment == null) {
                    this.adapter.removeLoadingAt(getAdapterPosition());
                    return;
                }
                String startUid = startComment.getUid();
                String endUid = endComment != null ? endComment.getUid() : null;
                String replyToUid = startComment.getReplyToUid();
                String contextUid = startComment.getContextUid();
                // If the start is a sub-comment and the end is top-level, the end boundary is
                // dropped. If the start is top-level and the end is a sub-comment replying to X,
                // endUid becomes X.
                if (startComment.isSubComment() && endComment != null && !endComment.isSubComment()) {
                    endUid = null;
                } else if (!startComment.isSubComment() && endComment != null && endComment.isSubComment()) {
                    endUid = endComment.getReplyToUid();
                }
                // The button is hidden and the spinner shown before the request, so the row stays
                // in loading state until a callback runs.
                binding.loadingModel.setShowButton(false);
                binding.loadingModel.setLoading(true);
                int paginationSize;
                // Sub-comment pages are fixed at 5; top-level pages use the view model's size.
                if (startComment.isSubComment()) {
                    paginationSize = 5;
                } else {
                    paginationSize = viewModel.getPaginationSize();
                }
                String loadingUid = binding.loadingModel.getUid();
                CommentActionHandler handler = (CommentActionHandler) listener;
                // Stores this row's current position under its loading uid, the same key both
                // callbacks receive.
                CommentsFragment.savePositionOf(handler.fragment, loadingUid, getAdapterPosition());
                // An effectively final copy is needed for capture by the success lambda.
                int finalPaginationSize = paginationSize;
                handler.fragment.repository.loadExtraComments(startUid, endUid, 1, replyToUid, contextUid, paginationSize)
                        .addOnSuccessListener(CommentsFragment.getCallbackExecutor(handler.fragment),
                                result -> handler.onEndCommentsLoaded(loadingUid, finalPaginationSize, replyToUid, result))
                        .addOnFailureListener(CommentsFragment.getCallbackExecutor(handler.fragment),
                                e -> handler.onEndCommentsFailed(loadingUid, e));

            } else if (binding.loadingModel.getLoadType() == 2) {
                // Type 2 mirrors type 1 with the neighbours swapped: the start comes from the
                // previous row, which may be a loading row holding a comment, and the end comes
                // from the next row.
                CommentModel startComment = null;
                CommentModel endComment;
                BaseBindingHolder startCommentHolder = (BaseBindingHolder) this.adapter.recyclerView.findViewHolderForAdapterPosition(getAdapterPosition() - 1);
                BaseBindingHolder endCommentHolder = (BaseBindingHolder) this.adapter.recyclerView.findViewHolderForAdapterPosition(getAdapterPosition() + 1);
                if (startCommentHolder instanceof CommentViewHolder) {
                    startComment = ((CommentViewHolder) startCommentHolder).binding.comment;
                } else if (startCommentHolder instanceof CommentViewHolder2) {
                    LoadingModel loadingModelProfile = ((CommentViewHolder2) startCommentHolder).binding.loadingModel;
                    if (loadingModelProfile.hasComment()) {
                        startComment = CommentRatingHelper.getCommentModel(loadingModelProfile.getComment());
                        Preconditions.checkNotNull(startComment, "startComment comment must not be null here");
                    }
                }
                if (endCommentHolder instanceof CommentViewHolder) {
                    endComment = ((CommentViewHolder) endCommentHolder).binding.comment;
                } else {
                    endComment = null;
                }
                if (startComment == null) {
                    this.adapter.removeLoadingAt(getAdapterPosition());
                    return;
                }
                String startUid = startComment.getUid();
                String endUid = endComment != null ? endComment.getUid() : null;
                String replyToUid = startComment.getReplyToUid();
                String contextUid = startComment.getContextUid();
                if (startComment.isSubComment() && endComment != null && !endComment.isSubComment()) {
                    endUid = null;
                }
                // For a top-level start that is open for sub-comments, the reply target becomes
                // the start's own uid, so the request asks for its replies.
                if (!startComment.isSubComment() && startComment.isCommentOpenForSub()) {
                    replyToUid = startComment.getUid();
                }
                binding.loadingModel.setShowButton(false);
                binding.loadingModel.setLoading(true);
                int paginationSize;
                // Pages are 5 for sub-comments and also for top-level comments open for
                // sub-comments.
                if (startComment.isSubComment() || startComment.isCommentOpenForSub()) {
                    paginationSize = 5;
                } else {
                    paginationSize = viewModel.getPaginationSize();
                }
                String loadingUid = binding.loadingModel.getUid();
                // replyToUid may be reassigned above, so a final copy is taken for the lambda.
                String finalReplyToUid = replyToUid;
                int finalPaginationSize = paginationSize;
                CommentActionHandler handler = (CommentActionHandler) listener;
                CommentsFragment.savePositionOf(handler.fragment, loadingUid, getAdapterPosition());
                handler.fragment.repository.loadExtraComments(startUid, endUid, 2, replyToUid, contextUid, paginationSize)
                        .addOnSuccessListener(CommentsFragment.getCallbackExecutor(handler.fragment),
                                result -> handler.onStartCommentsLoaded(loadingUid, finalPaginationSize, finalReplyToUid, result))
                        .addOnFailureListener(CommentsFragment.getCallbackExecutor(handler.fragment),
                                e -> handler.onStartCommentsFailed(loadingUid, e));

            }


        });

    }

    /**
     * The item must be a LoadingModel, or the cast throws ClassCastException.
     * executePendingBindings applies it at once rather than on the next frame.
     */
    @Override
    public void bind(Object item) {
        LoadingModel loadingModel = (LoadingModel) item;
        binding.setLoadingModel(loadingModel);
        binding.executePendingBindings();
    }

    /**
     * Clears the bound model, so a recycled row keeps no reference to the old LoadingModel.
     */
    @Override
    public void unbind() {
        binding.setLoadingModel((LoadingModel) null);
        binding.executePendingBindings();
    }

}
