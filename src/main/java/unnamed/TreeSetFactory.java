/*
 * Returns a new, empty, naturally ordered TreeSet on every construct call.
 */
package unnamed;

import java.util.TreeSet;

public class TreeSetFactory implements ObjectSupplier {
    public TreeSetFactory(ViewContext context) {
    }

    @Override
    public Object construct() {
        return new TreeSet();
    }
}
