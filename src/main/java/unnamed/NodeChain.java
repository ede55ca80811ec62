package unnamed;

/**
 * Appends tokens to a path.
 */
public interface NodeChain {
    NodeChain add(ListNode node);
}
