/*
 * Screen for editing a dashboard item, bound to a DashboardViewModel that receives its model
 * through a sticky EventBus event posted by newInstance. After the view is created, clicks are
 * wired to an expiry date picker, an audience selector, an image chooser and save. Observers on
 * the view model's LiveData show the cover image, show messages, react to the save result and
 * track loading. A chosen image comes back through the MediaChooserListener callbacks and is
 * passed to the view model.
 */
package unnamed;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;
import com.evrovan.erudirereader.model.feed.remote.FeedDashBoardModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import androidx.lifecycle.ViewModelProvider;
import org.greenrobot.eventbus.EventBus;
import androidx.databinding.DataBindingUtil;

public class CreateItemScreen extends BaseFragment implements MediaChooserListener {
    public DashboardSettingBinding binding;
    public DashboardViewModel viewModel;

    /**
     * The model is passed through a sticky event rather than arguments; a null model is swapped
     * for an empty one so onCreate always finds a value of that type.
     */
    public static CreateItemScreen newInstance(FeedDashBoardModel feedDashBoardModel) {
        EventBus.getDefault().postSticky(feedDashBoardModel == null ? new FeedDashBoardModel() : feedDashBoardModel);
        return new CreateItemScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the sticky event posted by newInstance; sticky events stay on the bus, so a
        // recreated fragment gets the last posted model again.
        FeedDashBoardModel feedDashBoardModel = EventBus.getDefault().getStickyEvent(FeedDashBoardModel.class);
        viewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        viewModel.setModel(feedDashBoardModel);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dashboard_setting, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        OverScrollDecoratorHelper.setUpOverScroll(binding.recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        binding.expiryDateField.setOnClickListener(v -> {

            final Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);

            // No date-set listener is given; the picked date is read from the picker inside the
            // custom positive button instead.
            final DatePickerDialog dialog = new DatePickerDialog(
                    requireActivity(),
                    R.style.DialogButtonStyled,
                    null,
                    year,
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );

            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", (dialog1, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    int y = dialog.getDatePicker().getYear();
                    int month = dialog.getDatePicker().getMonth();
                    int dayOfMonth = dialog.getDatePicker().getDayOfMonth();
                    Calendar temp = Calendar.getInstance();
                    temp.set(y, month, dayOfMonth);
                    // Both bounds are inclusive of the accepted range: a date 1 day ahead is
                    // rejected as too short, 400 days ahead as too long, and 30 days ahead is
                    // stored as Unix seconds.
                    int days = DateUtils.daysBetween(DateUtils.currentDate(), temp.getTime());

                    if (days < 2) {
                        viewModel.postMessage("Minimum duration must be at least 2 days");
                    } else if (days > 365) {
                        viewModel.postMessage("Maximum duration is 1 year");
                    } else {
                        viewModel.setExpiredTimestamp(DateUtils.toUnixSeconds(temp.getTime()));
                    }

                }
            });

            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (dialog1, which) -> {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog1.dismiss();
                }
            });

            dialog.show();
        });

        binding.saveButton.setOnClickListener(v -> viewModel.saveIfValid());

        // The audience value is used as an index into the dashboardItem string array;
        // requireNonNull throws if the audience LiveData has no value yet.
        binding.audienceText.setText(getResources().getStringArray(R.array.dashboardItem)[Objects.requireNonNull(viewModel.getAudience().getValue())]);

        binding.audienceField.setOnClickListener(v -> SelectorBottomSheet.showSelector(getChildFragmentManager(), HelperMethodUtil.toArrayList(getResources().getStringArray(R.array.dashboardItem)), "Audience", new ProfileSelectorListener(this)));

        // The request code 8843 here must match the check in onMediaSelected, or the chosen image
        // is ignored.
        binding.imagePickerButton.setOnClickListener(v -> MediaChooserDialog.companion.show(getChildFragmentManager(), false, 8843));

        AvatarLoader.reset(binding.coverImage, false);

        // The event is consumed only when unhandled, and the screen closes only when the save
        // result is true.
        viewModel.getSaveResult().observe(getViewLifecycleOwner(), booleanResult -> {
            if (!booleanResult.handled) {
                if (booleanResult.getContentIfNotHandled()) {
                    requireActivity().onBackPressed();
                }
            }
        });

        viewModel.getImageUri().observe(getViewLifecycleOwner(), s -> {
            if (!TextUtils.isEmpty(s)) {
                // Posting defers the work until the view has been laid out, so its own width and
                // height are measured when used as fallbacks.
                binding.coverImage.post(() -> {
                    // A zero dimension in the view model falls back to the view's size, e.g. model
                    // width 800 and height 0 with a 450px-high view gives an aspect ratio of
                    // 800/450.
                    int width = viewModel.getWidth() == 0 ? binding.coverImage.getWidth() : viewModel.getWidth();
                    int height = viewModel.getHeight() == 0 ? binding.coverImage.getHeight() : viewModel.getHeight();
                    binding.coverImage.setAspectRatio((width * 1f) / (height * 1f));
                    AvatarLoader.load(binding.coverImage, s, width, height, true);
                });
            }
        });

        viewModel.getMessageEvent().observe(getViewLifecycleOwner(), result -> {
            if (!result.handled) {
                HelperMethodUtil.showMessage(result.getContentIfNotHandled(), binding.contentLayout);
            }
        });

        viewModel.getLoading().observe(getViewLifecycleOwner(), new SavingObserver(this));

    }

    @Override
    public void onChooserDismissed() {

    }

    @Override
    public boolean onMediaSelected(UploadResult uploadResult, int requestCode) {
        // Results for any other request code are ignored, though true is still returned.
        if (requestCode == 8843) {
            viewModel.setImage(uploadResult);
        }
        return true;
    }

    @Override
    public boolean onMediaSelectionChanged(List<UploadResult> list, int requestCode) {
        return false;
    }

    @Override
    public boolean accept(UploadResult uploadResult) {
        return true;
    }
}
