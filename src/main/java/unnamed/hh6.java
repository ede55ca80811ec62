package unnamed;

/** Told when a selectable item's value changes (SelectableItem.inflateView). */
public interface hh6<S> {
}
