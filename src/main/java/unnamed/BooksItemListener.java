/*
 * Handles item events for the books list: a click fetches the book at the clicked position from
 * the owning fragment's items and passes it, with the row's image binding, to onBookClick.
 */
package unnamed;

import com.evrovan.erudirereader.model.library.remote.BooksModel;

public class BooksItemListener implements BindingListAdapter.ItemListener {
    public final BooksFragment owner;

    public BooksItemListener(BooksFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemBound(int position, Object binding) {
        ImageBinding imageBinding = (ImageBinding) binding;
    }

    @Override
    public void onItemClick(int position, Object binding) {
        ImageBinding imageBinding = (ImageBinding) binding;
        BooksModel selectedBook = (BooksModel) owner.getItems().get(position);
        owner.onBookClick(imageBinding, selectedBook);
    }
}
