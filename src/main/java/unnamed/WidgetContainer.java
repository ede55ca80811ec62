package unnamed;

/**
 * The widget that holds the others; its size and size modes bound its children's.
 */
public class WidgetContainer extends Widget {
}
