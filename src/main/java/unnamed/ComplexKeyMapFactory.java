package unnamed;

import java.util.LinkedHashMap;

/**
 * Supplies a LinkedHashMap, which keeps keys of any type in insertion order, new and empty on every call.
 */
public class ComplexKeyMapFactory implements ObjectSupplier {
    public ComplexKeyMapFactory(InstanceCreatorRegistry registry) {
    }

    @Override
    public Object construct() {
        return new LinkedHashMap<>();
    }
}
