package unnamed;

import java.io.Serializable;

/** A key of a {@link ListMultiMap}; serializable, as the map's serialization proxy carries it. */
public final class Key implements Serializable {
}
