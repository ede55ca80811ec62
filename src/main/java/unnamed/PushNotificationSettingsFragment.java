/*
 * Shows a screen of notification switches backed by FeedSettingViewModel. onCreate creates and
 * initialises the view model, onCreateView inflates the binding, and onViewCreated wires a change
 * listener to every switch and observes the view model's live data. Loaded user settings set each
 * switch's checked state and its tag, and that tag is the settings key the listener passes to
 * saveNotificationSetting. Loading and failure events toggle the two divider views, and error
 * events show a message.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.algolia.instantsearch.utils.LayoutViews;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.List;
import java.util.Map;

public class PushNotificationSettingsFragment extends BaseFragment
{
    public SettingsBinding binding;
    public FeedSettingViewModel viewModel;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider scopes the model to this fragment, so it is retained across
        // configuration changes; init runs on each onCreate.
        this.viewModel = new ViewModelProvider(this).get(FeedSettingViewModel.class);
        this.viewModel.init();
    }
    
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // binding must be set here before onViewCreated reads it.
        this.binding = DataBindingUtil.inflate(layoutInflater, R.layout.push_notification_settings_fragment, viewGroup,
                false);
        return this.binding.mRoot;
    }
    
    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        RecyclerViewUtils.setup(this.binding.scrollContainer);
        this.binding.dividerTop.setBackgroundColor(HelperMethodUtil.resolveThemeColor(this.getContext(), R.attr.cardBackground));
        // The retry view sits inside dividerTop, which the failure observer shows, so tapping it
        // reloads settings from the failed state.
        this.binding.dividerTop.findViewById(R.id.retry).setOnClickListener(view2 -> PushNotificationSettingsFragment.this.viewModel.loadUserSettings());
        // Every SwitchMaterial under contentLayout gets the same listener, and each switch's tag
        // must hold the settings key it saves under.
        final List<SwitchMaterial> byClass = LayoutViews.findByClass(this.binding.contentLayout, SwitchMaterial.class);
        for (final SwitchMaterial switchMaterial : byClass) {
            // setChecked calls in the settings observer also fire this listener. Because that
            // observer sets the checked state before the tag, on first load the tag can still be
            // null here, and the null check below then skips the save.
            switchMaterial.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Ignore changes that match the stored setting
                if (PushNotificationSettingsFragment.this.viewModel.isNotificationSettingEnabled((String)switchMaterial.getTag()) == isChecked) {
                    return;
                }
                // When isActivityLoaded is false, the change is refused: a network-problem message
                // appears and the switch is flipped back.
                if (PushNotificationSettingsFragment.this.isActivityLoaded()) {
                    if (switchMaterial.getTag() != null) {
                        PushNotificationSettingsFragment.this.viewModel.saveNotificationSetting(switchMaterial.getTag().toString(), isChecked);
                    }
                }
                else {
                    HelperMethodUtil.showMessage(PushNotificationSettingsFragment.this.getResources().getString(R.string.network_problem), PushNotificationSettingsFragment.this.binding.rootLayout);
                    // Posting defers the toggle until this callback has returned; the toggle then
                    // calls this listener again with the restored state.
                    buttonView.post((Runnable)buttonView::toggle);
                }
            });
        }
        this.viewModel.getLoadingLive().observe(this.getViewLifecycleOwner(), booleanEvent -> {
            // Events with handled set are ignored. A true loading event shows dividerBottom and a
            // false one hides it, and either way dividerTop is hidden, so each of these observers
            // leaves at most one of the two views visible.
            if (!booleanEvent.handled) {
                PushNotificationSettingsFragment.this.binding.dividerBottom.setVisibility(booleanEvent.getContent() ? View.VISIBLE : View.GONE);
                PushNotificationSettingsFragment.this.binding.dividerTop.setVisibility(View.GONE);
            }
        });
        this.viewModel.getFailedLive().observe(this.getViewLifecycleOwner(), booleanEvent2 -> {
            if (!booleanEvent2.handled) {
                // A true failure event shows dividerTop, with its retry view, and hides the
                // loading view.
                PushNotificationSettingsFragment.this.binding.dividerTop.setVisibility(booleanEvent2.getContent() ? View.VISIBLE : View.GONE);
                PushNotificationSettingsFragment.this.binding.dividerBottom.setVisibility(View.GONE);
            }
        });
        this.viewModel.getErrorMessageLive().observe(this.getViewLifecycleOwner(), errorEvent -> {
            if (!errorEvent.handled) {
                // The error text is shown against the activity, not against rootLayout as the
                // network-problem message is.
                HelperMethodUtil.showMessage(errorEvent.getContent(), PushNotificationSettingsFragment.this.requireActivity());
            }
        });
        this.viewModel.getUserSettings().observe(this.getViewLifecycleOwner(), userSettingModel -> {
            // A null settings map leaves every switch and both dividers as they were.
            final Map<String, Object> notificationSetting = userSettingModel.getNotificationSetting();
            if (notificationSetting == null) {
                return;
            }
            if (notificationSetting.get("ProductUpdate") != null) {
                final Object value = notificationSetting.get("ProductUpdate");
                BindingAdapters.requireNonNull(value, "Argument must not be null");
                ((Boolean)value).booleanValue();
            }
            boolean booleanValue4 = false;
            boolean booleanValue5;
            // Missing keys fall back to defaults: false for ProfileUpdate and Achievement, and
            // true for the seven other bound keys. A value that is present must be a Boolean, or
            // the cast throws ClassCastException.
            if (notificationSetting.get("ProfileUpdate") == null) {
                booleanValue5 = false;
            }
            else {
                final Object value2 = notificationSetting.get("ProfileUpdate");
                BindingAdapters.requireNonNull(value2, "Argument must not be null");
                booleanValue5 = (boolean)value2;
            }
            if (notificationSetting.get("Achievement") != null) {
                final Object value3 = notificationSetting.get("Achievement");
                BindingAdapters.requireNonNull(value3, "Argument must not be null");
                booleanValue4 = (boolean)value3;
            }
            boolean booleanValue7;
            if (notificationSetting.get("Post") == null) {
                booleanValue7 =true;
            }
            else {
                final Object value4 = notificationSetting.get("Post");
                BindingAdapters.requireNonNull(value4, "Argument must not be null");
                booleanValue7 = (boolean)value4;
            }
            boolean booleanValue8;
            if (notificationSetting.get("PostUpvote") == null) {
                booleanValue8 = true;
            }
            else {
                final Object value5 = notificationSetting.get("PostUpvote");
                BindingAdapters.requireNonNull(value5, "Argument must not be null");
                booleanValue8 = (boolean)value5;
            }
            boolean booleanValue9;
            if (notificationSetting.get("CommentUpdate") == null) {
                booleanValue9 = true;
            }
            else {
                final Object value6 = notificationSetting.get("CommentUpdate");
                BindingAdapters.requireNonNull(value6, "Argument must not be null");
                booleanValue9 = (boolean)value6;
            }
            boolean booleanValue10;
            if (notificationSetting.get("CommentUpVote") == null) {
               booleanValue10 = true;
            }
            else {
                final Object value7 = notificationSetting.get("CommentUpVote");
                BindingAdapters.requireNonNull(value7, "Argument must not be null");
                booleanValue10 = (boolean)value7;
            }
            boolean booleanValue11;
            if (notificationSetting.get("LibraryUpdate") == null) {
                booleanValue11 = true;
            }
            else {
                final Object value8 = notificationSetting.get("LibraryUpdate");
                BindingAdapters.requireNonNull(value8, "Argument must not be null");
                booleanValue11 = (boolean)value8;
            }
            boolean booleanValue12;
            if (notificationSetting.get("InsightUpdate") == null) {
                booleanValue12 = true;
            }
            else {
                final Object value9 = notificationSetting.get("InsightUpdate");
                BindingAdapters.requireNonNull(value9, "Argument must not be null");
                booleanValue12 = (boolean)value9;
            }
            boolean booleanValue13;
            if (notificationSetting.get("DiscussionUpdate") == null) {
                booleanValue13 = true;
            }
            else {
                final Object value10 = notificationSetting.get("DiscussionUpdate");
                BindingAdapters.requireNonNull(value10, "Argument must not be null");
                booleanValue13 = (boolean)value10;
            }
            // The tag, not the field name, decides which setting a switch saves; for example,
            // analyticsSwitch shows and saves ProfileUpdate.
            this.binding.analyticsSwitch.setChecked(booleanValue5);
            this.binding.analyticsSwitch.setTag((Object)"ProfileUpdate");
            this.binding.notifySwitch.setChecked(booleanValue4);
            this.binding.notifySwitch.setTag((Object)"Achievement");
            this.binding.previewSwitch.setChecked(booleanValue7);
            this.binding.previewSwitch.setTag((Object)"Post");
            this.binding.wifiOnlySwitch.setChecked(booleanValue8);
            this.binding.wifiOnlySwitch.setTag((Object)"PostUpvote");
            this.binding.vibrateSwitch.setChecked(booleanValue9);
            this.binding.vibrateSwitch.setTag((Object)"CommentUpdate");
            this.binding.darkModeSwitch.setChecked(booleanValue10);
            this.binding.darkModeSwitch.setTag((Object)"CommentUpVote");
            this.binding.soundSwitch.setChecked(booleanValue11);
            this.binding.soundSwitch.setTag((Object)"LibraryUpdate");
            this.binding.autoSaveSwitch.setChecked(booleanValue12);
            this.binding.autoSaveSwitch.setTag((Object)"InsightUpdate");
            this.binding.syncSwitch.setChecked(booleanValue13);
            this.binding.syncSwitch.setTag((Object)"DiscussionUpdate");
            // Once settings arrive, both the loading and the failure views are hidden, whatever
            // earlier events showed.
            this.binding.dividerBottom.setVisibility(View.GONE);
            this.binding.dividerTop.setVisibility(View.GONE);
        });
    }
}
