package unnamed;

/**
 * Hands a book row's current book (get()) to the book click handling.
 */
public abstract class BookClickCallback extends Callback {
}
