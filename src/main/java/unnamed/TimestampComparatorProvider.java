/*
 * Supplies a comparator that orders timestamped items by ascending timestamp.
 */
package unnamed;

public class TimestampComparatorProvider implements ComparatorProvider {

    @Override
    public SortComparator createComparator() {
        return new SortComparator() {

            @Override
            public int compare(Object item1, Object item2) {
                long val1 = ((TimestampStore.TimestampedItem) item1).getTimestamp();
                long val2 = ((TimestampStore.TimestampedItem) item2).getTimestamp();

                // Explicit comparisons avoid the overflow that subtracting longs could cause.
                // Items that are not TimestampedItem fail the casts above.
                if(val1 < val2){
                    return -1;
                }else if(val2 == val1){
                    return 0;
                }else{
                    return 1;
                }
            }
        };
    }
}
