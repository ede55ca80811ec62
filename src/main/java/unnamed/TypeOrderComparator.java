/*
 * Orders objects by the rank TypeOrder gives them, breaking ties by fully qualified class name.
 */
package unnamed;

import java.util.Comparator;

public class TypeOrderComparator implements Comparator {

    public final TypeOrder typeOrder;

    public TypeOrderComparator(TypeOrder typeOrder) {
        this.typeOrder = typeOrder;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Ranks 1 and 3 give -2, so o1 sorts first; equal ranks give 0 and fall through.
        int typeDiff = typeOrder.getOrder(o1) - typeOrder.getOrder(o2);
        if (typeDiff != 0) {
            return typeDiff;
        } else {
            // Two objects of the same class compare equal here.
            return o1.getClass().getName().compareTo(o2.getClass().getName());
        }
    }
}
