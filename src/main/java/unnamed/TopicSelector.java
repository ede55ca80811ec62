/*
 * A bottom sheet that gets its Provider from the parent fragment, which must implement Host, and
 * builds its content in code: a title and a ChipGroup with one checkable chip per topic name. show
 * names the sheet by the host class and does nothing if a sheet with that tag is already in the
 * host's child fragment manager. Tapping a chip passes its index to provider.onTopicClicked and
 * closes the sheet. When the view is destroyed the provider's onDismiss runs; without a Host
 * parent the sheet is only an empty padded column.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.model.miscellaneous.RemoteTopic;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

/**
 * A bottom sheet that lists the topics (genres, categories) a screen offers and hands the picked
 * one back to the screen's provider.
 */
public class TopicSelector extends BottomSheetDialogFragment {

    /**
     * A screen that opens the selector: it supplies the topics and takes the pick.
     */
    public interface Host {
        Provider getProvider();
    }

    public interface Provider {
        List<RemoteTopic> getTopics();

        String getTitle();

        String getSelectedTopic();

        void onChipSelected(ChipItemModel chipItem);

        List<String> getTopicNames();

        void onTopicClicked(int position);

        void onTopicMoved(int from, int to);

        void onTopicAdded(String topic);

        void onTopicRemoved(String topic);

        List<String> getSelectedTopics();

        ChipInfo.ChipCounterInfo getCounterInfo();

        void onDismiss();
    }

    /**
     * Opens the selector over the host fragment; the class names the sheet so a second tap does
     * not stack another one.
     */
    public static void show(Fragment host, Class<?> tagClass) {
        // A host class named HomeFragment gives the tag "HomeFragmentTopicSelector", so one sheet
        // per host class is allowed.
        String tag = tagClass.getSimpleName() + "TopicSelector";
        // Looked up in the host's child fragment manager, the same one show uses, so a second call
        // while a sheet exists returns early.
        if (host.getChildFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        new TopicSelector().show(host.getChildFragmentManager(), tag);
    }

    public Provider getProvider() {
        Fragment parent = getParentFragment();
        // Null when there is no parent fragment or the parent does not implement Host.
        return parent instanceof Host ? ((Host) parent).getProvider() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Provider provider = getProvider();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = AppUtils.dpToPx(inflater.getContext(), 16);
        root.setPadding(padding, padding, padding, padding);
        // Without a provider the sheet keeps only the padded, empty column.
        if (provider == null) {
            return root;
        }
        TextView title = new TextView(inflater.getContext());
        title.setText(provider.getTitle());
        root.addView(title);
        ChipGroup chips = new ChipGroup(inflater.getContext());
        List<String> names = provider.getTopicNames();
        List<String> selected = provider.getSelectedTopics();
        for (int i = 0; i < names.size(); i++) {
            // A final copy of i, so each click listener reports its own chip's index.
            final int position = i;
            Chip chip = new Chip(inflater.getContext());
            chip.setText(names.get(i));
            chip.setCheckable(true);
            // A chip is checked when its name is in getSelectedTopics; a null list checks none,
            // and names are matched by equals, so repeated names are all checked.
            chip.setChecked(selected != null && selected.contains(names.get(i)));
            chip.setOnClickListener(v -> {
                provider.onTopicClicked(position);
                // The sheet closes right after the provider handles the tap.
                dismiss();
            });
            chips.addView(chip);
        }
        root.addView(chips);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Provider provider = getProvider();
        if (provider != null) {
            // onDestroyView also runs when the view is rebuilt, such as on a configuration change,
            // so onDismiss can fire without the user closing the sheet.
            provider.onDismiss();
        }
    }
}
