/*
 * Selected genres are not stored on their own. They are the user's interests that also appear in
 * BookUtils' genre names, in interest order with repeats dropped. Each edit method loads the whole
 * interest list, changes it in memory and saves the whole list back, so genre chips and the other
 * interests share one list. The offered titles and their topics come from the book genres setting.
 */
package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.RemoteTopic;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Chip sheet listener for the "Books" path (the book genres). Every change is written back through
 * UserUtils.saveInterests.
 */
public final class BooksChipSource implements ChipPickerSheet.ChipSheetListener {

    /**
     * Passed, with the fixed source name "Books", into the counter info that the sheet shows.
     */
    public final String categoryName;

    public BooksChipSource(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public void onChipMoved(int fromPosition, int toPosition) {
        // The genres are reordered among themselves and saved after the other paths' interests.
        List<String> genres = getSelectedTitles();
        List<String> allInterests = UserUtils.getInterests();
        // Removing the genres and then appending them after the move keeps the non-genre interests
        // in their order. For example, with interests [a, G1, b, G2] and the genres reordered to
        // [G2, G1], the saved list is [a, b, G2, G1]. Positions index the list from
        // getSelectedTitles.
        allInterests.removeAll(genres);
        HelperMethodUtil.moveItem(genres, fromPosition, toPosition);
        allInterests.addAll(genres);
        UserUtils.saveInterests(allInterests);
    }

    @Override
    public void removeChip(String chipTitle) {
        // Adds the genre to the interests, once.
        List<String> interests = UserUtils.getInterests();
        interests.add(chipTitle);
        // A LinkedHashSet keeps the first occurrence of each title in order. Adding x to [x, y]
        // gives [x, y, x], which collapses back to [x, y], and any repeats already saved are
        // dropped too.
        LinkedHashSet<String> set = new LinkedHashSet<>(interests);
        interests.clear();
        interests.addAll(set);
        UserUtils.saveInterests(interests);
    }

    @Override
    public List<String> getSelectedTitles() {
        List<String> genres = BookUtils.getGenreNames();
        List<String> selected = new ArrayList<>();
        // Interests that are not book genres are skipped, and so is a second copy, so each genre
        // appears once, at its first place.
        for (String interest : UserUtils.getInterests()) {
            if (genres.contains(interest) && !selected.contains(interest)) selected.add(interest);
        }
        return selected;
    }

    @Override
    public ChipInfo.ChipCounterInfo getCounterInfo() {
        return new ChipInfo.ChipCounterInfo(this.categoryName, "Books");
    }

    @Override
    public List<RemoteTopic> getRemoteTopics() {
        return BookUtils.loadGenres();
    }

    @Override
    public void onChipSelected(String selectedTitle) {
        // A deselected genre that the books tab was filtered by stops being its filter.
        String genre = BookUtils.getSelectedGenre(Erudire.getInstance());
        // The saved filter may be null, so it is checked before equals. The interest removal below
        // runs whether or not the filter matched.
        if (genre != null && genre.equals(selectedTitle)) {
            BookUtils.saveSelectedGenre(Erudire.getInstance(), null);
        }
        List<String> interests = UserUtils.getInterests();
        // List.remove(Object) drops only the first matching entry.
        interests.remove(selectedTitle);
        UserUtils.saveInterests(interests);
    }

    @Override
    public List<String> getAvailableTitles() {
        return BookUtils.getGenreNames();
    }

    @Override
    public String getSource() {
        return "Books";
    }

    @Override
    public String getTitle() {
        return "Genres";
    }
}
