package unnamed

/**
 * An element of a declaration, as {@link ZeroLambda} takes it.
 */
interface DeclarationElement
