package unnamed;

import android.view.View;

import com.evrovan.erudirereader.paths.library.read_books.ReadBookFragment;

/**
 * The head of the reader's chapter list (book_menu_layout): the book being read, bound to the
 * reader's view model for as long as the chapter page's view lives.
 */
public class BookMenuHolder extends BaseBindingHolder<Object> {
    public final ReadBookFragment fragment;
    public final ReadLibraryViewBinding binding;

    public BookMenuHolder(ReadBookFragment fragment, View itemView, ReadLibraryViewBinding binding) {
        super(itemView);
        this.fragment = fragment;
        this.binding = binding;
        binding.setViewModel(fragment.viewModel);
        binding.setLifecycleOwner(fragment.getViewLifecycleOwner());
    }
}
