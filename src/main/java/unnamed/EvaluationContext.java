package unnamed;

/**
 * The evaluation of a path, as the scanning tokens and the path functions see it.
 */
public class EvaluationContext extends EvalContext implements EvaluationScope {
    public final Object rootDocument;

    public EvaluationContext(PathState configuration, Object rootDocument, boolean definite, boolean forUpdate) {
        super(configuration, rootDocument, definite, forUpdate);
        this.rootDocument = rootDocument;
    }
}
