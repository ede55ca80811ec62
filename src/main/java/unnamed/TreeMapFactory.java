package unnamed;

import java.util.TreeMap;

/**
 * Supplies a TreeMap, sorted by the keys' natural order, new and empty on every call.
 */
public class TreeMapFactory implements ObjectSupplier {
    public TreeMapFactory(InstanceCreatorRegistry registry) {
    }

    @Override
    public Object construct() {
        return new TreeMap<>();
    }
}
