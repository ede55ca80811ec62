package unnamed;

/**
 * Base class of the timed tasks.
 */
public abstract class nz5 {
}
