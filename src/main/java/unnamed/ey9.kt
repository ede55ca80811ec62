package unnamed

// A node that an element can be offered to; c() is the result an offer to it gives.
interface ey9<in E> {
    fun c(): Any
}
