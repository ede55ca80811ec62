package unnamed;

import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * What a topic provider does when the screen does not say otherwise: a tapped topic becomes the
 * picked chip, the one selected topic is the selection, and moves, additions, removals, counters
 * and dismissal change nothing.
 */
public final class TopicProviderDefaults {

    public static void onTopicClicked(TopicSelector.Provider provider, int position) {
        List<String> names = provider.getTopicNames();
        if (position < 0 || position >= names.size()) {
            return;
        }
        provider.onChipSelected(new ChipItemModel(names.get(position), true, position));
    }

    public static void onTopicMoved(TopicSelector.Provider provider, int from, int to) {
    }

    public static void onTopicAdded(TopicSelector.Provider provider, String topic) {
    }

    public static void onTopicRemoved(TopicSelector.Provider provider, String topic) {
    }

    public static List<String> getSelectedTopics(TopicSelector.Provider provider) {
        List<String> selected = new ArrayList<>();
        if (provider.getSelectedTopic() != null) {
            selected.add(provider.getSelectedTopic());
        }
        return selected;
    }

    public static ChipInfo.ChipCounterInfo getCounterInfo(TopicSelector.Provider provider) {
        return null;
    }

    public static void onDismiss(TopicSelector.Provider provider) {
    }
}
