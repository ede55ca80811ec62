/*
 * Shows a scrollable prompt and a single-choice chip group built from the parent fragment's chip
 * listener, which it fetches in onCreate. The sheet must therefore be shown from a fragment that
 * implements SlideInfoPanel.Callbacks, as navigateTo does through the host's child fragment
 * manager. A chip click looks the name up again by position, attaches a matching topic's image,
 * hands the chip to the listener and dismisses. Every dismissal, by a pick or otherwise, is
 * reported to the listener too.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.model.miscellaneous.RemoteTopic;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

/**
 * A sheet offering one topic to pick: its source is the {@link Listener} of the fragment that
 * opened it ({@link SlideInfoPanel.Callbacks#getSlideInfoHandle()}). Picking a topic hands it on
 * with its image and closes the sheet.
 */
public class ChipSelector extends AppDialogFragment {
    public static final String CLASS_NAME = "MCLASS_NAME";

    public SlideInfoPanel.ChipListener listener;

    /** A topic picker's source. */
    public interface Listener extends SlideInfoPanel.ChipListener {
    }

    /** Opens the picker over the host, whose listener it takes; cls names the caller. */
    public static void navigateTo(Fragment host, Class<?> cls) {
        ChipSelector selector = new ChipSelector();
        Bundle arguments = new Bundle();
        // The caller's class name travels in the arguments under CLASS_NAME; the fragment tag is
        // this class's simple name.
        arguments.putString(CLASS_NAME, cls.getName());
        selector.setArguments(arguments);
        selector.show(host.getChildFragmentManager(), ChipSelector.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentFragment() instanceof SlideInfoPanel.Callbacks) {
            listener = ((SlideInfoPanel.Callbacks) getParentFragment()).getSlideInfoHandle();
        } else {
            // Without such a parent there is no listener to build the view from, so creation fails
            // at once.
            throw new RuntimeException(getParentFragment() + " must implement " + SlideInfoPanel.Callbacks.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 16 dp in pixels, truncated: density 2.0 gives 32 and density 1.5 gives 24.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        TextView prompt = new TextView(requireContext());
        prompt.setText(listener.getPrompt());
        content.addView(prompt);

        ChipGroup chipGroup = new ChipGroup(requireContext());
        chipGroup.setSingleSelection(true);
        String current = listener.getCategory();
        List<String> names = listener.getTopicNames();
        for (int i = 0; i < names.size(); i++) {
            final int position = i;
            Chip chip = new Chip(requireContext());
            chip.setText(names.get(i));
            chip.setCheckable(true);
            // TextUtils.equals accepts nulls, so a null category leaves every chip unchecked.
            chip.setChecked(TextUtils.equals(current, names.get(i)));
            // Each chip keeps the index it was built at, and onPicked reads the names list again
            // with that index.
            chip.setOnClickListener(v -> onPicked(position));
            chipGroup.addView(chip);
        }
        content.addView(chipGroup);

        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(content);
        return scrollView;
    }

    /** Hands on the topic at position, with its image when the source knows it. */
    public void onPicked(int position) {
        String name = listener.getTopicNames().get(position);
        ChipItemModel chip = new ChipItemModel(name);
        List<RemoteTopic> topics = listener.getTopics();
        // Topics are optional. With none, or no name match, the chip goes on without an image;
        // when several topics share the name, the first one wins.
        if (topics != null) {
            for (RemoteTopic topic : topics) {
                if (TextUtils.equals(topic.getName(), name)) {
                    chip.setImage(topic.getImage());
                    break;
                }
            }
        }
        listener.onChipSelected(chip);
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // listener is set only in onCreate, and this check skips the callback when it never was.
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
