package unnamed;

import java.util.ArrayList;

/**
 * Supplies an ArrayList, new and empty on every call.
 */
public class ArrayListFactory implements ObjectSupplier {
    public ArrayListFactory(InstanceCreatorRegistry registry) {
    }

    @Override
    public Object construct() {
        return new ArrayList<>();
    }
}
