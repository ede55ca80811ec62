package unnamed;

/**
 * Configuration handed to an evaluator.
 */
public interface EvaluatorConfig {
}
