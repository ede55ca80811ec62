/*
 * Empty marker interface, marked deprecated, that declares no methods for implementers to provide.
 */
package unnamed;

@Deprecated
public interface BaseListener {
}
