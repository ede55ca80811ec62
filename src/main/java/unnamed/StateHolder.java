/*
 * Mutable holder for one StateStore reference, null until assigned.
 */
package unnamed;

public final class StateHolder {
    public StateStore store;
}
