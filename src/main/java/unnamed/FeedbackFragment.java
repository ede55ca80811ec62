/*
 * Shows a feedback form backed by FeedbackViewModel. onCreate builds the view model and gives it
 * the source string from the arguments. onCreateView inflates the binding, and onViewCreated wires
 * three image slots, a type selector, a character counter and a submit button. It also observes
 * loading state, image paths and result events. Selections come back through the media and
 * selector callbacks, which forward slot numbers and indices to the view model. One shared text
 * watcher is added and removed across the lifecycle.
 */
package unnamed;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.evrovan.erudirereader.utilities.SnackUtils;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import androidx.lifecycle.ViewModelProvider;
import androidx.databinding.DataBindingUtil;

public class FeedbackFragment extends BaseFragment implements MediaChooserListener, SelectorBottomSheet.OnSelectionListener {
    public FeedbackViewModel viewModel;
    public TextWatcher textWatcher;
    public FeedbackBinding binding;

    /**
     * Creates the watcher once and returns that same instance on every call.
     * removeTextChangedListener matches the listener that was added only when it is handed the
     * same object; a fresh watcher on each call would never be removed.
     */
    public final TextWatcher getTextWatcher() {
        if (textWatcher == null) {
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The counter shows the field's current length over 2048; for example 15 typed
                    // characters give "15/2048".
                    String text = binding.feedbackInput.getText().length() + "/2048";
                    binding.counterText.setText(text);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
        }
        return textWatcher;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so later calls through the same provider get
        // the same instance.
        viewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);
        // requireArguments() throws when the fragment was created without an arguments bundle.
        viewModel.setSource(requireArguments().getString("com.evrovan.erudirereader.Activity"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding must be set here, because every later callback, including onStop and onDetach,
        // reads binding.feedbackInput.
        binding = DataBindingUtil.inflate(inflater, R.layout.feedback_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Uses the binding left by the last onCreateView, so the watcher is detached even after
        // the view lifecycle has ended.
        binding.feedbackInput.removeTextChangedListener(getTextWatcher());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-added on each resume to pair with the removal in onStop; removed first so the one
        // added in onViewCreated is not doubled.
        binding.feedbackInput.removeTextChangedListener(getTextWatcher());
        binding.feedbackInput.addTextChangedListener(getTextWatcher());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the re-add in onResume, so the counter is not updated while the fragment is
        // stopped.
        binding.feedbackInput.removeTextChangedListener(getTextWatcher());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setViewModel(viewModel);
        // Binding LiveData in the layout to the view lifecycle stops layout updates once the view
        // is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Slot numbers 1 to 3 match image1 to image3 and getImage1() to getImage3() in the view
        // model.
        binding.removeButton1.setOnClickListener(view1 -> viewModel.removeImage(1));
        binding.removeButton2.setOnClickListener(view1 -> viewModel.removeImage(2));
        binding.removeButton3.setOnClickListener(view1 -> viewModel.removeImage(3));

        AvatarLoader.configure(binding.image1, false);
        AvatarLoader.configure(binding.image2, false);
        AvatarLoader.configure(binding.image3, false);

        // The slot number passed to the dialog comes back as the position in onMediaSelected,
        // which tells the view model which slot to fill.
        binding.image1.setOnClickListener(v -> HelperMethodUtil.showRequestDialog(getChildFragmentManager(), requireActivity(), 1));
        binding.image2.setOnClickListener(v -> HelperMethodUtil.showRequestDialog(getChildFragmentManager(), requireActivity(), 2));
        binding.image3.setOnClickListener(v -> HelperMethodUtil.showRequestDialog(getChildFragmentManager(), requireActivity(), 3));
        OverScrollDecoratorHelper.setUpStaticOverScroll(binding.scrollView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        // The chosen index returns through onSelected, and indexOf2 reports the stored choice back
        // to the selector.
        binding.typeSelector.setOnClickListener(view1 -> SelectorBottomSheet.showSelector(getChildFragmentManager(), "Type", null, getResources().getTextArray(R.array.FeedBack)));
        // First attachment of the watcher; onResume removes it before adding it again, so only one
        // copy stays attached.
        binding.feedbackInput.addTextChangedListener(getTextWatcher());

        binding.submitButton.setOnClickListener(v -> {
            // When a login is required the submission stops here.
            if (Profile.requireLoginFromFragment(this))
                return;
            // The check uses the trimmed text, so input of only whitespace counts as empty and
            // shows the snackbar. The untrimmed text is what gets submitted.
            if (!TextUtils.isEmpty(HelperMethodUtil.trimOrNull(binding.feedbackInput.getText().toString())))
                viewModel.submitFeedback(binding.feedbackInput.getText().toString());
            else {
                SnackUtils snackUtils = new SnackUtils(binding.snackAnchor);
                Snackbar snackbar = Snackbar.make(snackUtils.anchorView, "Write your feedback", Snackbar.LENGTH_SHORT);
                snackUtils.applyColors(snackbar);
                snackbar.show();
            }

        });
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), new FeedbackLoadingObserver(this));
        // An empty or null path shows the placeholder and hides the remove button; a non-empty
        // path does the reverse. The image is loaded at the view's current size.
        viewModel.getImage1().observe(getViewLifecycleOwner(), s -> {
            binding.placeholder1.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            binding.removeButton1.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            AvatarLoader.load(binding.image1, s, binding.image1.getWidth(), binding.image1.getHeight(), false);
        });
        viewModel.getImage2().observe(getViewLifecycleOwner(), s -> {
            binding.placeholder2.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            binding.removeButton2.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            AvatarLoader.load(binding.image2, s, binding.image2.getWidth(), binding.image2.getHeight(), false);
        });
        viewModel.getImage3().observe(getViewLifecycleOwner(), s -> {
            binding.placeholder3.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            binding.removeButton3.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            AvatarLoader.load(binding.image3, s, binding.image3.getWidth(), binding.image3.getHeight(), false);
        });

        // An event already marked handled shows no message.
        viewModel.getResultEvent().observe(getViewLifecycleOwner(), event -> {
            if (!event.handled)
                HelperMethodUtil.showMessage(event.getContent(), binding.snackAnchor);
        });
    }


    @Override
    public void onSelected(Context context, String key, int selectedPosition, String selectedItem) {
        // Only the selected index is stored as the category; context, key and item text are
        // ignored.
        viewModel.setCategory(selectedPosition);
    }

    /**
     * Clearing the selection leaves the stored category unchanged.
     */
    public void onSelectionCleared() {

    }

    @Override
    public boolean onMediaSelected(UploadResult mediaSolid, int position) {
        // Hands the upload and its slot position to the view model and reports the selection as
        // consumed.
        viewModel.selectItem(mediaSolid, position);
        return true;
    }

    @Override
    public boolean onMediaSelectionChanged(List<UploadResult> mediaSolid, int position) {
        // Changes to a multi-item selection are not taken; false is returned.
        return false;
    }

    /**
     * Every upload result is accepted.
     */
    @Override
    public boolean accept(UploadResult mediaSolid) {
        return true;
    }

    @Override
    public int indexOf2(String key) {
        // Returns the stored type index, or 0 while the view model has no value yet; key is
        // ignored.
        return viewModel.getSelectedType().getValue()==null?0: viewModel.getSelectedType().getValue();
    }
}
