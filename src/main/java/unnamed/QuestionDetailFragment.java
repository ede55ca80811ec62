package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.discussion.discussiondetails.DiscussionDetailActivity;

/**
 * The discussion screen's first page, the question itself: it resolves the question the screen
 * was started with (model, uid, link or a comment on it) on the activity's QuestionDetailViewModel.
 */
public class QuestionDetailFragment extends BaseFragment {
    public ViewDataBinding binding;
    public QuestionDetailViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(QuestionDetailViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.question_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        if (viewModel.getQuestion() == null) viewModel.resolveQuestionIntent(getBaseActivity());
        // The question's comment count (its vote bar's) opens the answers' sheet.
        ((QuestionDetailBindingBase) ((DiscussionDetailActivity) requireActivity()).binding).upvotingLayout.commentsCountText
                .setOnClickListener(v -> viewModel.setProgress(true));
    }
}
