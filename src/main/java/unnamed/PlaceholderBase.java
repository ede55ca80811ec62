package unnamed;

/**
 * Base class of the placeholders.
 */
public class PlaceholderBase {
}
