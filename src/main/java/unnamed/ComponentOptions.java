/*
 * Exposes a set of Component items through getItems.
 */
package unnamed;

import java.util.Set;

public interface ComponentOptions {

    Set<Component> getItems();
}
