/*
 * Holds one row of a linear system, written as subject variable = constantValue plus the terms
 * kept in variables, the way toString prints it. The create methods add fixed coefficient patterns
 * to the terms. setVariable picks the subject and rescales the row by its coefficient.
 * addRowToSystem and addSingleVariable fold other rows, or variables with final values, into the
 * constant. getPivotCandidate, also reached through pickPivotFromRow, picks the most negative
 * slack or error term. All term work goes through the Variables store, so it must be set, as the
 * config constructor does, before any other method is called.
 */
package unnamed;

import java.util.ArrayList;

public class ArrayRow implements LinearSystem.SolverRowSource {
    public boolean isSimpleDefinition;
    /**
     * The subject of the row; null until setVariable picks one, and cleared again by clear and
     * copyFrom.
     */
    public SolverVariable variable = null;
    public float constantValue = 0.0f;
    public ArrayList<SolverVariable> variableList = new ArrayList<>();
    /**
     * Set once substitution leaves no terms; clear does not reset it.
     */
    public boolean solved = false;
    public Variables variables;

    /**
     * Store of the row's terms, each a variable with a float coefficient, read by position through
     * getVariableAt and getValueAt for positions below size. useRow returns the factor by which
     * the other row's constant is added to this row's constant.
     */
    public interface Variables {
        void clear();

        boolean containsVariable(SolverVariable variable);

        void invalidate();

        float removeVariableValue(SolverVariable variable, boolean removeFromDefinition);

        int size();

        float useRow(ArrayRow arrayRow, boolean removeFromDefinition);

        SolverVariable getVariableAt(int i);

        void scaleAll(float value);

        void putVariable(SolverVariable variable, float value);

        void putVariableAndRemove(SolverVariable variable, float value, boolean removeFromDefinition);

        float getValueAt(int i);

        float getVariableValue(SolverVariable variable);
    }

    /**
     * Leaves variables null, so it must be assigned before any other method is used.
     */
    public ArrayRow() {
    }

    public ArrayRow(LinearSolverConfig linearSolverConfig) {
        variables = new LinkedVariables(this, linearSolverConfig);
    }

    /**
     * A negative margin is stored as its magnitude and flips all three signs. margin = -8 gives
     * constant 8 with coefficients +1, -1, -1. With margin = 0, constantValue is left as it was, not
     * reset.
     */
    public ArrayRow createRowLowerThan(SolverVariable variable1, SolverVariable variable2, SolverVariable variable3, int margin) {
        boolean negativeMargin;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                negativeMargin = true;
            } else {
                negativeMargin = false;
            }
            constantValue = (float) margin;
        } else {
            negativeMargin = false;
        }
        if (!negativeMargin) {
            variables.putVariable(variable1, -1.0f);
            variables.putVariable(variable2, 1.0f);
            variables.putVariable(variable3, 1.0f);
        } else {
            variables.putVariable(variable1, 1.0f);
            variables.putVariable(variable2, -1.0f);
            variables.putVariable(variable3, -1.0f);
        }
        return this;
    }

    /**
     * Same as createRowLowerThan except that variable3 has the opposite sign. margin = 5 gives constant
     * 5 with -1, +1, -1.
     */
    public ArrayRow createRowGreaterThan(SolverVariable variable1, SolverVariable variable2, SolverVariable variable3, int margin) {
        boolean negativeMargin;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                negativeMargin = true;
            } else {
                negativeMargin = false;
            }
            constantValue = (float) margin;
        } else {
            negativeMargin = false;
        }
        if (!negativeMargin) {
            variables.putVariable(variable1, -1.0f);
            variables.putVariable(variable2, 1.0f);
            variables.putVariable(variable3, -1.0f);
        } else {
            variables.putVariable(variable1, 1.0f);
            variables.putVariable(variable2, -1.0f);
            variables.putVariable(variable3, 1.0f);
        }
        return this;
    }

    public ArrayRow createErrorVariables(LinearSystem linearSystem, int strength) {
        // Adds a pair of error variables of the given strength with opposite signs: +1 for the one
        // named ep and -1 for the one named em.
        variables.putVariable(linearSystem.createErrorVariable(strength, "ep"), 1.0f);
        variables.putVariable(linearSystem.createErrorVariable(strength, "em"), -1.0f);
        return this;
    }

    /**
     * Terms are 0.5*(v3+v4) - 0.5*(v1+v2) with constant -offset. For example, offset = 4 stores -4.
     */
    public ArrayRow createRowCentering(SolverVariable variable1, SolverVariable variable2, SolverVariable variable3, SolverVariable variable4, float offset) {
        variables.putVariable(variable3, 0.5f);
        variables.putVariable(variable4, 0.5f);
        variables.putVariable(variable1, -0.5f);
        variables.putVariable(variable2, -0.5f);
        constantValue = -offset;
        return this;
    }

    /**
     * Coefficients are -1, +1, ratio and -ratio, so ratio weights the second pair against the first.
     */
    public ArrayRow createRowEqualDimension(SolverVariable variable1, SolverVariable variable2, SolverVariable variable3, SolverVariable variable4, float ratio) {
        variables.putVariable(variable1, -1.0f);
        variables.putVariable(variable2, 1.0f);
        variables.putVariable(variable3, ratio);
        variables.putVariable(variable4, -ratio);
        return this;
    }

    /**
     * True when the variable appears in at most one row, zero rows included.
     */
    public final boolean isSimpleVariable(SolverVariable solverVariable) {
        return solverVariable.usageInRowCount <= 1;
    }

    /**
     * Substitutes another row into this one; for example, if useRow returns 2 and
     * row.constantValue is 3, this constant grows by 6. Unlike addSingleVariable, the row counts
     * as solved only when it has a subject and no terms remain. When removeFromDefinition is set,
     * row.variable must not be null.
     */
    public void addRowToSystem(LinearSystem linearSystem, ArrayRow row, boolean removeFromDefinition) {
        float useRow = variables.useRow(row, removeFromDefinition);
        constantValue += row.constantValue * useRow;
        if (removeFromDefinition) {
            row.variable.removeFromRow(this);
        }
        if (variable != null && variables.size() == 0) {
            solved = true;
            linearSystem.hasSimpleDefinition = true;
        }
    }

    /**
     * Folds a variable whose value is final into the constant and drops its term; a variable
     * without a final value leaves the row unchanged. The coefficient is read before the term is
     * removed, so computedValue 4 with coefficient -2 adds -8 to the constant.
     */
    public void addSingleVariable(LinearSystem linearSystem, SolverVariable solverVariable, boolean removeFromDefinition) {
        if (!solverVariable.isFinalValue) {
            return;
        }
        float variableValue = variables.getVariableValue(solverVariable);
        constantValue += solverVariable.computedValue * variableValue;
        variables.removeVariableValue(solverVariable, removeFromDefinition);
        if (removeFromDefinition) {
            solverVariable.removeFromRow(this);
        }
        if (variables.size() == 0) {
            solved = true;
            linearSystem.hasSimpleDefinition = true;
        }
    }

    /**
     * Among negative terms that are not excluded by id and are not ignore, keeps the SLACK or
     * ERROR variable with the smallest coefficient. The strict comparison keeps the first of equal
     * ones, and null is returned when none qualifies. When exclude is given, it must have room for
     * every candidate id.
     */
    public final SolverVariable getPivotCandidate(boolean exclude[], SolverVariable ignore) {
        float min = 0.0f;
        SolverVariable pivotCandidate = null;
        final int size = this.variables.size();
        for (int i = 0; i < size; ++i) {
            final float value = this.variables.getValueAt(i);
            if (value < 0.0f) {
                SolverVariable candidate = this.variables.getVariableAt(i);
                if ((exclude == null || !exclude[candidate.id]) && candidate != ignore) {
                    final SolverVariable.Type type = candidate.type;
                    if ((type == SolverVariable.Type.SLACK || type == SolverVariable.Type.ERROR) && value < min) {
                        min = value;
                        pivotCandidate = candidate;
                    }
                }
            }
        }
        return pivotCandidate;
    }

    @Override
    public SolverVariable pickPivotFromRow(LinearSystem linearSystem, boolean[] exclude) {
        return this.getPivotCandidate(exclude, null);
    }

    /**
     * Copies only when the source is an ArrayRow; any other source leaves this row untouched. The
     * subject and terms are cleared first, but constantValue is not changed, and the source's
     * subject and constant are not taken over.
     */
    public void copyFrom(LinearSystem.SolverRowSource source) {
        if (source instanceof ArrayRow) {
            final ArrayRow sourceRow = (ArrayRow) source;
            this.variable = null;
            this.variables.clear();
            for (int i = 0; i < sourceRow.variables.size(); ++i) {
                SolverVariable termVariable = sourceRow.variables.getVariableAt(i);
                float coefficient = sourceRow.variables.getValueAt(i);
                this.variables.putVariableAndRemove(termVariable, coefficient, true);
            }
        }
    }

    /**
     * Gives the variable a weight by strength: 2 gives 1000, 3 gives 1e6, 4 gives 1e9 and 5 gives
     * 1e12, while 1 or any other value gives 1.
     */
    @Override
    public void initFromPriority(SolverVariable solverVariable) {
        final int strength = solverVariable.strength;
        float weight = 1.0f;
        if (strength != 1) {
            if (strength == 2) {
                weight = 1000.0f;
            } else if (strength == 3) {
                weight = 1000000.0f;
            } else if (strength == 4) {
                weight = 1.0E9f;
            } else if (strength == 5) {
                weight = 1.0E12f;
            }
        }
        this.variables.putVariable(solverVariable, weight);
    }

    /**
     * A previous subject goes back into the terms with coefficient -1 and loses its definition id.
     * The new subject is then removed, and the constant is divided by its negated coefficient: a
     * coefficient of -2 gives divisor = 2, so a constant of 6 becomes 3. When divisor is 1, no scaling is
     * done.
     */
    public void setVariable(SolverVariable solverVariable) {
        final SolverVariable variable = this.variable;
        if (variable != null) {
            this.variables.putVariable(variable, -1.0f);
            this.variable.definitionId = -1;
            this.variable = null;
        }
        final float divisor = this.variables.removeVariableValue(solverVariable, true) * -1.0f;
        this.variable = solverVariable;
        if (divisor == 1.0f) {
            return;
        }
        this.constantValue /= divisor;
        this.variables.scaleAll(divisor);
    }

    /**
     * Resets terms, subject and constant; solved is left as it is.
     */
    @Override
    public void clear() {
        this.variables.clear();
        this.variable = null;
        this.constantValue = 0.0f;
    }

    /**
     * A row whose terms are gone but which still keeps a subject or a nonzero constant does not
     * count as empty.
     */
    @Override
    public boolean isEmpty() {
        return this.variable == null && this.constantValue == 0.0f && this.variables.size() == 0;
    }

    /**
     * Prints the subject or 0, then " = ", then the constant if it is nonzero, then each nonzero
     * term. A leading negative term gets "- " and later terms get " + " or " - ", and a
     * coefficient of magnitude 1 is printed without its number. Subject x, constant 5 and terms
     * a:-1 and b:2 give "x = 5.0 - a + 2.0 b"; no constant and no terms give "0 = 0.0".
     */
    @Override
    public String toString() {
        String result = "";
        String text = (this.variable == null) ? StringConcat.concat(result, "0") : StringConcat.builder(result).append(this.variable).toString();
        text = StringConcat.concat(text, " = ");
        boolean hasValue = false;
        if (this.constantValue != 0.0f) {
            text = StringConcat.builder(text).append(this.constantValue).toString();
            hasValue = true;
        }
        final int size = this.variables.size();
        for (int i = 0; i < size; ++i) {
            SolverVariable variableAt = this.variables.getVariableAt(i);
            if (variableAt != null) {
                float valueAt = this.variables.getValueAt(i);
                if (valueAt != 0.0f) {
                    final String name = variableAt.toString();
                    if (!hasValue) {
                        if (valueAt < 0.0f) {
                            text = StringConcat.concat(text, "- ");
                            valueAt *= -1.0f;
                        }
                    }
                    else if (valueAt > 0.0f) {
                        text = StringConcat.concat(text, " + ");
                    }
                    else {
                        text = StringConcat.concat(text, " - ");
                        valueAt *= -1.0f;
                    }
                    if (valueAt == 1.0f) {
                        text = StringConcat.concat(text, name);
                    } else {
                        text = text + valueAt + " " + name;
                    }
                    hasValue = true;
                }
            }
        }
        if (!hasValue) {
            result = StringConcat.concat(text, "0.0");
        }
        else {
            result = text;
        }
        return result;
    }

}
