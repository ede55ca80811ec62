package unnamed;

import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Supplies a ConcurrentSkipListMap, new and empty on every call.
 */
public class ConcurrentNavigableMapFactory implements ObjectSupplier {
    public ConcurrentNavigableMapFactory(InstanceCreatorRegistry registry) {
    }

    @Override
    public Object construct() {
        return new ConcurrentSkipListMap<>();
    }
}
