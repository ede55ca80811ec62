/*
 * Builds the info page in code rather than from a layout: a padded vertical column of text lines
 * inside a scroll view, filled once from the book held by the activity's shared
 * BookDetailViewModel. Null or empty facts are skipped by addLine, so only known facts appear, and
 * with no book the column stays empty.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.evrovan.erudirereader.model.library.remote.BooksModel;

import java.text.DateFormat;

/**
 * The book page's info page (its info button): the facts of the book the page shows, one line
 * each: creators, genre, tags, status, audience, chapters, ratings and publish date.
 */
public class BookInfoPage extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 16 dp converted to pixels; at a density of 2.0 this gives 32 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(requireContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(padding, padding, padding, padding);
        // Scoped to the activity, this is the same view model the book screen loaded; the page
        // reads it once and does not observe later changes.
        BooksModel book = new ViewModelProvider(requireActivity()).get(BookDetailViewModel.class).getBookModel();
        if (book != null) {
            addLine(column, book.getTitle());
            addLine(column, book.getCreatorsNames());
            addLine(column, book.getGenre());
            if (book.getTags() != null) addLine(column, TextUtils.join(", ", book.getTags()));
            addLine(column, book.getStringStatus());
            addLine(column, book.getStringAudience());
            // The counts are numbers, so these lines always appear, even as "0 chapters" or "0
            // ratings".
            addLine(column, book.getChapters() + " chapters");
            addLine(column, book.getRatingsCount() + " ratings");
            // Formatted with the default date style of the device's default locale.
            if (book.getPublishDate() != null) addLine(column, DateFormat.getDateInstance().format(book.getPublishDate()));
        }
        NestedScrollView scroll = new NestedScrollView(requireContext());
        scroll.addView(column);
        return scroll;
    }

    /**
     * Skips null and empty text, so a missing genre or status leaves no blank line.
     */
    private void addLine(LinearLayout column, String text) {
        if (TextUtils.isEmpty(text)) return;
        TextView line = new TextView(requireContext());
        line.setText(text);
        column.addView(line);
    }
}
