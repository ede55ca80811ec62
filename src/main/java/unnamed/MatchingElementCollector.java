/*
 * Reacts to nodes inserted into a tree. Each inserted ConfigElement that the evaluator matches
 * relative to root is appended to matches, while other node kinds and all removals are ignored.
 */
package unnamed;

/**
 Accumulates matching elements into the TextItemList.

 */
public class MatchingElementCollector implements PositionListener {
    public final ConfigElement root;
    public final TextItemList matches;
    public final Evaluator eval;

    public MatchingElementCollector(ConfigElement root, TextItemList matches, Evaluator eval) {
        this.root = root;
        this.matches = matches;
        this.eval = eval;
    }

    @Override
    public void onItemInserted(Node node, int dropIndex) {
        // Nodes that are not ConfigElements are skipped.
        if (node instanceof ConfigElement) {
            ConfigElement element = (ConfigElement) node;
            if (eval.matches(root, element))
                matches.add(element);
        }
    }

    @Override
    public void onItemRemoved(Node node, int index) {
    }
}
