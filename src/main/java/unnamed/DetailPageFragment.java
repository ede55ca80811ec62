package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.evrovan.erudirereader.comment.handler.CommentViewModel;
import com.evrovan.erudirereader.feeds.post_detail.PostDetailViewModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;

/**
 * The post screen's first page: the post (post_detail_item) as the screen's PostDetailViewModel
 * holds it. Opened with a post uid, it loads that post. The post's comments are listed under it:
 * the post is their list's first row, and its Comments heading sorts them.
 */
public class DetailPageFragment extends BaseFragment {
    public PostDetailItemBindingBase binding;
    public PostDetailViewModel viewModel;
    /** The page's list (the comment sheet's views, in the page): the post, then its comments. */
    public BookListBinding comments;
    public CommentBuilder<UserPostModel> commentBuilder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(PostDetailViewModel.class);
        // Opened from a dashboard with a post uid ("postUid"): the post is loaded here.
        String postUid = getArguments() == null ? null : getArguments().getString("postUid");
        if (postUid != null && viewModel.getPost() == null) {
            if (viewModel.repository == null) viewModel.repository = FeedRepository.create();
            viewModel.repository.getUserPost(postUid)
                    .addOnSuccessListener(viewModel::loadPostDetails)
                    .addOnFailureListener(viewModel::handleError);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        comments = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_comment, container, false);
        return comments.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commentBuilder = null;  // a new view gets its own list
        viewModel.getPostData().observe(getViewLifecycleOwner(), post -> {
            if (post == null || commentBuilder != null) return;
            commentBuilder = new CommentBuilder<>(post, comments, new ViewModelProvider(this).get(CommentViewModel.class));
            commentBuilder.setTransparent(true).hideHeader();
            commentBuilder.helper.viewHolderFactory = (parent, adapter) -> {
                binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.post_detail_item, parent, false);
                binding.setLifecycleOwner(getViewLifecycleOwner());
                binding.setViewModel(viewModel);
                commentBuilder.bindSortOptions(binding.commentSortHeader);
                return new BaseBindingHolder<Object>(binding.getRoot()) {
                };
            };
            commentBuilder.attachTo(getViewLifecycleOwner());
        });
    }

    /** Back closes the comment box first, as on the other pages with comments. */
    @Override
    public boolean handleBack() {
        return commentBuilder != null && commentBuilder.onBackPressed();
    }

    /** A link picked for the comment box (its References) comes back here from the post screen. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (commentBuilder != null)
            commentBuilder.commentController.composer.handleActivityResult(requestCode, resultCode, data, viewModel.getPost().getShareLink());
    }
}
