package unnamed;

/** Makes the comparator a list is sorted with (TimestampComparatorProvider: oldest first). */
public interface ComparatorProvider {
    SortComparator createComparator();
}
