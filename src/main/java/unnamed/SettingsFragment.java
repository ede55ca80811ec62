/*
 * Drives the settings screen: onCreate fetches two activity-scoped view models, onCreateView
 * inflates the binding, and onViewCreated wires the views. The adult content, suggest, sound,
 * auto-unlock and vibration switches are set from stored values before their listeners are
 * attached. Sound, auto-unlock and vibration write to shared preferences and to remote settings.
 * The adult content switch goes through an age check that may ask for a date of birth, and the
 * suggest switch either forwards to the view model or reverts itself. Most buttons open child
 * dialogs or custom tabs, or navigate through the route view model. The binding field is usable
 * only after onCreateView has run.
 */
package unnamed;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.FragmentManager;
import androidx.databinding.DataBindingUtil;
import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.Calendar;

public class SettingsFragment extends BaseFragment {
   public SettingsFragmentBinding binding;
   public FragmentRouteViewModel routeViewModel;
   public FeedSettingViewModel feedSettingViewModel;

   /**
    * Shows a date picker that starts on today's date and acts only on Ok. If the picked date gives
    * an age under 18, it shows a refusal dialog and unchecks the switch. Otherwise it enables
    * adult content, stores the date of birth as a timestamp and checks the switch.
    */
   public final void showDatePicker() {
      Calendar calendar = Calendar.getInstance();
      // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH is zero-based, matching
      // what DatePicker expects and returns.
      int year = calendar.get(1);
      // The null listener means no callback on date change; the picked values are read from the
      // picker only when Ok is pressed.
      DatePickerDialog dialog = new DatePickerDialog(this.requireActivity(), R.style.DialogButtonStyled, null, year, calendar.get(2), calendar.get(5));
      dialog.setButton(-1, "Ok", (dialogInterface, which) -> {
         // -1 is the positive button id, so this branch runs only for Ok.
         if(which == -1) {
            int pickedYear = dialog.getDatePicker().getYear();
            int month = dialog.getDatePicker().getMonth();
            int dayOfMonth = dialog.getDatePicker().getDayOfMonth();
            Calendar picked = Calendar.getInstance();
            picked.set(pickedYear, month, dayOfMonth);
            if(DateUtils.ageOf(picked.getTime()).getYears() < 18) {
               FragmentManager manager = this.getChildFragmentManager();
               InfoDialog.InfoDialogBuilder builder = new InfoDialog.InfoDialogBuilder();
               builder.title = "Adult Content";
               InfoDialog.InfoDialogBuilder.setMessage(builder, "You must be 18 & above to access this feature");
               InfoDialog infoDialog = new InfoDialog();
               InfoDialog.applyBuilder(infoDialog, builder);
               infoDialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(builder));

               // DialogFragment.show can throw when the fragment state no longer allows a
               // transaction; the exception is swallowed so the switch is still unchecked below.
               try {
                  infoDialog.show(manager, infoDialog.getTag());
               } catch (Exception ignored) {
                  ;
               }

               // Unchecking fires the switch listener with false, which lands in its else branch
               // and stores adult content as off.
               this.binding.adultContentSwitch.setChecked(false);
            } else {
               this.feedSettingViewModel.setAdultContent(true);
               this.feedSettingViewModel.setDateOfBirth(DateUtils.toTimestamp(picked.getTime()));
               // If the switch was already checked this changes nothing and fires no listener,
               // since setChecked only notifies on a real change.
               this.binding.adultContentSwitch.setChecked(true);
            }
         }
      });
      // Cancel only dismisses; the dismiss listener below then decides whether the switch stays
      // on.
      dialog.setButton(-2, "Cancel", (dialogInterface, which) -> {
         if(which == -2) {
            dialogInterface.dismiss();
         }
      });
      // Runs on every close, after Ok and Cancel alike, and turns the switch off while the view
      // model still reports an age under 18, so backing out without a qualifying age leaves it
      // off.
      dialog.setOnDismissListener(dialogInterface -> {
         if(this.feedSettingViewModel.getAge() < 18) {
            this.binding.adultContentSwitch.setChecked(false);
         }
      });
      dialog.show();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Both view models come from the activity's provider, so other fragments of that activity
      // get the same instances and see the same state.
      FeedSettingViewModel feedSettings = (new ViewModelProvider(this.requireActivity())).get(FeedSettingViewModel.class);
      this.feedSettingViewModel = feedSettings;
      FragmentRouteViewModel route = (new ViewModelProvider(this.requireActivity())).get(FragmentRouteViewModel.class);
      this.routeViewModel = route;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned root view to the
      // container itself.
      SettingsFragmentBinding settingsBinding = (SettingsFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.settings_fragment, container, false);
      this.binding = settingsBinding;
      return settingsBinding.getRoot();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      OverScrollDecoratorHelper.setUpStaticOverScroll(this.binding.contentLayout, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

      this.binding.repositorySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // The repository flag is stored as the inverse of the switch: checked sets it false,
            // unchecked sets it true.
            BaseRepository.enabled = isChecked ^ true;
         }
      });
      // These switches are set before their listeners are attached further down, so restoring
      // saved values neither writes them back nor starts the adult-content checks.
      this.binding.adultContentSwitch.setChecked(ThemeUtils.getInstance(this.getContext()).isAdultContentEnabled());
      this.binding.suggestSwitch.setChecked(UserUtils.getCurrentUser().isSuggest());
      this.binding.referralButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View clicked) {
            DeepLinkHelper.shareReferralLink(SettingsFragment.this.requireContext());
         }
      });
      this.binding.rateAppButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View clicked) {
            HelperMethodUtil.openPlayStore(SettingsFragment.this.requireContext());
         }
      });
      this.binding.suggestInfoButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View clicked) {
            FragmentManager manager = SettingsFragment.this.getChildFragmentManager();
            InfoDialog.InfoDialogBuilder builder = new InfoDialog.InfoDialogBuilder();
            InfoDialog.InfoDialogBuilder.setMessage(builder, "Choose whether your profile can be suggested to user with the same interest as yours");
            InfoDialog infoDialog = StringUtils2.createDialog(builder);
            infoDialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(builder));

            try {
               infoDialog.show(manager, infoDialog.getTag());
            } catch (Exception ignored) {
               ;
            }

         }
      });
      this.binding.soundSwitch.setChecked(ThemeUtils.getInstance(this.getContext()).isSoundEnabled());
      this.binding.autoUnlockSwitch.setChecked(ThemeUtils.getInstance(this.getContext()).isAutoUnlockEnabled());
      this.binding.vibrationSwitch.setChecked(ThemeUtils.getInstance(this.getContext()).isVibrationEnabled());
      this.binding.feedSettingsButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View clicked) {
            FragmentManager manager = SettingsFragment.this.getChildFragmentManager();
            FeedSettingFragment fragment = new FeedSettingFragment();
            fragment.show(manager, FeedSettingFragment.class.getSimpleName());
         }
      });
      this.binding.readSettingsButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View clicked) {
            FragmentManager manager = SettingsFragment.this.getChildFragmentManager();
            ReadSettingsFragment fragment = new ReadSettingsFragment();
            fragment.show(manager, ReadSettingsFragment.class.getSimpleName());
         }
      });
      // Turning the switch on while the age is 18 or less goes through date-of-birth confirmation;
      // turning it off, or on when older than 18, saves the value directly.
      this.binding.adultContentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if(isChecked && SettingsFragment.this.feedSettingViewModel.getAge() <= 18) {
               // without a known date of birth the user is asked for it first
               if(SettingsFragment.this.feedSettingViewModel.getCurrentUser().getDateOfBirth() == 0L) {
                  FragmentManager manager = SettingsFragment.this.getChildFragmentManager();
                  InfoDialog.InfoDialogBuilder builder = new InfoDialog.InfoDialogBuilder();
                  builder.title = "Date Of Birth";
                  InfoDialog.InfoDialogBuilder.setMessage(builder, "Require readers of age 18 and above. Please confirm your date of birth in the following dialog");
                  // Continue opens the date picker, then closes this info dialog.
                  InfoDialog.ButtonListener continueListener = dialog -> {
                     SettingsFragment.this.showDatePicker();
                     dialog.dismiss();
                  };
                  builder.positiveText = "Continue";
                  builder.positiveListener = continueListener;
                  // If this dialog closes without a qualifying age, for example when it is
                  // cancelled instead of continued, the switch is turned back off.
                  builder.dismissListener = dialog -> {
                     if(SettingsFragment.this.feedSettingViewModel.getAge() < 18) {
                        SettingsFragment.this.binding.adultContentSwitch.setChecked(false);
                     }
                  };
                  InfoDialog infoDialog = StringUtils2.createDialog(builder);
                  infoDialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(builder));

                  try {
                     infoDialog.show(manager, infoDialog.getTag());
                  } catch (Exception ignored) {
                     ;
                  }
               } else {
                  // A date of birth is already stored, so the user goes straight to the picker to
                  // confirm it.
                  SettingsFragment.this.showDatePicker();
               }
            } else {
               SettingsFragment.this.feedSettingViewModel.setAdultContent(isChecked);
            }

         }
      });
      this.binding.suggestSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // isActivityLoaded gates the update; only the true case forwards the new value.
            if(SettingsFragment.this.isActivityLoaded()) {
               SettingsFragment.this.feedSettingViewModel.setSuggest2(isChecked);
            } else {
               // revert the switch when the change cannot be sent
               if(isChecked != SettingsFragment.this.feedSettingViewModel.getCurrentUser().isSuggest()) {
                  // The toggle is posted so it runs after this callback returns, and it fires the
                  // listener again with the stored value, which then matches and stops. Example:
                  // stored false, user checks on, the toggle is posted, the listener gets false,
                  // which equals the stored value, so nothing more happens.
                  button.post(new Runnable() {
                     public void run() {
                        button.toggle();
                     }
                  });
                  // Shown only when the switch really differed from the stored value, so the
                  // revert pass does not repeat the message.
                  HelperMethodUtil.showMessage(SettingsFragment.this.getResources().getString(R.string.network_problem), SettingsFragment.this.binding.rootLayout);
               }

            }
         }
      });
      // Each of these three switches saves its value locally with apply, which writes
      // asynchronously. It also sends the value to remote settings under the app-setting prefix, a
      // dot and the same key, such as prefix.sound.
      this.binding.soundSwitch.setOnCheckedChangeListener((button, isChecked) -> {
         ThemeUtils settings = ThemeUtils.getInstance(this.getContext());
         SharedPreferences.Editor editor = settings.preferences.edit();
         editor.putBoolean("sound", isChecked);
         editor.apply();
         settings.remoteSettings.update(Erudire.getInstance(), Constant.AppSetting.concat(".").concat("sound"), Boolean.valueOf(isChecked));
      });
      this.binding.autoUnlockSwitch.setOnCheckedChangeListener((button, isChecked) -> {
         ThemeUtils settings = ThemeUtils.getInstance(this.getContext());
         SharedPreferences.Editor editor = settings.preferences.edit();
         editor.putBoolean("autoUnlock", isChecked);
         editor.apply();
         settings.remoteSettings.update(Erudire.getInstance(), Constant.AppSetting.concat(".").concat("autoUnlock"), Boolean.valueOf(isChecked));
      });
      this.binding.vibrationSwitch.setOnCheckedChangeListener((button, isChecked) -> {
         ThemeUtils settings = ThemeUtils.getInstance(this.getContext());
         SharedPreferences.Editor editor = settings.preferences.edit();
         editor.putBoolean("vibration", isChecked);
         editor.apply();
         settings.remoteSettings.update(Erudire.getInstance(), Constant.AppSetting.concat(".").concat("vibration"), Boolean.valueOf(isChecked));
      });
      this.binding.notificationSettingsButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View clicked) {
            // Notification settings, feedback and help are reached by asking the shared route view
            // model to navigate to a fragment class.
            SettingsFragment.this.routeViewModel.navigate(PushNotificationSettingsFragment.class);
         }
      });
      this.binding.deleteAccountButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View clicked) {
            // StyleSpan 1 is bold. The span runs from "30" to the current end, covering "30
            // days.", and flag 33 is exclusive-exclusive, so the text appended next is not bold.
            SpannableStringBuilder message = new SpannableStringBuilder("This will permanently delete your account after 30 days.");
            StyleSpan boldSpan = new StyleSpan(1);
            int start = message.toString().indexOf("30");
            message.setSpan(boldSpan, start, message.length(), 33);
            message.append(" Any attempt to sign-in during this period will revoke your delete request");
            FragmentManager manager = SettingsFragment.this.getChildFragmentManager();
            InfoDialog.InfoDialogBuilder builder = new InfoDialog.InfoDialogBuilder();
            builder.title = "Delete Account";
            builder.buttonColor = SettingsFragment.this.getResources().getColor(R.color.red);
            InfoDialog.InfoDialogBuilder.setMessage(builder, message);
            InfoDialog.ButtonListener deleteListener = dialog -> {
               // When isActivityLoaded is false the view model shows the network problem message
               // instead of deleting; the dialog closes either way.
               if(!SettingsFragment.this.isActivityLoaded()) {
                  SettingsFragment.this.feedSettingViewModel.showError(SettingsFragment.this.getResources().getString(R.string.network_problem));
               } else {
                  SettingsFragment.this.feedSettingViewModel.deleteAccount();
               }
               dialog.dismiss();
            };
            builder.positiveText = "Delete";
            builder.positiveListener = deleteListener;
            InfoDialog.ButtonListener cancelListener = InfoDialog::dismiss;
            builder.neutralText = "Cancel";
            builder.neutralListener = cancelListener;
            InfoDialog infoDialog = StringUtils2.createDialog(builder);
            infoDialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(builder));

            try {
               infoDialog.show(manager, infoDialog.getTag());
            } catch (Exception ignored) {
               ;
            }

         }
      });
      this.binding.feedbackButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View clicked) {
            SettingsFragment.this.routeViewModel.navigate(FeedbackFragment.class);
         }
      });
      this.binding.termsButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View clicked) {
            // Terms and privacy pages open as web pages in a custom tab launched from the hosting
            // activity.
            AppUtils.openCustomTab(SettingsFragment.this.requireActivity(), Uri.parse("https://reader.example/terms-and-conditions?source=mobile_app"));
         }
      });
      this.binding.privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View clicked) {
            AppUtils.openCustomTab(SettingsFragment.this.requireActivity(), Uri.parse("https://reader.example/privacy-policy?source=mobile_app"));
         }
      });
      this.binding.helpButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View clicked) {
            SettingsFragment.this.routeViewModel.navigate(InfoPageFragment.class);
         }
      });
   }
}
