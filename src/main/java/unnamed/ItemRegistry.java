package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The registered items (AddItemTask registers one through ItemRegistry.register). */
public class ItemRegistry {
    public final List<Item> entries = new ArrayList<>();

    public static void register(List<Item> entries, Item item) {
        entries.add(item);
    }
}
