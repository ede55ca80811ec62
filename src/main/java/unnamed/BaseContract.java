package unnamed;

/**
 * Common supertype of the marker contracts; it declares no members.
 */
public interface BaseContract {
}
