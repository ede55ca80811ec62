package unnamed;

/**
 * Marker type of the exception filters.
 */
public interface ExceptionFilter {
}
