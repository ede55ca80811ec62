package unnamed;

/**
 * An element node of a markup document.
 */
public abstract class MarkupElement extends MarkupNode {
}
