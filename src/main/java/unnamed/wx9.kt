package unnamed

// The closed-channel node (ClosedChannel) under its minified name.
typealias wx9<E> = ClosedChannel<E>
