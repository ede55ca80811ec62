package unnamed;

import java.util.ArrayList;

/**
 * The solver the widgets' anchors are laid out with: each anchor gets one variable, and an
 * equality pins a variable to a value through the row that defines it.
 */
public class LinearSolver extends LinearSystem {
    private final ArrayList<ArrayRow> rows = new ArrayList<>();

    /** The anchor's variable, created on first use. */
    public SolverVariable createVariable(Anchor anchor) {
        if (anchor.variable == null) {
            anchor.variable = createVariable(SolverVariable.Type.UNRESTRICTED, "a");
        }
        return anchor.variable;
    }

    /** Defines variable = value, reusing the row that already defines the variable. */
    public void addEquality(SolverVariable variable, int value) {
        ArrayRow row;
        if (variable.definitionId != -1) {
            row = rows.get(variable.definitionId);
            row.variables.clear();
        } else {
            row = new ArrayRow(config);
            variable.definitionId = rows.size();
            rows.add(row);
        }
        row.variable = variable;
        row.constantValue = value;
        row.isSimpleDefinition = true;
        variable.computedValue = value;
        variable.isFinalValue = true;
    }
}
