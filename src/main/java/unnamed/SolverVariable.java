package unnamed;

import java.util.ArrayList;

/**
 * A variable of the layout solver. Rows that hold it register themselves, so usageInRowCount tells
 * in how many rows it still appears; definitionId is the index of the row defining it, or -1.
 */
public class SolverVariable {

    public enum Type {
        UNRESTRICTED,
        SLACK,
        ERROR
    }

    public int id = -1;
    public int definitionId = -1;
    public int strength = 0;
    public float computedValue;
    public boolean isFinalValue = false;
    public int usageInRowCount = 0;
    public Type type;
    private final String name;
    private final ArrayList<ArrayRow> rows = new ArrayList<>();

    public SolverVariable(Type type, String name) {
        this.type = type;
        this.name = name;
    }

    public void addToRow(ArrayRow row) {
        if (!rows.contains(row)) {
            rows.add(row);
            usageInRowCount = rows.size();
        }
    }

    public void removeFromRow(ArrayRow row) {
        if (rows.remove(row)) {
            usageInRowCount = rows.size();
        }
    }

    @Override
    public String toString() {
        return name + id;
    }
}
