/*
 * Empty abstract class, generic over a containing message type and a value type.
 */
package unnamed;

public abstract class GeneratedExtension<ContainingType extends ContainingMessage, Type> {}
