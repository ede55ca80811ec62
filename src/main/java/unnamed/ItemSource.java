/*
 * Abstract source that subclasses implement to supply a list of items.
 */
package unnamed;

import java.util.List;

public abstract class ItemSource {

    public abstract List<ItemModel> getItems();

}
