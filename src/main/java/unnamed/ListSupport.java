package unnamed;

import java.util.List;

/** List types used by message fields. */
public final class ListSupport {

    private ListSupport() {}

    /** List that can hand out a modifiable copy of itself with room for more elements. */
    public interface ResizableList<E> extends List<E> {
        ResizableList<E> mutableCopyWithCapacity(int capacity);
    }
}
