/*
 * Previews a poll in a bottom sheet built in code. show copies the title and the choice texts into
 * the fragment's arguments, and onCreateView reads them back. It stacks the question and one row
 * per choice in a vertical layout. Only the arguments carry the data, so a sheet that the fragment
 * manager recreates still shows it.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * Shows the poll being written as readers will see it: the question and its choices
 * (CreatePollFragment opens it with the view model's PollData).
 */
public class PollPreviewSheet extends BottomSheetDialogFragment {

    public static void show(FragmentManager manager, CreatePollViewModel.PollData poll) {
        Bundle arguments = new Bundle();
        arguments.putString("title", poll.getTitle());
        // The choice texts are the map's keys, in the map's iteration order; the values are not
        // shown.
        arguments.putStringArrayList("choices", new ArrayList<>(poll.getChoices().keySet()));
        PollPreviewSheet sheet = new PollPreviewSheet();
        sheet.setArguments(arguments);
        sheet.show(manager, "PollPreviewSheet");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels; for example, density 2.0 gives 32.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(requireContext());
        title.setText(requireArguments().getString("title"));
        title.setTextSize(18);
        content.addView(title);
        for (String choice : requireArguments().getStringArrayList("choices")) {
            TextView choiceView = new TextView(requireContext());
            choiceView.setText(choice);
            // Half that padding goes above and below each choice, 16 pixels at density 2.0.
            choiceView.setPadding(0, padding / 2, 0, padding / 2);
            content.addView(choiceView);
        }
        return content;
    }
}
