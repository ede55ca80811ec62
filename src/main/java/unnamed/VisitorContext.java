package unnamed;

/**
 * What a visit of the widget tree runs in: the container whose widgets are visited.
 */
public interface VisitorContext {
}
