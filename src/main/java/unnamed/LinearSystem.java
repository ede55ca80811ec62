package unnamed;

/**
 * The layout solver's system of rows. Variables get consecutive ids starting at 1 and are held in
 * the config that the system shares with its rows.
 */
public class LinearSystem {

    /** A row the solver can pivot on, clear and weight by a variable's strength. */
    public interface SolverRowSource {
        SolverVariable pickPivotFromRow(LinearSystem linearSystem, boolean[] exclude);

        void initFromPriority(SolverVariable solverVariable);

        void clear();

        boolean isEmpty();
    }

    public boolean hasSimpleDefinition = false;
    public final LinearSolverConfig config = new LinearSolverConfig();
    private int variablesCount = 0;

    protected SolverVariable createVariable(SolverVariable.Type type, String prefix) {
        SolverVariable variable = new SolverVariable(type, prefix);
        variable.id = ++variablesCount;
        config.register(variable);
        return variable;
    }

    public SolverVariable createErrorVariable(int strength, String prefix) {
        SolverVariable variable = createVariable(SolverVariable.Type.ERROR, prefix);
        variable.strength = strength;
        return variable;
    }
}
