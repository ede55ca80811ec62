/*
 * Orders PrioritizedItems by ascending priority, using the difference of the two values;
 * priorities 2 and 5 give -3, so the item with 2 comes first.
 */
package unnamed;

import java.util.Comparator;

public class PriorityComparator implements Comparator<PrioritizedItem>
{
    public PriorityComparator(Scheduler scheduler) { }
    
    @Override
    public int compare(PrioritizedItem first, PrioritizedItem second) {
        return first.getPriority() - second.getPriority();
    }
}
