package unnamed

/**
 * Common supertype of the function interfaces.
 */
interface LambdaBase<out R>
