/*
 * Appends list nodes after the node stored in the symbol node's next field, which acts as the
 * tail. Each append increments depth and returns this for chaining; next must be set before the
 * first add.
 */
package unnamed;

public class LinkedNodeAppender implements NodeChain {
    public final SymbolNode target;

    public LinkedNodeAppender(SymbolNode symbolNode) {
        this.target = symbolNode;
    }

    @Override
    public NodeChain add(ListNode listNode) {
        ListNode lastNode = this.target.next;
        lastNode.next = listNode;
        listNode.previous = lastNode;
        this.target.next = listNode;
        this.target.depth++;
        return this;
    }
}
