/*
 * Backs one BooksModel card in a list. bind hands the book to the data binding and flushes it at
 * once, and unbind clears it. The click listener is set only once, in the constructor, and serves
 * every book the holder is later bound to.
 */
package unnamed;

import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.paths.library.review.BookReviewActivity;

/**
 * A wide book card (book_item_wide) in a book list page; a tap on the card opens the book.
 */
public class BookItemViewHolder extends BaseBindingHolder<BooksModel> {
    public final BaseFragment fragment;
    public final BookItemWideBinding binding;

    public BookItemViewHolder(BaseFragment fragment, BookItemWideBinding binding) {
        super(binding.getRoot());
        this.fragment = fragment;
        this.binding = binding;
        binding.card.setOnClickListener(v -> {
            BooksModel book = binding.book;
            // The book is read from the binding at tap time, so the tap follows rebinding. If the
            // card was unbound (book null) or the fragment has no activity, the tap does nothing.
            if (book != null && fragment.getActivity() != null)
                BookReviewActivity.openBook(fragment.requireActivity(), book.getUid(), false);
        });
    }

    @Override
    public void bind(BooksModel book) {
        binding.setBook(book);
        binding.executePendingBindings();
    }

    @Override
    public void unbind() {
        // Setting null lets the binding drop its observation of the old book.
        binding.setBook(null);
        binding.executePendingBindings();
    }
}
