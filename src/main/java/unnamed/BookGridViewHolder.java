package unnamed;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.model.library.remote.BooksModel;

/**
 * A book in the grid of books read: its card binding shows the book.
 */
public class BookGridViewHolder extends BaseBindingHolder<BooksModel> {
    public final ViewDataBinding binding;

    public BookGridViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(BooksModel book) {
        if (binding instanceof BookCardBinding) {
            ((BookCardBinding) binding).setBook(book);
        }
        binding.executePendingBindings();
    }
}
