package unnamed;

/**
 * A token of a compiled JSON path. Tokens are linked through next/previous; each one evaluates the
 * model it is given and hands what it selects on to the next token, or adds it to the results when
 * it is the last one.
 */
public abstract class ListNode {
    public ListNode next;
    public ListNode previous;

    public abstract void visit(String path, ComparableKey ref, Object model, EvaluationContext context);

    public void render(String path, ComparableKey ref, Object model, EvaluationContext context) {
        visit(path, ref, model, context);
    }

    public void evaluate(String path, ComparableKey ref, Object model, EvalContext context) {
        visit(path, ref, model, (EvaluationContext) context);
    }

    public abstract String getPathFragment();

    public abstract boolean isDefinite();

    public ListNode next() {
        return next;
    }

    public ListNode nextNode() {
        return next;
    }

    public boolean isLeaf() {
        return next == null;
    }

    public boolean isLast() {
        return next == null;
    }

    /** The path from this token on, for example "..[?]". */
    @Override
    public String toString() {
        return next == null ? getPathFragment() : getPathFragment() + next.toString();
    }
}
