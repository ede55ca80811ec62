package unnamed

// The collection that CollectingLambda adds each item to.
class zr9 : ArrayList<Any?>()
