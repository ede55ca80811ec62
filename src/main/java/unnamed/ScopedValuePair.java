/*
 * Immutable scope entry pairing an owner with a string value.
 */
package unnamed;

public final class ScopedValuePair implements Scope.Entry {
  public final Owner owner;
  public final String value;

  public ScopedValuePair(Owner owner, String value) {
    this.owner = owner;
    this.value = value;
  }

}
