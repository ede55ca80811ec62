/*
 * Immutable holder for two strings, first and second, fixed at construction.
 */
package unnamed;

public class NamePair {
    public final String first;
    public final String second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
