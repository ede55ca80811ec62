package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.feeds.post_detail.PostDetailViewModel;

/**
 * The post screen's first page: the post (post_detail_item) as the screen's PostDetailViewModel
 * holds it. Opened with a post uid, it loads that post.
 */
public class DetailPageFragment extends BaseFragment {
    public PostDetailItemBindingBase binding;
    public PostDetailViewModel viewModel;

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
        binding = DataBindingUtil.inflate(inflater, R.layout.post_detail_item, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }
}
