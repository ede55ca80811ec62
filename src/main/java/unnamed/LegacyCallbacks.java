/*
 * Marks a deprecated alias of Callbacks that adds no members.
 */
package unnamed;

@Deprecated
public interface LegacyCallbacks extends Callbacks {
    ;
}
