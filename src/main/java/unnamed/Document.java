package unnamed;

/**
 * A document shown in a view.
 */
public interface Document {
}
