package unnamed;

/** An item an ItemController registers and keeps (AddItemTask). */
public class Item {
}
