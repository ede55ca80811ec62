package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.comment.utils.LoadingModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;

/**
 * What a comment list's load-more row asks for (CommentAdapterController): a replies row (load
 * type 2) loads more replies of the comment whose uid it carries, through the controller's
 * reply-loading flow; any other row loads the next page of comments.
 */
public class LoadMoreHandler {
    public final CommentAdapterController controller;

    public LoadMoreHandler(CommentAdapterController controller) {
        this.controller = controller;
    }

    public void onLoadMore(LoadingModel model, int position) {
        if (model.getLoadType() != 2) {
            controller.viewModel.refreshComments(false, false, true);
            return;
        }
        PaginatedModelAdapter<CommentModel> adapter = controller.adapter;
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).getUid().equals(model.getContextUid())) {
                RecyclerView.ViewHolder holder = adapter.recyclerView.findViewHolderForAdapterPosition(adapter.headerEnabled ? i + 1 : i);
                adapter.removeItem(position);
                if (holder instanceof CommentViewHolder) {
                    controller.viewModel.showReplyLoading((CommentViewHolder) holder, DateUtils.unixSeconds());
                } else {
                    // The comment is scrolled off screen: its load starts from its place in the list.
                    controller.viewModel.loadStateLive.setValue(new ReplyLoadState(true, adapter.items.get(i), adapter.headerEnabled ? i + 1 : i, DateUtils.unixSeconds()));
                }
                return;
            }
        }
    }
}
