/*
 * Shows a dialog of reading settings, with switches backed by FeedSettingViewModel and a row of
 * bookmark-tag icons. onCreate gets the view model and starts loading. onViewCreated wires the
 * listeners, then adds observers that switch the loading and error views and fill the switches
 * from the loaded setting map. The tag on each switch names its setting key. Clicking a tag icon
 * writes the chosen tag to Firestore and to the local user cache.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.algolia.instantsearch.utils.LayoutViews;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.WriteBatch;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Map;

public class ReadSettingsFragment extends AppDialogFragment {
    public SettingsLayoutBinding binding;
    public FeedSettingViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(FeedSettingViewModel.class);
        // Loading starts before the view exists, and the observers added in onViewCreated get the
        // latest live data value when they attach.
        viewModel.loadSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.read_settings_fragment, container, false);
        return binding.mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.header.setSelected(true);
        // Each switch sends its change as soon as it flips, so commit only closes the dialog.
        binding.commit.setOnClickListener(view1 -> dismiss());
        binding.error.setBackgroundColor(HelperMethodUtil.getThemeColor(getContext(), R.attr.cardBackground));
        binding.error.findViewById(R.id.retry).setOnClickListener(view1 -> viewModel.retry());
        for (SwitchMaterial switchMaterial : LayoutViews.findByClass(binding.settingsLayout, SwitchMaterial.class)) {
            switchMaterial.setOnCheckedChangeListener((compoundButton, b) -> {
                // Skips a change that already matches the stored value, such as setChecked from
                // the settings observer or the toggle back posted below. For example, stored true
                // and b true returns at once.
                if (viewModel.isSettingEnabled((String) switchMaterial.getTag()) == b) {
                    return;
                }
                // The change reaches the view model only when isDebuggable() is true. Otherwise
                // the error branch runs.
                if (Erudire.getInstance().isDebuggable()) {
                    if (switchMaterial.getTag() != null) {
                        viewModel.updateSetting(switchMaterial.getTag().toString(), b);
                        if (switchMaterial.getTag().equals("BookMarkTag")) {
                            HelperMethodUtil.animateLayoutChange(binding.settingsLayout);
                            // Turning the bookmark switch off dims the tag row to half alpha and
                            // disables it.
                            binding.bookmarkLayout.setAlpha(b ? 1f : 0.5f);
                            binding.bookmarkLayout.setEnabled(b);
                        }
                    }
                } else {
                    viewModel.showError(getResources().getString(R.string.network_problem));
                    // The toggle is posted so it runs after this callback returns. It flips the
                    // switch back to the stored value, and that second callback returns early at
                    // the check above.
                    compoundButton.post(compoundButton::toggle);
                }

            });
        }
        binding.doNotDisturbInfo.setOnClickListener(view1 -> UserUtils.showDoNotDisturbDialog(getChildFragmentManager()));

        // The loading and error views are kept apart, since each observer hides the other view.
        // Events already marked handled are ignored.
        viewModel.getLoadingLive().observe(getViewLifecycleOwner(), event -> {
            if (!event.handled) {
                binding.loading.setVisibility(event.getContent() ? View.VISIBLE : View.GONE);
                binding.error.setVisibility(View.GONE);
            }
        });
        viewModel.getFailedLive().observe(getViewLifecycleOwner(), event -> {
            if (!event.handled) {
                binding.error.setVisibility(event.getContent() ? View.VISIBLE : View.GONE);
                binding.loading.setVisibility(View.GONE);
            }
        });
        viewModel.getErrorLive().observe(getViewLifecycleOwner(), event -> {
            if (!event.handled) {
                Toast.makeText(requireContext(), event.getContent(), Toast.LENGTH_SHORT).show();
            }
        });
        viewModel.getSettingsLive().observe(getViewLifecycleOwner(), userSettingModel -> {
            Map<String, Object> settingMap = userSettingModel.getAppSetting();
            if (settingMap == null) {
                return;
            }
            // Each value comes from the server map when the key is present, and otherwise from the
            // local ThemeUtils setting. For HiddenReward the local fallback defaults to true when
            // unset.
            boolean isBookmark = settingMap.get("BookMarkTag") == null ? ThemeUtils.getInstance(getContext()).isBookmarkTagOn() : (boolean) Preconditions.checkNotNull(settingMap.get("BookMarkTag"), "Argument must not be null");
            boolean isPeople = settingMap.get("PeopleResponse") == null ? ThemeUtils.getInstance(getContext()).isPeopleResponse() : (boolean) Preconditions.checkNotNull(settingMap.get("PeopleResponse"), "Argument must not be null");
            boolean isReward = settingMap.get("HiddenReward") == null ? ThemeUtils.getInstance(getContext()).preferences.getBoolean("HiddenReward", true) : (boolean) Preconditions.checkNotNull(settingMap.get("HiddenReward"), "Argument must not be null");
            boolean isDisturb = settingMap.get("DoNotDisturb") == null ? ThemeUtils.getInstance(getContext()).isDoNotDisturb() : (boolean) Preconditions.checkNotNull(settingMap.get("DoNotDisturb"), "Argument must not be null");
            binding.bookmarkTagSwitch.setChecked(isBookmark);
            // Tags are set after setChecked, and they are the keys the switch listener passes to
            // updateSetting.
            binding.bookmarkTagSwitch.setTag("BookMarkTag");
            binding.bookmarkLayout.setAlpha(isBookmark ? 1f : 0.5f);
            binding.bookmarkLayout.setEnabled(isBookmark);
            binding.respondTagSwitch.setChecked(isPeople);
            binding.respondTagSwitch.setTag("PeopleResponse");
            binding.rewardSwitch.setChecked(isReward);
            binding.rewardSwitch.setTag("HiddenReward");
            binding.disturbSwitch.setChecked(isDisturb);
            binding.disturbSwitch.setTag("DoNotDisturb");
            binding.loading.setVisibility(View.GONE);
            binding.error.setVisibility(View.GONE);
        });
        UserEntity entity = UserUtils.getCurrentUser();
        // Runs pending bindings now, so the integer tags on the tag icons are set before the loops
        // below read them.
        binding.executePendingBindings();
        // The ImageView search also returns the rounded views, and the click loop skips those.
        List<ImageView> imageViews = LayoutViews.findByClass(binding.tags, ImageView.class);
        List<RoundedImageView> roundedViews = LayoutViews.findByClass(binding.tags, RoundedImageView.class);
        for (RoundedImageView imageView : roundedViews) {
            // The rounded marker shows only for the icon whose tag equals the user's current
            // bookmark tag. For example, tag 2 shows the marker tagged 2 and hides the others and
            // any untagged ones.
            imageView.setVisibility(imageView.getTag() != null && (int) imageView.getTag() == entity.getBookmarkTag() ? View.VISIBLE : View.GONE);
        }
        binding.selectedTagView.setImageDrawable(UserUtils.getColoredDrawable(getContext(), entity.getBookmarkTag()));
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imageView = imageViews.get(i);
            if (imageView instanceof RoundedImageView) continue;
            imageView.setOnClickListener(view1 -> {
                // Tag picks are ignored while the bookmark switch is off.
                if (!binding.bookmarkTagSwitch.isChecked()) {
                    return;
                }
                int tag = (int) view1.getTag();
                // Writes the picked tag to the bookmarkTag field of the current user's document in
                // Users through a batch of one update. The commit is not awaited.
                DocumentReference reference = FirebaseFirestore.getInstance().collection("Users").document(Erudire.getCurrentUserId());
                WriteBatch batch = FirebaseFirestore.getInstance().batch();
                batch.update(reference, "bookmarkTag", tag);
                batch.commit();
                // Updates the local user cache so it matches the value just written.
                AppContainer.getInstance().getUserCacheManger().updateValue(Erudire.getCurrentUserId(), new BookmarkTagSetting(tag));
                binding.selectedTagView.setImageDrawable(UserUtils.getColoredDrawable(getContext(), (int) view1.getTag()));
                // Hides every marker, then shows the rounded views that carry the same tag as the
                // clicked icon.
                for (RoundedImageView roundedView : roundedViews) {
                    roundedView.setVisibility(View.GONE);
                }
                for (View view2 : LayoutViews.findByTag(binding.tags, view1.getTag())) {
                    if (view2 instanceof RoundedImageView) {
                        view2.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
