/*
 * A conditional list add whose filter yields null while predicate is active, else conditionFalse.
 */
package unnamed

class FilterIsActive(
  node: ListNode,
  next: ListNode,
  private val predicate: JobState
) : ListNode.ConditionalAdd(next) {

  public override fun filter(affected: Any): Any? {
    return if (predicate.isActive()) null else ListSymbols.conditionFalse
  }
}
