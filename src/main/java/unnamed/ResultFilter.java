package unnamed;

/**
 * A route handler that can tell whether it accepts a candidate.
 *
 * @param <T>
 */
public interface ResultFilter<T> extends RouteHandler<T> {

    /**
     * @param candidate The candidate to check
     * @return True if this filter accepts the candidate, false otherwise
     */
    boolean accept(Candidate candidate);

}
