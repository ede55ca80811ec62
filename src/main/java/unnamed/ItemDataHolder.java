/*
 * Click callback whose data is the book of the wrapped BookItemWideBinding, read on each getData
 * call.
 */
package unnamed;

public class ItemDataHolder extends BookClickCallback {

    public final BookItemWideBinding data;

    public ItemDataHolder(BookListFragment parentFragmnet,BookItemWideBinding binding) {
        super();
        data = binding;
    }

    @Override
    public Object getData() {
        return data.book;
    }
}
