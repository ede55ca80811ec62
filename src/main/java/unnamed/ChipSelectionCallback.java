/*
 * Sits between a chip picker sheet and the listener given to it, and passes each call and query
 * straight through to that listener. Only the removal callback does more. After the listener hears
 * the new count, the sheet's count label is updated, provided the sheet has a binding at that
 * moment.
 */
package unnamed;

import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.model.miscellaneous.RemoteTopic;

import java.util.List;

/**
 * The chip picker sheet's listener for its chip list: passes every call on to the sheet's
 * listener, and shows each new selection count (onChipRemoved) on the sheet's count label.
 */
public class ChipSelectionCallback implements ChipPickerSheet.ChipSheetListener {
    /**
     * Used only in onChipRemoved, for its binding and count label.
     */
    public final ChipPickerSheet sheet;
    public final ChipPickerSheet.ChipSheetListener listener;

    public ChipSelectionCallback(ChipPickerSheet sheet, ChipPickerSheet.ChipSheetListener listener) {
        this.sheet = sheet;
        this.listener = listener;
    }

    @Override
    public void onChipSelected(String title) {
        listener.onChipSelected(title);
    }

    @Override
    public void onChipRemoved(int count) {
        listener.onChipRemoved(count);
        // The listener is told first. The label update is skipped whenever sheet.binding is null,
        // but the listener still hears the count. For example, a count of 3 reaches the listener
        // and then shows on the label.
        if (sheet.binding != null) sheet.updateSelectedCount(sheet.binding, count);
    }

    @Override
    public void onChipMoved(int from, int to) {
        listener.onChipMoved(from, to);
    }

    @Override
    public void onChipAdded(ChipItemModel item) {
        listener.onChipAdded(item);
    }

    @Override
    public List<String> getAvailableTitles() {
        return listener.getAvailableTitles();
    }

    @Override
    public List<String> getSelectedTitles() {
        return listener.getSelectedTitles();
    }

    @Override
    public List<RemoteTopic> getRemoteTopics() {
        return listener.getRemoteTopics();
    }

    @Override
    public String getSource() {
        return listener.getSource();
    }

    @Override
    public ChipInfo.ChipCounterInfo getCounterInfo() {
        return listener.getCounterInfo();
    }

    @Override
    public String getTitle() {
        return listener.getTitle();
    }

    @Override
    public void removeChip(String title) {
        listener.removeChip(title);
    }

    @Override
    public void onDismiss() {
        listener.onDismiss();
    }
}
