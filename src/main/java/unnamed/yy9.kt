package unnamed

// The channel queue node (LinkedNode) under its minified name.
typealias yy9 = LinkedNode
