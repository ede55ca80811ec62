/*
 * Declares what a graph editor offers over nodes, links, requests and responses: walking from a
 * request to its children, edges, first and last child and parent, converting between Node,
 * Response and Source forms, resolving a source's type, testing a node's shape (leaf, root,
 * terminal, hidden, empty, linked) and creating nodes or flagged copies. No behaviour lives here;
 * implementations supply it, and it inherits PairMatcher's operations.
 */
package unnamed

interface GraphEditor : PairMatcher {
    fun childOf(index: Request2<*>): Node

    fun countOf(index: Request2<*>): Int

    fun edgeAt(
        index: Request2<*>,
        childIndex: Int,
    ): Link

    fun argumentAt(
        index: Response,
        childIndex: Int,
    ): Link

    fun firstChild(index: Request2<*>): Response

    fun lastChild(index: Request2<*>): Response

    fun portOf(link: Link): Port

    fun sourceOf(index: Link): Request2<*>

    fun describe(source: Response): Edge

    fun parentOf(source: Request2<*>): Response

    fun sameParent(index: Node, source: Node): Boolean

    fun sameNode(first: Response, second: Response): Boolean

    fun toKind(source: Response): Node

    fun toNode(source: Source): Response

    fun nameOf(index: Request2<*>): Source

    fun resolveType(source: Source): RangeSource

    fun createNode(source: Source): Response

    fun isLinked(link: Link): Boolean

    fun isEmpty(source: Node): Boolean

    fun isHidden(node: Node): Boolean

    fun isLeaf(source: Response): Boolean

    fun isRoot(source: Node): Boolean

    fun isTerminal(source: Response): Boolean

    fun hasChildren(index: Request2<*>): Boolean

    fun withFlag(
        node: Response,
        flag: Boolean,
    ): Response
}
