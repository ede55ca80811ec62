package unnamed;

import android.content.Context;

import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;

/**
 * The comment sort chosen in the sort sheet (oldest, recent, popular) reloads the list in that
 * order.
 */
public class SortSelectionListener implements SelectorBottomSheet.OnSelectionListener {

    public final CommentBuilder<?> builder;

    public SortSelectionListener(CommentBuilder<?> builder) {
        this.builder = builder;
    }

    @Override
    public int indexOf2(String entry) {
        return builder.viewModel.getSortOption();
    }

    @Override
    public void onSelected(Context context, String id, int position, String entry) {
        builder.viewModel.changeSortOption(position);
    }
}
