package unnamed;

/**
 * Listens to the actions of a content detail page (the insight detail footer's listener slot).
 */
public interface DetailListener {
}
