package unnamed;

/**
 * A row's click with its position and item: OnItemClickListener under the name the bookmark rows
 * use for their responds.
 */
public interface ItemActionListener<T> extends OnItemClickListener<T> {
}
