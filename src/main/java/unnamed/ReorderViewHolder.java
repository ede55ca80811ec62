package unnamed;

import android.view.View;

import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;

/**
 * A content row in the reorder sheet: shows the title; the sheet starts a drag from its handle.
 */
public class ReorderViewHolder extends BaseBindingHolder<BooksChaptersModel> {
    public final Object sheet;
    public final ReorderItemBinding binding;

    public ReorderViewHolder(Object sheet, View itemView, ReorderItemBinding binding) {
        super(itemView);
        this.sheet = sheet;
        this.binding = binding;
    }

    @Override
    public void bind(BooksChaptersModel chapter) {
        binding.titleText.setText(chapter.getTitle());
    }
}
