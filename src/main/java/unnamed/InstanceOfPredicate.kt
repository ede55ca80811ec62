/*
 * Predicate that is true only when a descriptor is a FunctionDescriptor.
 */
package unnamed

object InstanceOfPredicate : Function1<DeclarationDescriptor, Boolean> {

  override fun invoke(it: DeclarationDescriptor) = it is FunctionDescriptor

}
