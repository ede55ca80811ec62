package unnamed;

import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What a single-choice topic picker does for the calls its source leaves alone: a click picks
 * the name at that place, an added name is picked, the picked names are the current one; moving,
 * removing and dismissing change nothing.
 */
public final class ChipListenerDefaults {

    private ChipListenerDefaults() {
    }

    public static void onChipClicked(SlideInfoPanel.ChipListener listener, int position) {
        List<String> names = listener.getTopicNames();
        if (position >= 0 && position < names.size()) {
            listener.onChipSelected(new ChipItemModel(names.get(position)));
        }
    }

    public static void onChipMoved(SlideInfoPanel.ChipListener listener, int from, int to) {
    }

    public static void onChipAdded(SlideInfoPanel.ChipListener listener, String title) {
        listener.onChipSelected(new ChipItemModel(title));
    }

    public static void onChipRemoved(SlideInfoPanel.ChipListener listener, String title) {
    }

    public static List<String> getSelectedChips(SlideInfoPanel.ChipListener listener) {
        String category = listener.getCategory();
        return category == null ? new ArrayList<>() : Collections.singletonList(category);
    }

    public static ChipInfo.ChipCounterInfo getCounterInfo(SlideInfoPanel.ChipListener listener) {
        return null;
    }

    public static void onDismiss(SlideInfoPanel.ChipListener listener) {
    }
}
