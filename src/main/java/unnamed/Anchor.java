package unnamed;

/**
 * One side of a widget (left, right, top, bottom or baseline): its margin and the solver variable
 * that holds its position once created.
 */
public class Anchor {
    public int margin = 0;
    public SolverVariable variable;
}
