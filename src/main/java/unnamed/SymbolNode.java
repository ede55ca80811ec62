/*
 * Path node for a single-character symbol that always reports itself as definite and as a leaf. On
 * visit, the last node adds a result under its symbol. Otherwise it hands the symbol, mode and
 * value on to the next node's render.
 */
package unnamed;

public class SymbolNode extends ListNode {
    public ListNode next;
    public final String symbol;
    public int depth;

    /**
     * A new node links to itself and starts at depth 1.
     */
    public SymbolNode(char symbol) {
        this.symbol = Character.toString(symbol);
        next = this;
        depth = 1;
    }

    @Override
    public void visit(String sym, ComparableKey escaperMode, Object newValue, EvaluationContext context) {
        if (isLast()) {
            // Unless the context is collecting for an update, the mode is replaced with
            // ComparableKey.EMPTY before the result is added.
            if (!context.forUpdate) {
                escaperMode = ComparableKey.EMPTY;
            }
            context.addResult(symbol, escaperMode, newValue);
        } else {
            nextNode().render(symbol, escaperMode, newValue, context);
        }
    }

    @Override
    public String getPathFragment() {
        return symbol;
    }

    @Override
    public boolean isDefinite() {
        return true;
    }

    @Override
    public boolean isLeaf() {
        return true;
    }
}
