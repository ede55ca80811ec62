package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.evrovan.erudirereader.R;

/**
 * The post composer's writing page (post_fragment_layout), shown by CreatePostFragment in its
 * fragmentContainer: the post's text on the composer's PostViewModel, with its character count
 * (PostMentionWatcher), and its mentions: an "@" word drives the composer's mention list.
 */
public class PostFragment extends BaseFragment {
    public PostViewModel viewModel;
    public PostFragmentBinding binding;

    /** The text being written. */
    public static Editable editorOf(PostFragment fragment) {
        return fragment.binding.mainInput.getText();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireParentFragment()).get(PostViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.post_fragment_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        CharSequence text = viewModel.getTextLiveData().getValue();
        if (text != null) binding.mainInput.setText(text);
        binding.mainInput.addTextChangedListener(new PostMentionWatcher(this));
        // An "@" word being typed opens the composer's mention list (its Mentioner) and searches it.
        binding.mainInput.setIsMentioningCallback(() -> Boolean.TRUE.equals(viewModel.getMentionVisibility().getValue()));
        binding.mainInput.setMentionStateChangedCallback(visible -> {
            viewModel.setMentionVisible(visible);
            return null;
        });
        binding.mainInput.setOnMentionSearchCallback(query -> {
            viewModel.mentionQuery.setValue(new Event<>(query));
            return null;
        });
        viewModel.mentionPicked.observe(getViewLifecycleOwner(), event -> {
            UserIdentity user = event.getContentIfNotHandled();
            if (user != null) binding.mainInput.insertMention(user.uid, user.name, (String) event.extra);
        });
    }
}
