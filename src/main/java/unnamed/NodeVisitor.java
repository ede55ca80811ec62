package unnamed;

/**
 * A node of the widget tree that takes part in a visit of its container.
 */
public interface NodeVisitor {
    void accept(VisitorContext context);
}
