package unnamed;

import java.util.List;

/** List of texts that can give a read-only view of itself. */
public interface LazyTextList extends List<String> {

    LazyTextList getUnmodifiableView();
}
