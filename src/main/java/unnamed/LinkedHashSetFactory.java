package unnamed;

import java.util.LinkedHashSet;

/**
 * LinkedHashSet ObjectSupplier.
 */
public class LinkedHashSetFactory implements ObjectSupplier {

    /**
     * Instantiates a new LinkedHashSet Factory.
     *
     * @param instantiators Instance Creators
     */
    public LinkedHashSetFactory(InstanceCreatorRegistry instantiators) {
    }

    @Override
    public Object construct() {
        // A LinkedHashSet keeps insertion order, so collected elements come back in the order they
        // were added.
        return new LinkedHashSet<>();
    }
}
