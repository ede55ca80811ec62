package unnamed

// Base of the nodes a channel queues; PrepareOperation is an operation being prepared on a node.
open class LinkedNode {
    class PrepareOperation
}
