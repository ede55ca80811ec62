package unnamed;

/**
 * What a query filter is applied to.
 */
public interface FilterSubject {
}
