package unnamed;

/**
 * An item with an on/off status, such as a user and whether the reader follows them.
 */
public class StatusItem<T> {
    public boolean status;
    public T item;

    public StatusItem(boolean status, T item) {
        this.status = status;
        this.item = item;
    }
}
