package unnamed;

/**
 * A candidate that a {@link ResultFilter} accepts or not.
 */
public interface Candidate {
}
