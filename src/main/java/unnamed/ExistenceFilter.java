/*
 * Holds one immutable int count and prints it as ExistenceFilter{count=N}.
 */
package unnamed;

public final class ExistenceFilter {
    public final int count;

    public ExistenceFilter(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "ExistenceFilter{" + "count=" + count + '}';
    }
}
