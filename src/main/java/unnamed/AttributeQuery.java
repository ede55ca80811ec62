package unnamed;

/**
 * How attribute keys are compared: exactly, or ignoring case.
 */
public class AttributeQuery {
    public final boolean caseSensitive;

    public AttributeQuery(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }
}
