/*
 * Decides whether two Response objects count as a match for each other.
 */
package unnamed

interface PairMatcher {

    fun matches(first: Response, second: Response): Boolean
}
