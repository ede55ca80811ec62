package unnamed;

import com.google.gson.internal.LinkedTreeMap;

/**
 * Supplies a LinkedTreeMap for string keys, new and empty on every call.
 */
public class LinkedTreeMapFactory implements ObjectSupplier {
    public LinkedTreeMapFactory(InstanceCreatorRegistry registry) {
    }

    @Override
    public Object construct() {
        return new LinkedTreeMap<String, Object>();
    }
}
