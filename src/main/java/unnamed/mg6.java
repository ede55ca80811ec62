package unnamed;

/** The limits a selectable item's view is built under (SelectableItem.inflateView). */
public interface mg6 {
}
