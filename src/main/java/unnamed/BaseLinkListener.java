package unnamed;

/**
 * The common type of the listeners that a link route reports to (LinkRouteListener).
 */
public interface BaseLinkListener {
}
