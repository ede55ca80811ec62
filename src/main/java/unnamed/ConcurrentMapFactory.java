/*
 * Provides a new, empty ConcurrentHashMap on every construct call; the ViewContext argument is not
 * used.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("rawtypes")
public class ConcurrentMapFactory implements ObjectSupplier {
    public ConcurrentMapFactory(ViewContext context) {
    }

    @Override
    public Object construct() {
        return new ConcurrentHashMap();
    }
}
