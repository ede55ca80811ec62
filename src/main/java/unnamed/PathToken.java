package unnamed;

/**
 * A path token that evaluates against an EvalContext and reads array elements by index.
 */
public abstract class PathToken extends ListNode {

    @Override
    public abstract void evaluate(String currentPath, ComparableKey parent, Object model, EvalContext ctx);

    @Override
    public void visit(String path, ComparableKey ref, Object model, EvaluationContext context) {
        evaluate(path, ref, model, context);
    }

    public abstract String toPathString();

    @Override
    public String getPathFragment() {
        return toPathString();
    }

    /** True when every token before this one selects a single value. */
    public boolean isUpstreamDefinite() {
        for (ListNode token = previous; token != null; token = token.previous) {
            if (!token.isDefinite()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Takes element idx of the array (counted from the end when negative) and adds it to the
     * results, or hands it to the next token; an index past the end selects nothing.
     */
    public void handleArrayIndex(int idx, String currentPath, Object model, EvalContext ctx) {
        String path = currentPath + "[" + idx + "]";
        ComparableKey ref = ctx.forUpdate ? ComparableKey.forInt(model, idx) : ComparableKey.EMPTY;
        int index = idx < 0 ? ctx.configuration.jsonProvider.length(model) + idx : idx;
        Object element;
        try {
            element = ctx.configuration.jsonProvider.getArrayIndex(model, index);
        } catch (IndexOutOfBoundsException e) {
            return;
        }
        if (isLeaf()) {
            ctx.addResult(path, ref, element);
        } else {
            next().evaluate(path, ref, element, ctx);
        }
    }
}
