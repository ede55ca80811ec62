/*
 * Stateless singleton Consumer that turns off the publish flag on each BooksModel it receives. Any
 * other argument type fails the cast with ClassCastException.
 */
package unnamed;

import com.evrovan.erudirereader.model.library.remote.BooksModel;

public final class PublishEvent implements Consumer {

    public static final PublishEvent INSTANCE;

    @Override
    public final void accept(final Object o) {
        ((BooksModel) o).setPublish(false);
    }

    static {
        INSTANCE = new PublishEvent();
    }

    private PublishEvent() {
    }
}
