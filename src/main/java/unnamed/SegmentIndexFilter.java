package unnamed;

import java.util.List;

/**
 * A manifest that can be copied down to some of its tracks.
 *
 * @param <T> the manifest type
 */
public interface SegmentIndexFilter<T> {

    /** Returns a copy of the manifest that holds only the given tracks. */
    T copy(List<SegmentReference> streams);
}
