package unnamed;

/**
 * Where the image pipeline's pools register to be asked to give memory back when the system runs low.
 */
public interface MemoryRegistry {
}
