/*
 * Holds one static, mutable reference of its own type.
 */
package unnamed;

public final class SharedInstance {

  public static SharedInstance instance;

}
