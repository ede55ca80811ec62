/*
 * Mutable holder for two long values, start and end.
 */
package unnamed;

public class LongPair {
    public long start;

    public long end;
}
