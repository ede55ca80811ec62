package unnamed;

import java.util.Comparator;

/** Orders the items of a sorted list (ComparatorProvider). */
public interface SortComparator extends Comparator<Object> {
}
