package unnamed;

import java.io.Serializable;

/** A value listed under a key of a {@link ListMultiMap}; serializable, as the map's serialization proxy carries it. */
public final class Value implements Serializable {
}
