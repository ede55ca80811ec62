/*
 * Marker interface that adds no members to ViewStateBase.
 */
package unnamed;

public abstract interface ExtendedSerializer
  extends ViewStateBase
{}
