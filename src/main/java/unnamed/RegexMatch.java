package unnamed;

/**
 * A link found in a text.
 */
public interface RegexMatch {
}
