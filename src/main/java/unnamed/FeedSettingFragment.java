/*
 * A dialog that lets the user switch five feed categories on or off. Its view model is scoped to
 * the parent fragment and initialised in onCreate. The user-settings observer checks each switch
 * from the stored map and tags it with its key. The save button reads those tags to find which
 * switches differ from the saved values, saves only those, posts a FeedSettingChangedEvent on the
 * default EventBus, and then dismisses. The loading-state observers disable the controls while
 * work is in progress.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.algolia.instantsearch.utils.LayoutViews;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.lifecycle.ViewModelProvider;
import org.greenrobot.eventbus.EventBus;
import androidx.databinding.DataBindingUtil;

public class FeedSettingFragment extends AppDialogFragment {
    public FeedSettingFragmentBinding binding;
    public FeedSettingViewModel viewModel;

    /**
     * Posted on the default EventBus after a save that changed at least one setting.
     */
    public static class FeedSettingChangedEvent {
        public FeedSettingChangedEvent(Map<String, Boolean> map) {
        }
    }

    /**
     * Passing true disables the save button and the switches and gives the other child text views
     * the disabled text colour. Passing false does the reverse.
     */
    public final void setControlsEnabled(final boolean z) {
        this.binding.saveButton.setColorFilter(HelperMethodUtil.resolveThemeColor(requireContext(), z ? R.attr.disabledIconColor : R.attr.vectorColor));
        this.binding.saveButton.setEnabled(!z);
        boolean z2 = !z;
        int childCount = this.binding.settingsContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.binding.settingsContainer.getChildAt(i);
            if (childAt instanceof SwitchMaterial) {
                childAt.setEnabled(z2);
            } else if (childAt instanceof TextView) {
                ((TextView) childAt).setTextColor(HelperMethodUtil.resolveThemeColor(getContext(), z ? R.attr.disabledTextColor : R.attr.textColor));
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The provider is keyed on the parent fragment, so this dialog and its parent get the same
        // view model instance.
        this.viewModel = new ViewModelProvider(requireParentFragment()).get(FeedSettingViewModel.class);
        this.viewModel.init();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (FeedSettingFragmentBinding) DataBindingUtil.inflate(layoutInflater, R.layout.feed_setting_fragment, viewGroup, false);
        return this.binding.mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.binding.titleView.setSelected(true);
        // The switches are collected once here, but their key tags are set only when user settings
        // arrive, so a switch without a tag is left out of the change map.
        final List<SwitchMaterial> switches = LayoutViews.findByClass(this.binding.settingsContainer, SwitchMaterial.class);
        this.binding.saveButton.setOnClickListener(clickedView -> {
            // When offline, no settings are read or saved and the dialog stays open with a toast.
            if (AppUtils.isNetworkConnected(requireContext())) {
                HashMap changedSettings = new HashMap();
                int i = 0;
                for (SwitchMaterial switchMaterial : switches) {
                    if (switchMaterial.isChecked()) {
                        i++;
                    }
                    // A switch goes into the map only when it differs from the stored value. For
                    // example, ProfileUpdate stored as true with its switch unchecked gives
                    // {ProfileUpdate=false}.
                    if ((switchMaterial.getTag() instanceof String) && this.viewModel.isFeedSettingEnabled((String) switchMaterial.getTag()) != switchMaterial.isChecked()) {
                        changedSettings.put((String) switchMaterial.getTag(), Boolean.valueOf(switchMaterial.isChecked()));
                    }
                }
                // With every switch unchecked, nothing is saved and the dialog stays open.
                if (i == 0) {
                    Toast.makeText(requireContext(), "Enable at least one customization", Toast.LENGTH_SHORT).show();
                    return;
                }
                // When nothing changed, no save and no event happen, but the dialog is still
                // dismissed.
                if (!changedSettings.isEmpty()) {
                    this.viewModel.saveFeedSettings(changedSettings);
                    EventBus.getDefault().post(new FeedSettingChangedEvent(changedSettings));
                }
                dismiss();
                return;
            }
            Toast.makeText(requireContext(), getResources().getString(R.string.network_problem), Toast.LENGTH_SHORT).show();
        });
        this.viewModel.getInitialLoadingState().observe(getViewLifecycleOwner(), state -> {
            // Only events not yet handled are acted on. The initial loading state's boolean is
            // passed straight through, so true disables the controls.
            if (!state.handled) {
                setControlsEnabled(state.content.booleanValue());
            }
        });
        this.viewModel.getLoadingState().observe(getViewLifecycleOwner(), state -> {
            // This state can only disable the controls; re-enabling happens when user settings
            // arrive.
            if (!state.handled && state.content.booleanValue()) {
                setControlsEnabled(true);
            }
        });
        this.viewModel.networkStatus().observe(getViewLifecycleOwner(), state -> {
            if (!state.handled) {
                Toast.makeText(requireContext(), getResources().getString(R.string.network_problem), Toast.LENGTH_SHORT).show();
            }
        });
        this.viewModel.getUserSettings().observe(getViewLifecycleOwner(), userSettingModel -> {
            // Controls are enabled again as soon as settings arrive, even when the feed map is
            // null.
            setControlsEnabled(false);
            Map<String, Object> feedSetting = userSettingModel.getFeedSetting();
            if (feedSetting == null) {
                return;
            }
            Boolean bool = (Boolean) feedSetting.get("ProfileUpdate");
            Boolean bool2 = (Boolean) feedSetting.get("Post");
            Boolean bool3 = (Boolean) feedSetting.get("CommentUpdate");
            Boolean bool4 = (Boolean) feedSetting.get("Achievement");
            Boolean bool5 = (Boolean) feedSetting.get("LibraryUpdate");
            // A key that is missing from the stored map leaves its switch unchecked.
            this.binding.profileUpdateSwitch.setChecked(bool == null ? false : bool.booleanValue());
            this.binding.profileUpdateSwitch.setTag("ProfileUpdate");
            this.binding.postSwitch.setChecked(bool2 == null ? false : bool2.booleanValue());
            this.binding.postSwitch.setTag("Post");
            this.binding.commentUpdateSwitch.setChecked(bool3 == null ? false : bool3.booleanValue());
            this.binding.commentUpdateSwitch.setTag("CommentUpdate");
            this.binding.achievementSwitch.setChecked(bool4 == null ? false : bool4.booleanValue());
            this.binding.achievementSwitch.setTag("Achievement");
            this.binding.libraryUpdateSwitch.setChecked(bool5 == null ? false : bool5.booleanValue());
            this.binding.libraryUpdateSwitch.setTag("LibraryUpdate");
        });
    }
}
