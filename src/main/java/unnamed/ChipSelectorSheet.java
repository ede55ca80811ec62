/*
 * Builds a bottom sheet of single-choice chips from a DataSource that the parent fragment provides
 * through the Host interface. The parent is looked up each time it is needed. When the parent is
 * not a Host, the sheet shows an empty padded layout and reports no dismissal. Clicking a chip
 * passes it, with its index, to the data source and then dismisses, after which the host's
 * onSheetDismissed runs.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.model.miscellaneous.RemoteTopic;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

/**
 * A sheet that picks one chip (a category) for its host fragment: the host's data source gives the
 * choices, the title and the current pick, and hears the chosen chip; the sheet closes on a pick.
 */
public class ChipSelectorSheet extends BottomSheetDialogFragment {

    public interface DataSource {
        List<String> getSuggestions();

        List<RemoteTopic> getRemoteTopics();

        String getTitle();

        String getSelected();

        void onChipSelected(ChipItemModel topic);
    }

    public interface Host {
        DataSource getChipDataSource();

        void onSheetDismissed();
    }

    public static void show(Fragment host, Class<?> hostClass) {
        // The host's class name becomes the fragment tag, and the child fragment manager makes the
        // host the parent that getSheetHost needs.
        new ChipSelectorSheet().show(host.getChildFragmentManager(), hostClass.getName());
    }

    public Host getSheetHost() {
        return getParentFragment() instanceof Host ? (Host) getParentFragment() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        Host host = getSheetHost();
        // With no host there is no data source, so the sheet stays empty rather than failing.
        if (host == null) return root;
        DataSource source = host.getChipDataSource();
        TextView title = new TextView(requireContext());
        title.setText(source.getTitle());
        root.addView(title);
        ChipGroup group = new ChipGroup(requireContext());
        group.setSingleSelection(true);
        String selected = source.getSelected();
        List<String> names = source.getSuggestions();
        for (int i = 0; i < names.size(); i++) {
            final String name = names.get(i);
            final int index = i;
            Chip chip = new Chip(requireContext());
            chip.setText(name);
            chip.setCheckable(true);
            // Only a name equal to getSelected starts checked; a null selection checks none.
            chip.setChecked(name.equals(selected));
            chip.setOnClickListener(v -> {
                // The chip is built with true and its position in the suggestion list, so the
                // third suggestion gets index 2.
                source.onChipSelected(new ChipItemModel(name, true, index));
                dismiss();
            });
            group.addView(chip);
        }
        root.addView(group);
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Host host = getSheetHost();
        if (host != null) host.onSheetDismissed();
    }
}
