package unnamed;

/** Marks a list that holds primitive values without boxing them. */
public interface PrimitiveListMarker {
}
