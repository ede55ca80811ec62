package unnamed;

/** A pair of values, such as a selected range's start and end (SelectableItem.getRanges). */
public interface ic<F, S> {
}
