package unnamed;

/**
 * Access to the work names stored in the local database.
 */
public interface WorkDao {
}
