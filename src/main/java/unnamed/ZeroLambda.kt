/*
 * Function that maps any DeclarationElement to 0, ignoring its argument.
 */
package unnamed

object ZeroLambda : Function1<DeclarationElement, Int> {

  override fun invoke(it: DeclarationElement) = 0

}
