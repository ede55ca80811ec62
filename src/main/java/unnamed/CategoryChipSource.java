/*
 * Supplies a chip picker sheet with the category chips of the "Insights" path and writes the
 * user's edits back to the saved interest list. Reads come from InsightCategories and UserUtils;
 * each edit loads the full interest list from UserUtils, changes it in memory and saves the whole
 * list back with saveInterests.
 */
package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.model.miscellaneous.RemoteTopic;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class CategoryChipSource implements ChipPickerSheet.ChipSheetListener {

    public final String categoryName;

    public CategoryChipSource(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public void onChipMoved(int fromPosition, int toPosition) {
        // 1. Get the interests of the right path ("Insights" categories)
        List<String> interestList = InsightCategories.getSelectedCategories();

        // 2. Fetch current total interests across all paths
        List<String> allInterests = UserUtils.getInterests();
        // removeAll drops every copy of each Insights entry, so the reordered entries are appended
        // as one block at the end, behind the other paths' interests. Example: all [A, x, B, y],
        // Insights [x, y], move 0 to 1 gives [y, x], saved as [A, B, y, x].
        allInterests.removeAll(interestList); // 3. Remove the interests of the right path

        // 4. Reorder the list
        HelperMethodUtil.moveItem(interestList, fromPosition, toPosition);

        // 5. Merge reordered list with remaining interests and save
        allInterests.addAll(interestList);
        UserUtils.saveInterests(allInterests);
    }

    @Override
    public void removeChip(String chipTitle) {

        // The title is appended, then the list is rebuilt through a LinkedHashSet, which drops
        // duplicates while keeping first-seen order; if chipTitle was already present it stays at
        // its old position and the new copy disappears.
        List<String> interests = UserUtils.getInterests();
        interests.add(chipTitle);
        Set<String> list = new LinkedHashSet<>(interests);
        interests.clear();
        interests.addAll(list);
        UserUtils.saveInterests(interests);

    }

    @Override
    public List<String> getSelectedTitles() {
        return InsightCategories.getSelectedCategories();
    }

    @Override
    public ChipInfo.ChipCounterInfo getCounterInfo() {
        return new ChipInfo.ChipCounterInfo(this.categoryName, "Insights");
    }

    @Override
    public List<RemoteTopic> getRemoteTopics() {
        return InsightCategories.getRemoteTopics();
    }

    @Override
    public void onChipSelected(String selectedTitle) {
        //Remove category preference if this category was preferred before and deleted now.
        String str = InsightCategories.getPreferredCategory(Erudire.getInstance());
        // str is checked for null first because no preferred category may be stored; the
        // preference is cleared only when it equals the title being handled.
        if (str != null && str.equals(selectedTitle)) {
            InsightCategories.setPreferredCategory(Erudire.getInstance(), null);
        }
        List<String> interests = UserUtils.getInterests();
        // List.remove(Object) removes only the first occurrence of selectedTitle.
        interests.remove(selectedTitle);
        UserUtils.saveInterests(interests);

    }

    @Override
    public List<String> getAvailableTitles() {
        return InsightCategories.getAllCategories();
    }

    @Override
    public String getSource() {
        return "Insights";
    }

    @Override
    public String getTitle() {
        return "Categories";
    }
}
