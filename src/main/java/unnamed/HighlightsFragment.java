/*
 * Shows and edits one highlight. newInstance puts the highlight in a plain field, and onCreate
 * passes it to a HighlightEditViewModel scoped to this fragment. From then on the view observes
 * the view model's highlight, not the field. Each emitted value redraws the preview, fills the
 * note only while the input is empty, and shows the attachment count. The save button hands the
 * typed note to the view model.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;

/**
 * A bookmark's page: the highlighted passage, a note on it and what is attached to it. The
 * highlight is handed over by newInstance (it is not parcelable); the view model keeps it.
 */
public class HighlightsFragment extends BaseFragment {
    public AddHighlightFragmentLayoutBinding binding;
    public HighlightEditViewModel viewModel;
    public Highlight highlight;

    public static HighlightsFragment newInstance(Highlight highlight) {
        HighlightsFragment fragment = new HighlightsFragment();
        // Held only in a field, not in arguments, so a fragment rebuilt through the no-argument
        // constructor has null here. setHighlight ignores null, which keeps the view model's
        // existing value.
        fragment.highlight = highlight;
        return fragment;
    }

    public HighlightEditViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(HighlightEditViewModel.class);
        // Must run before onViewCreated registers its observer, which reads the view model's
        // highlight.
        viewModel.setHighlight(highlight);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.add_highlight_fragment_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.getHighlight().observe(getViewLifecycleOwner(), model -> {
            binding.previewText.setText(model.getPreview());
            // Copies the stored note only into an empty input, so a later emission, such as after
            // attaching a link, doesn't overwrite what the user typed.
            if (binding.noteInput.getText().length() == 0 && model.getNote() != null)
                binding.noteInput.setText(model.getNote());
            // Passages and links are counted together, and a missing list counts as 0; for
            // example, 2 responds and 1 link show 3.
            int attached = (model.getResponds() == null ? 0 : model.getResponds().size())
                    + (model.getReferenceLink() == null ? 0 : model.getReferenceLink().size());
            // With nothing attached, the text is cleared instead of showing a count of zero.
            binding.attachmentsText.setText(attached == 0 ? "" : getString(R.string.e1_attachments, attached));
        });
        binding.saveButton.setOnClickListener(v -> viewModel.save(binding.noteInput.getText().toString()));
    }
}
