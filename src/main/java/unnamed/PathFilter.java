package unnamed;

/**
 * A [?] filter of a path: tells whether the item in the context matches.
 */
public interface PathFilter {
    boolean apply(FilterContext context);
}
