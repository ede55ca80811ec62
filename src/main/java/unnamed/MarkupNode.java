package unnamed;

/**
 * A node of a markup document: it writes itself out as markup, and a clone is a deep copy.
 */
public abstract class MarkupNode implements Cloneable {
    /** This node and its children as markup text. */
    public abstract String toMarkup();

    @Override
    public MarkupNode clone() {
        try {
            return (MarkupNode) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
