/*
 * Three connectivity states, with UNKNOWN first at ordinal 0.
 */
package unnamed;

public enum NetworkStatus {
    UNKNOWN,
    ONLINE,
    OFFLINE;

    NetworkStatus() {
    }
}
