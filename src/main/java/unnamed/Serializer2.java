package unnamed;

/** Turns values into text. */
public interface Serializer2 {
}
