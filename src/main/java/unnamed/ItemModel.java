package unnamed;

/**
 * An item listed by an {@link ItemSource}.
 */
public interface ItemModel {
}
