package unnamed;

import java.util.Arrays;

/**
 * Shared by a solver and its rows: every variable the solver creates is held here under its id,
 * so rows can keep ids and look the variables up.
 */
public class LinearSolverConfig {
    private SolverVariable[] indexedVariables = new SolverVariable[32];

    public void register(SolverVariable variable) {
        if (variable.id >= indexedVariables.length) {
            indexedVariables = Arrays.copyOf(indexedVariables, Math.max(variable.id + 1, indexedVariables.length * 2));
        }
        indexedVariables[variable.id] = variable;
    }

    public SolverVariable getVariable(int id) {
        return indexedVariables[id];
    }
}
