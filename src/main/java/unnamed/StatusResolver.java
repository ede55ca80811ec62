package unnamed;

/**
 * Turns the status a download service reports for a pack into the status shown to callers.
 */
public interface StatusResolver {
    int resolve(int status, String name);
}
