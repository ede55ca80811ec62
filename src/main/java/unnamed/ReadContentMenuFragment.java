/*
 * Dialog menu shown over the book reader. It offers chapter progress, previous and next
 * navigation, edit, report, open and audio actions, and screen brightness control. It shares the
 * activity-scoped ReadLibraryViewModel with the reader. Brightness runs in one of three modes: the
 * slider value, the system's automatic mode, or the system level. The mode flags persist in
 * PreferenceStore under AUTO_BRIGHTNESS and SYSTEM_BRIGHTNESS and are reapplied each time the view
 * is created. Changing system settings needs write-settings access; without it
 * requestWriteSettings opens the system screen, and onActivityResult retries the chosen mode.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentManager;
import androidx.databinding.DataBindingUtil;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.editor.editor_fragment.EditorFragment;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.paths.library.read_books.ReadBookActivity;
import com.evrovan.erudirereader.paths.library.read_books.ReadLibraryViewModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ReadContentMenuFragment extends AppDialogFragment {
    /**
     * Set in onCreateView; until then it is null, which bindChapter checks for.
     */
    public ReadContentMenuBinding binding;

    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance the reader
     * activity and its other fragments see.
     */
    public ReadLibraryViewModel viewModel;

    /**
     * Remembers which mode to enable once the permission screen returns, since the result arrives
     * in onActivityResult.
     */
    private boolean pendingAutoBrightness;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.viewModel = new ViewModelProvider(requireActivity()).get(ReadLibraryViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the dialog fragment attaches the returned root itself.
        ReadContentMenuBinding readContentMenuBinding = (ReadContentMenuBinding) DataBindingUtil.inflate(layoutInflater, R.layout.read_content_menu, viewGroup, false);
        this.binding = readContentMenuBinding;
        return readContentMenuBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.binding.setViewModel(this.viewModel);
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        // 33 is View.FOCUS_UP, so the menu opens scrolled to the top.
        this.binding.scrollView.fullScroll(33);
        this.viewModel.setMenuShown(true);
        this.viewModel.setControlsHidden(false);
        this.binding.bookTitleText.setSelected(true);
        RecyclerViewUtils.setup(this.binding.chapterList);
        // Swallow clicks so they do not reach the views behind the menu.
        this.binding.menuContainer.setOnClickListener(v -> {
        });
        this.binding.chapterSeekBar.setOnSeekBarChangeListener(new ProgressListenerOne(this));
        this.binding.brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        // Clicking while the box is unchecked turns automatic brightness on; clicking while it is
        // checked turns it off.
        this.binding.autoBrightnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ReadContentMenuFragment.this.binding.autoBrightnessCheckBox.isChecked()) {
                    ReadContentMenuFragment.this.setAutoBrightness(true);
                } else {
                    ReadContentMenuFragment.this.setAutoBrightness(false);
                }
            }
        });
        this.binding.systemBrightnessSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A switch toggles before its click listener runs, so isChecked already gives the
                // new state.
                if (ReadContentMenuFragment.this.binding.systemBrightnessSwitch.isChecked()) {
                    ReadContentMenuFragment.this.setSystemBrightness(true);
                } else {
                    ReadContentMenuFragment.this.setSystemBrightness(false);
                }
            }
        });
        this.binding.previousChapterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bindChapter refreshes the texts even for a locked chapter, while applyModelLock
                // opens it only when it can be viewed.
                ReadContentMenuFragment.this.bindChapter(ReadContentMenuFragment.this.viewModel.getPreviousChapter());
                ReadContentMenuFragment.this.applyModelLock(ReadContentMenuFragment.this.viewModel.getPreviousChapter());
                HelperMethodUtil.onChapterNavigation(v.getContext());
            }
        });
        this.binding.nextChapterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadContentMenuFragment.this.bindChapter(ReadContentMenuFragment.this.viewModel.getNextChapter());
                ReadContentMenuFragment.this.applyModelLock(ReadContentMenuFragment.this.viewModel.getNextChapter());
                HelperMethodUtil.onChapterNavigation(v.getContext());
            }
        });
        this.binding.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requireParentFragment throws unless this menu was shown from a fragment, so the
                // editor and report dialogs depend on that host.
                EditorFragment.open(ReadContentMenuFragment.this.viewModel.getCurrentChapterValue(), ReadContentMenuFragment.this.requireParentFragment().getChildFragmentManager());
                ReadContentMenuFragment.this.dismiss();
            }
        });
        this.binding.openChapterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadContentMenuFragment.this.viewModel.navigateTo((Object) ReadContentMenuFragment.this.viewModel.getCurrentChapterValue());
                ReadContentMenuFragment.this.dismiss();
            }
        });
        this.binding.reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle arguments = ReportDialog.createArguments(ReadContentMenuFragment.this.viewModel.getCurrentChapterValue());
                ReportDialog reportDialog = new ReportDialog();
                reportDialog.setArguments(arguments);
                reportDialog.show(ReadContentMenuFragment.this.requireParentFragment().getChildFragmentManager(), "ReportDialog");
                ReadContentMenuFragment.this.dismiss();
            }
        });
        this.binding.brightnessDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ReadContentMenuFragment.this.binding.brightnessSeekBar.isEnabled()) {
                    SeekBar seekBar = ReadContentMenuFragment.this.binding.brightnessSeekBar;
                    // Steps of 50 clamped at 0, so a progress of 30 drops to 0; the slider is
                    // disabled in the automatic and system modes, so these buttons do nothing
                    // there.
                    seekBar.setProgress(Math.max(seekBar.getProgress() - 50, 0));
                }
            }
        });
        this.binding.brightnessUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ReadContentMenuFragment.this.binding.brightnessSeekBar.isEnabled()) {
                    SeekBar seekBar = ReadContentMenuFragment.this.binding.brightnessSeekBar;
                    // Clamped at the slider maximum, so a progress near the top stops at getMax().
                    seekBar.setProgress(Math.min(seekBar.getProgress() + 50, ReadContentMenuFragment.this.binding.brightnessSeekBar.getMax()));
                }
            }
        });
        this.binding.audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With any other host activity the click is ignored and the menu stays open.
                if (ReadContentMenuFragment.this.getBaseActivity() instanceof ReadBookActivity) {
                    ((ReadBookActivity) ReadContentMenuFragment.this.getBaseActivity()).getAudioPlayer().show(true);
                    ReadContentMenuFragment.this.dismiss();
                }
            }
        });
        this.viewModel.getLoadingDialogEvent().observe(getViewLifecycleOwner(), state -> {
            boolean firstFlag = (Boolean) state.first;
            boolean fourthFlag = (Boolean) state.fourth;
            // 8 is View.GONE and 0 is View.VISIBLE, so the chapter actions hide while either the
            // first or the fourth flag is true.
            this.binding.chapterActions.setVisibility(firstFlag || fourthFlag ? 8 : 0);
        });
        // The current chapter is bound before brightness is restored, and both run each time the
        // view is created.
        bindChapter(this.viewModel.getCurrentChapterValue());
        applyBrightnessSettings();
    }

    public static void showDialog(FragmentManager dialogManager) {
        String simpleName = ReadContentMenuFragment.class.getSimpleName();
        // The tag lookup keeps a second menu from stacking on top of an open one.
        if (dialogManager.findFragmentByTag(simpleName) == null) {
            new ReadContentMenuFragment().show(dialogManager, ReadContentMenuFragment.class.getSimpleName());
        }
    }

    /**
     * Fills the chapter row, but only when the chapter is in the view model's list and
     * getLastReadTime() is positive; otherwise the views keep their earlier contents. The progress
     * is chapterNumber / lastReadTime × 100. For chapter 3 with lastReadTime 12, the seek bar gets
     * 25 and the text reads "Ch. 3/12 (25.0%)". For 1/3, the 33.33… is formatted as "33.3".
     */
    public final void bindChapter(BooksChaptersModel booksChaptersModel) {
        ReadContentMenuBinding readContentMenuBinding = this.binding;
        if (readContentMenuBinding != null) {
            boolean locked = !AppUtils.canViewModel(booksChaptersModel, readContentMenuBinding.getRoot().getContext());
            int chapterNumber = this.viewModel.getChapters().indexOf(booksChaptersModel) + 1;
            long lastReadTime = this.viewModel.getLastReadTime();
            if (chapterNumber > 0 && lastReadTime > 0) {
                float f = chapterNumber / (lastReadTime * 1.0f) * 100.0f;
                this.binding.chapterSeekBar.setProgress((int) f);
                // Locale.ROOT fixes the decimal separator as '.', which Double.parseDouble
                // requires; a locale using ',' would make parsing fail.
                this.binding.chapterInfoText.setText(new SpannableStringBuilder("Ch. ").append(String.valueOf(chapterNumber).concat("/").concat(String.valueOf(lastReadTime))).append(" (").append(String.valueOf(Double.parseDouble(new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(f)))).append("%").append(")   "));
                this.binding.chapterInfoText.setDrawableTopVectorId(locked ? R.drawable.ic_lock_outline_grey_500_24dp : R.drawable.ic_outline_lock_open_24);
                this.binding.chapterTitleText.setText(booksChaptersModel.getTitle());
                // The publish date is used when present, otherwise the model's timestamp; comics
                // say "Composed" instead of "Written".
                this.binding.chapterAuthorText.setText(new SpannableStringBuilder(this.viewModel.getReadingContext().book.isComic() ? "Composed" : "Written").append(" ").append(DateUtils.getInstanceAt(booksChaptersModel.getPublishDate() == null ? booksChaptersModel.getTimestamp() : booksChaptersModel.getPublishDate()).formatRelativeTime()).append(" by ").append(AppUtils.boldSpannable(booksChaptersModel.getUsername())));
                HelperMethodUtil.onChapterBound(this.binding.getRoot().getContext(), 2);
            }
        }
    }

    /**
     * With access, system mode applies the system level. Turning it off restores the slider value,
     * with a minimum of 20. Either way, auto is cleared, and the auto button and slider stay
     * disabled while system mode is on. Without access, the permission screen opens and the switch
     * is reset to off until onActivityResult retries.
     */
    public final void setSystemBrightness(boolean enabled) {
        if (canWriteSettings(getBaseActivity())) {
            // getSystemBrightness also switches the device to manual brightness mode as a side
            // effect.
            applyBrightness(getBaseActivity(), enabled ? getSystemBrightness(getBaseActivity()) : getBrightnessProgress(), false);
            this.binding.autoBrightnessCheckBox.setChecked(false);
            this.binding.autoBrightnessButton.setEnabled(!enabled);
            this.binding.brightnessSeekBar.setEnabled(!enabled);
            PreferenceStore systemPrefs = PreferenceStore.getInstance(getBaseActivity());
            systemPrefs.editor.putBoolean("SYSTEM_BRIGHTNESS", enabled);
            systemPrefs.editor.apply();
            PreferenceStore autoPrefs = PreferenceStore.getInstance(getBaseActivity());
            autoPrefs.editor.putBoolean("AUTO_BRIGHTNESS", false);
            autoPrefs.editor.apply();
            return;
        }
        requestWriteSettings(false);
        this.binding.autoBrightnessCheckBox.setChecked(!enabled);
        this.binding.systemBrightnessSwitch.setChecked(false);
    }

    /**
     * Applies or clears the automatic mode. It updates the checkbox and disables the slider and
     * system switch while automatic mode is on. It persists AUTO_BRIGHTNESS and clears
     * SYSTEM_BRIGHTNESS. Without access, the checkbox is reverted and the permission screen is
     * requested with the auto flag.
     */
    public final void setAutoBrightness(boolean enabled) {
        if (canWriteSettings(getBaseActivity())) {
            this.binding.autoBrightnessCheckBox.setChecked(enabled);
            this.binding.brightnessSeekBar.setEnabled(!enabled);
            this.binding.systemBrightnessSwitch.setEnabled(!enabled);
            applyBrightness(getBaseActivity(), enabled ? getSystemBrightness(getBaseActivity()) : getBrightnessProgress(), false);
            BaseActivity baseActivity = getBaseActivity();
            if (canWriteSettings(baseActivity)) {
                // Writes 1 (automatic) or 0 (manual) into screen_brightness_mode, after
                // getSystemBrightness has switched it to manual to read the level.
                Settings.System.putInt(baseActivity.getContentResolver(), "screen_brightness_mode", enabled ? 1 : 0);
            }
            PreferenceStore autoPrefs = PreferenceStore.getInstance(getBaseActivity());
            autoPrefs.editor.putBoolean("AUTO_BRIGHTNESS", enabled);
            autoPrefs.editor.apply();
            PreferenceStore systemPrefs = PreferenceStore.getInstance(getBaseActivity());
            systemPrefs.editor.putBoolean("SYSTEM_BRIGHTNESS", false);
            systemPrefs.editor.apply();
            return;
        }
        requestWriteSettings(true);
        this.binding.autoBrightnessCheckBox.setChecked(!enabled);
    }

    public final void requestWriteSettings(boolean autoBrightness) {
        // Below Android M, canWriteSettings returns true, so callers never get here on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            intent.putExtra("AUTO_BRIGHTNESS", autoBrightness);
            this.pendingAutoBrightness = autoBrightness;
            // Request code 3 is the one onActivityResult checks.
            startActivityForResult(intent, 3);
        }
    }

    /**
     * Restores the saved mode. Auto wins over system, and the stored APP_BRIGHTNESS level, 20 by
     * default, applies only when both flags are false. With AUTO_BRIGHTNESS true and
     * SYSTEM_BRIGHTNESS true, only setAutoBrightness runs, yet the switch still shows checked.
     */
    public void applyBrightnessSettings() {
        int appBrightness = PreferenceStore.getInstance(getBaseActivity()).preferences.getInt("APP_BRIGHTNESS", 20);
        boolean autoBrightness = PreferenceStore.getInstance(getBaseActivity()).preferences.getBoolean("AUTO_BRIGHTNESS", false);
        boolean systemBrightness = PreferenceStore.getInstance(getBaseActivity()).preferences.getBoolean("SYSTEM_BRIGHTNESS", false);
        if (autoBrightness) {
            setAutoBrightness(true);
        }
        if (systemBrightness && !autoBrightness) {
            setSystemBrightness(true);
        }
        if (!autoBrightness && !systemBrightness) {
            applyBrightness(getBaseActivity(), appBrightness, true);
        }
        this.binding.systemBrightnessSwitch.setChecked(systemBrightness);
    }

    public void applyBrightness(BaseActivity activityContext, double brightness, boolean updateProgress) {
        setWindowBrightness(activityContext, brightness);
        // Only the restore path passes true. Mode changes leave the slider alone, and a level of 0
        // never moves it.
        if (brightness > 0.0d && updateProgress) {
            this.binding.brightnessSeekBar.setProgress((int) brightness);
        }
    }

    /**
     * Maps a 0–255 level to the window's 0–1 scale, so 128 gives about 0.502. Zero or less becomes
     * -1, BRIGHTNESS_OVERRIDE_NONE, which makes the window follow the system level.
     */
    public static void setWindowBrightness(BaseActivity activity, double screenBrightness) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        if (screenBrightness > 0.0d) {
            attributes.screenBrightness = ((float) screenBrightness) / 255.0f;
        } else {
            attributes.screenBrightness = -1.0f;
        }
        activity.getWindow().setAttributes(attributes);
    }

    public static boolean canWriteSettings(BaseActivity activity) {
        // Before Android M the permission is granted at install, so no runtime check is needed.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Settings.System.canWrite(activity) : true;
    }

    /**
     * Returns 0 when access is missing or the setting is absent; setWindowBrightness turns 0 into
     * following the system. The mode is set to manual before the level is read.
     */
    public static int getSystemBrightness(BaseActivity activity) {
        if (!canWriteSettings(activity)) {
            return 0;
        }
        Settings.System.putInt(activity.getContentResolver(), "screen_brightness_mode", 0);
        try {
            return Settings.System.getInt(activity.getContentResolver(), "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final int getBrightnessProgress() {
        // Puts a floor of 20 under the slider value, so a progress of 5 yields 20 while 100 stays
        // 100.
        return this.binding.brightnessSeekBar.getProgress() >= 20 ? this.binding.brightnessSeekBar.getProgress() : 20;
    }

    public static BaseActivity getActivity(ReadContentMenuFragment readContentMenuFragment) {
        return readContentMenuFragment.getBaseActivity();
    }

    public final BaseActivity getBaseActivity() {
        // requireContext throws once the fragment is detached, and the cast fails if the found
        // activity is not a BaseActivity.
        return (BaseActivity) HelperMethodUtil.findActivity(requireContext());
    }

    public static void setModel(ReadContentMenuFragment readContentMenuFragment, BooksChaptersModel booksChaptersModel) {
        readContentMenuFragment.applyModelLock(booksChaptersModel);
    }

    public final void applyModelLock(BooksChaptersModel booksChaptersModel) {
        // Locked chapters are never opened from here; bindChapter only shows their lock icon.
        if (AppUtils.canViewModel(booksChaptersModel, this.binding.getRoot().getContext())) {
            this.viewModel.selectAndOpenChapter(booksChaptersModel, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches requestWriteSettings; the flag stored there chooses which mode to
        // enable once access is granted.
        if (requestCode == 3 && canWriteSettings(getBaseActivity())) {
            if (this.pendingAutoBrightness) {
                setAutoBrightness(true);
            } else {
                setSystemBrightness(true);
            }
        }
    }
}
