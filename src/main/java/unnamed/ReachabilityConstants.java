/*
 * Two-valued reachability status, either unreachable or reachable.
 */
package unnamed;

public interface ReachabilityConstants {
    public enum Reachability {
        UNREACHABLE,
        REACHABLE
    }
}
