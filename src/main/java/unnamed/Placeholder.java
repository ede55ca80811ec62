/*
 * Empty class that declares no fields, methods or explicit constructors.
 */
package unnamed;

public class Placeholder {

}
