package unnamed;

/**
 * The evaluation a path function is called from.
 */
public interface EvaluationScope {
}
