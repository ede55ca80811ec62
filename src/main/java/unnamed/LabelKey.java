package unnamed;

/**
 * The key of a labelled value.
 */
public interface LabelKey {
}
