/*
 * Builds the options page entirely in code, with no layout file: a padded vertical column of
 * buttons inside a scroll view. Each button hands its page class to the hosting activity, which
 * opens the page, so this fragment holds no state of its own.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.evrovan.erudirereader.R;

/**
 * The options page a dashboard host opens: one button for each of the host's option pages
 * (settings, notification settings, help, feedback), each opening that page in the same host.
 */
public class OptionsPageFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 16 dp converted to pixels, used on all four sides; at density 2.0 this gives 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(requireContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(padding, padding, padding, padding);
        // The order of these calls is the order of the buttons, top to bottom.
        addOption(column, R.string.page_settings, SettingsFragment.class);
        addOption(column, R.string.page_notification_settings, PushNotificationSettingsFragment.class);
        addOption(column, R.string.page_info, InfoPageFragment.class);
        addOption(column, R.string.page_feedback, FeedbackFragment.class);
        // Wrapping the column lets the buttons scroll when they are taller than the screen.
        NestedScrollView scroll = new NestedScrollView(requireContext());
        scroll.addView(column);
        return scroll;
    }

    private void addOption(LinearLayout column, int title, Class<? extends BaseFragment> page) {
        Button button = new Button(requireContext());
        button.setText(title);
        button.setOnClickListener(v -> {
            // The activity is checked at tap time; if it is not a DashboardHost.Callback, the tap
            // does nothing.
            if (requireActivity() instanceof DashboardHost.Callback) {
                ((DashboardHost.Callback) requireActivity()).openFragment(page, null);
            }
        });
        column.addView(button);
    }
}
