/*
 * Builds the help page's view in code: a padded vertical column with the help text and a feedback
 * button, wrapped in a scroll view. The button opens the feedback page through the hosting
 * activity.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.evrovan.erudirereader.R;

/**
 * The help page a dashboard host opens from the side panel's help item: a short help text and a
 * button that opens the feedback page in the same host.
 */
public class InfoPageFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 16 dp turned into pixels by the screen density; at density 2.0 that gives 32 pixels on
        // each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(requireContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(requireContext());
        text.setText(R.string.help_page_text);
        column.addView(text);
        Button feedback = new Button(requireContext());
        feedback.setText(R.string.page_feedback);
        feedback.setOnClickListener(v -> {
            // The feedback page opens only when the activity implements DashboardHost.Callback; in
            // any other activity a tap does nothing.
            if (requireActivity() instanceof DashboardHost.Callback) {
                ((DashboardHost.Callback) requireActivity()).openFragment(FeedbackFragment.class, null);
            }
        });
        column.addView(feedback);
        NestedScrollView scroll = new NestedScrollView(requireContext());
        // A NestedScrollView takes a single child, so the column carries both views and is the
        // only child added.
        scroll.addView(column);
        return scroll;
    }
}
