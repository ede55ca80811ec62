/*
 * A profile-editing fragment that binds an EditProfileViewModel to its layout and feeds text edits
 * in through three watchers. It also routes image picks and gender choices back into the view
 * model. onCreate creates and loads the view model, and onCreateView creates the binding.
 * onViewCreated then wires the observers and builds the watchers, so onResume and onStop can
 * attach and detach them. Image results arrive in onMediaSelected and gender picks in onSelected,
 * each tied to the request code or key used when the chooser was opened.
 */
package unnamed;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * This Fragment implements the edit profile screen.
 */
public class EditProfileScreen extends BaseFragment implements MediaChooserListener, SelectorBottomSheet.OnSelectionListener {

    // region fields
    public EditProfileViewModel viewModel;
    /**
     * Built in onViewCreated; each one belongs to one input and is attached in onResume and
     * detached in onStop.
     */
    public TextWatcher textWatcher1;
    public TextWatcher textWatcher2;
    public TextWatcher textWatcher3;
    /**
     * Set in onCreateView and used by every later lifecycle method, so none of them may run before
     * it.
     */
    public BaseBinding binding;
    // endregion

    // region initialization - newinstance method
    public static EditProfileScreen withType(int type) {
        // The stored type is read once by onCreate and then removed from the arguments.
        Bundle args = new Bundle();
        args.putInt(Constant.Type, type);
        EditProfileScreen fragment = new EditProfileScreen();
        fragment.setArguments(args);
        return fragment;
    }
    // endregion

    // region getters and setters
    public EditProfileViewModel getViewModel() {
        return viewModel;
    }
    //endregion

    // region lifecycle methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model instance is returned if the fragment is
        // recreated for a configuration change.
        viewModel = new ViewModelProvider(this).get(EditProfileViewModel.class);
        viewModel.loadProfile();
        if (getArguments() != null && getArguments().containsKey(Constant.Type)) {
            // The key is removed after use, so a recreated fragment that keeps these arguments
            // does not run the action again.
            viewModel.onAction(requireArguments().getInt(Constant.Type));
            requireArguments().remove(Constant.Type);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.edit_profile_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hides the keyboard once for each granted entry when the request code is 1009; denied
        // results and other codes do nothing.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_GRANTED && requestCode == 1009) {
                HelperMethodUtil.hideKeyboard(requireActivity());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each watcher is removed before it is added, so it never ends up registered twice on the
        // same input.
        binding.secondTextInput.removeTextChangedListener(textWatcher2);
        binding.firstTextInput.removeTextChangedListener(textWatcher1);
        binding.thirdTextInput.removeTextChangedListener(textWatcher3);
        binding.secondTextInput.addTextChangedListener(textWatcher2);
        binding.firstTextInput.addTextChangedListener(textWatcher1);
        binding.thirdTextInput.addTextChangedListener(textWatcher3);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detached while stopped, so text changes made before the next onResume do not reach the
        // watchers.
        binding.secondTextInput.removeTextChangedListener(textWatcher2);
        binding.firstTextInput.removeTextChangedListener(textWatcher1);
        binding.thirdTextInput.removeTextChangedListener(textWatcher3);
    }
    // endregion

    // region init methods
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // requireNonNull makes a tap before the user value is loaded throw instead of copying a
        // missing link.
        binding.shareButton.setOnClickListener(v -> HelperMethodUtil.copyToClipboard(v.getContext(), Objects.requireNonNull(viewModel.getUser().getValue()).getShareLink(), true));
        textWatcher1 = new FirstTextInputWatcher(this);
        textWatcher2 = new SecondTextInputWatcher(this);
        textWatcher3 = new ThirdTextInputWatcher(this);
        OverScrollDecoratorHelper.setUpOverScroll(binding.scroll);
        viewModel.getUserImage().observe(getViewLifecycleOwner(), url -> {
            // The avatar loads only once the view has a hierarchy; its current width and height
            // are the target size, and both can be zero before layout.
            if (binding.avatarView.getHierarchy() != null) {
                AvatarLoader.load(binding.avatarView, url, binding.avatarView.getWidth(), binding.avatarView.getHeight(), false);
            }
        });
        viewModel.getPickImageEvent().observe(getViewLifecycleOwner(), e -> {
            // Already-handled events are skipped; request code 8843 must match the check in
            // onMediaSelected, which reads the content (true for the cover, false for the avatar).
            if (!e.handled) {
                MediaChooserDialog.companion.show(getChildFragmentManager(), false, 8843);
            }
        });
        viewModel.getUserResult().observe(getViewLifecycleOwner(), new SaveResultObserver(this));
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), e -> {
            // Only events not yet marked handled are shown, anchored to the messageAnchor view.
            if (!e.handled) {
                HelperMethodUtil.showMessage(e.getContent(), binding.messageAnchor);
            }
        });
        // The order of this list fixes positions 0, 1 and 2, which indexOf2 maps back from
        // unspecified, male and female.
        ArrayList<String> genderList = new ArrayList<>();
        genderList.add("unspecified");
        genderList.add("male");
        genderList.add("female");
        // The key gender is what onSelected checks before it updates the view model.
        binding.genderButton.setOnClickListener(v -> SelectorBottomSheet.showSelector(getChildFragmentManager(), genderList, "Gender", "gender"));
    }
    // endregion

    // region event methods
    @Override
    public boolean onMediaSelected(UploadResult item, int requestCode) {
        // Results with any other request code are ignored, yet true is returned for every result.
        if (requestCode == 8843) {
            // requireNonNull makes a result that arrives with no pick event throw.
            if (Objects.requireNonNull(viewModel.getPickImageEvent().getValue()).content) {
                viewModel.setCoverImage(item.uri);
            } else {
                viewModel.setUserImage(item.uri);
            }
        }
        return true;
    }

    @Override
    public boolean onMediaSelectionChanged(List<UploadResult> mediaItems, int requestCode) {
        // Selection changes are not used; false is returned for every call.
        return false;
    }

    @Override
    public void onChooserDismissed() {
        // ignore this method as of now.
    }

    @Override
    public void onSelected(Context context, String selection, int position, String key) {
        // Selections made under any other key are ignored.
        if (TextUtils.equals(key, "gender")) {
            viewModel.setGender(selection);
        }
    }

    @Override
    public int indexOf2(String item) {
        // The item argument is unused, and the index comes from the stored gender. Because the
        // match ignores case, "Female" gives 2, while null or any unknown value gives 0.
        return viewModel.getGender().getValue() == null ? 0
                : viewModel.getGender().getValue().equalsIgnoreCase("male") ? 1
                : viewModel.getGender().getValue().equalsIgnoreCase("female") ? 2 : 0;
    }

    @Override
    public boolean accept(UploadResult item) {
        // Every offered media item is accepted.
        return true;
    }
    // endregion

}
