package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Registers items and keeps the ones it added (AddItemTask runs one addition). */
public class ItemController {
    public final ItemRegistry registry = new ItemRegistry();
    public final List<Item> addedItems = new ArrayList<>();

    /** Hands additions to its controller. */
    public static class ItemHandler {
        public final ItemController owner;

        public ItemHandler(ItemController owner) {
            this.owner = owner;
        }
    }
}
