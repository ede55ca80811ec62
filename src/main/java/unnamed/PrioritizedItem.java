package unnamed;

/**
 * An item ordered by its priority.
 */
public interface PrioritizedItem {
    int getPriority();
}
