package unnamed;

import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.model.miscellaneous.RemoteTopic;

import java.util.List;

/**
 * The slide editor's info panel: what its topic picker asks of the panel, and what the editor
 * hosting the panel offers.
 */
public class SlideInfoPanel {

    /** The topic picker's source: the names to offer, the current one, and what a pick does. */
    public interface ChipListener {
        List<String> getTopicNames();

        List<RemoteTopic> getTopics();

        String getPrompt();

        String getCategory();

        void onChipSelected(ChipItemModel chipItemModel);

        void onChipClicked(int position);

        void onChipMoved(int from, int to);

        void onChipAdded(String title);

        void onChipRemoved(String title);

        List<String> getSelectedChips();

        ChipInfo.ChipCounterInfo getCounterInfo();

        void onDismiss();
    }

    /** The editor hosting the panel (the parent of the topic picker). */
    public interface Callbacks {
        ChipListener getSlideInfoHandle();

        void finishIfEmpty();
    }
}
