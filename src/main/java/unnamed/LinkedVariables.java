package unnamed;

import java.util.Arrays;

/**
 * The terms of one row: variable ids with their coefficients, in insertion order. Ids are resolved
 * through the config shared with the solver. A term whose coefficient reaches zero is dropped.
 */
public class LinkedVariables implements ArrayRow.Variables {
    private static final float EPSILON = 0.001f;

    private final ArrayRow row;
    private final LinearSolverConfig config;
    private int[] ids = new int[8];
    private float[] values = new float[8];
    private int count = 0;

    public LinkedVariables(ArrayRow row, LinearSolverConfig config) {
        this.row = row;
        this.config = config;
    }

    private int indexOf(SolverVariable variable) {
        for (int i = 0; i < count; i++) {
            if (ids[i] == variable.id) {
                return i;
            }
        }
        return -1;
    }

    private void removeAt(int index) {
        System.arraycopy(ids, index + 1, ids, index, count - index - 1);
        System.arraycopy(values, index + 1, values, index, count - index - 1);
        count--;
    }

    @Override
    public void clear() {
        for (int i = 0; i < count; i++) {
            config.getVariable(ids[i]).removeFromRow(row);
        }
        count = 0;
    }

    @Override
    public boolean containsVariable(SolverVariable variable) {
        return indexOf(variable) != -1;
    }

    /** Flips the sign of every coefficient. */
    @Override
    public void invalidate() {
        for (int i = 0; i < count; i++) {
            values[i] *= -1.0f;
        }
    }

    /** Removes the variable's term and returns its coefficient (0 if absent). */
    @Override
    public float removeVariableValue(SolverVariable variable, boolean removeFromDefinition) {
        int index = indexOf(variable);
        if (index == -1) {
            return 0.0f;
        }
        float value = values[index];
        removeAt(index);
        if (removeFromDefinition) {
            variable.removeFromRow(row);
        }
        return value;
    }

    @Override
    public int size() {
        return count;
    }

    /**
     * Substitutes the definition of arrayRow's subject: its term here is removed and each of
     * arrayRow's terms is added, times the removed coefficient, which is returned.
     */
    @Override
    public float useRow(ArrayRow arrayRow, boolean removeFromDefinition) {
        float value = removeVariableValue(arrayRow.variable, removeFromDefinition);
        ArrayRow.Variables definition = arrayRow.variables;
        for (int i = 0; i < definition.size(); i++) {
            putVariableAndRemove(definition.getVariableAt(i), definition.getValueAt(i) * value, removeFromDefinition);
        }
        return value;
    }

    @Override
    public SolverVariable getVariableAt(int i) {
        return config.getVariable(ids[i]);
    }

    /** Divides every coefficient by value, as the row's constant is when its subject changes. */
    @Override
    public void scaleAll(float value) {
        for (int i = 0; i < count; i++) {
            values[i] /= value;
        }
    }

    /** Sets the variable's coefficient; a zero coefficient removes the term. */
    @Override
    public void putVariable(SolverVariable variable, float value) {
        if (value == 0.0f) {
            removeVariableValue(variable, true);
            return;
        }
        int index = indexOf(variable);
        if (index != -1) {
            values[index] = value;
            return;
        }
        if (count == ids.length) {
            ids = Arrays.copyOf(ids, count * 2);
            values = Arrays.copyOf(values, count * 2);
        }
        ids[count] = variable.id;
        values[count] = value;
        count++;
        variable.addToRow(row);
    }

    /** Adds value to the variable's coefficient and removes the term when the sum is zero. */
    @Override
    public void putVariableAndRemove(SolverVariable variable, float value, boolean removeFromDefinition) {
        int index = indexOf(variable);
        if (index == -1) {
            putVariable(variable, value);
            return;
        }
        values[index] += value;
        if (values[index] > -EPSILON && values[index] < EPSILON) {
            removeAt(index);
            if (removeFromDefinition) {
                variable.removeFromRow(row);
            }
        }
    }

    @Override
    public float getValueAt(int i) {
        return values[i];
    }

    @Override
    public float getVariableValue(SolverVariable variable) {
        int index = indexOf(variable);
        return index == -1 ? 0.0f : values[index];
    }
}
