package unnamed;

/**
 * Receives the widgets gathered from a widget tree, one call per widget.
 */
public interface WidgetCallback {
    void add(LayoutWidget widget);
}
