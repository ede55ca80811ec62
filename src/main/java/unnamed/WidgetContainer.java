package unnamed;

/**
 * The widget that holds the others; its size and size modes bound its children's, and a visit of
 * its widgets runs in it.
 */
public class WidgetContainer extends Widget implements VisitorContext {
}
