package unnamed;

import com.evrovan.erudirereader.model.library.remote.BooksModel;

/**
 * A wide book card of a book list (book_item_wide): its binding shows the book. The list fragment
 * sets up the card's clicks.
 */
public class BookItemViewHolder extends BaseBindingHolder<BooksModel> {
    public final BaseFragment fragment;
    public final BookItemWideBinding binding;

    public BookItemViewHolder(BaseFragment fragment, BookItemWideBinding binding) {
        super(binding.getRoot());
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void bind(BooksModel book) {
        binding.setBook(book);
        binding.executePendingBindings();
    }
}
