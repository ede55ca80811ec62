/*
 * Holds mutable state for one node tied to a ConstraintWidget owner. The state lives in public
 * fields that other code reads and writes directly, with no checks.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import java.util.ArrayList;

public class DependencyNode {
    public int resolvedOffset;

    public ArrayList<ConstraintWidget> dependencies;

    public int margin;

    public int maxValue;

    public int minValue;

    public ConstraintWidget owner;

    public boolean readyToSolve;

    public int referenceCount;

    public boolean resolved;

    public ConstraintWidget start;

    public float multiplier = 0;

    public boolean strict = false;

    public int kind;

    public boolean solved;

    public boolean invalid;

    public ConstraintWidget end;

    public ConstraintWidget top;

    public ConstraintWidget bottom;

    public ConstraintWidget left;

    public ConstraintWidget right;

    /**
     * Sets only owner, kind and strict. The other fields keep Java defaults (null, 0, false), so
     * dependencies stays null until some other code assigns it.
     */
    public DependencyNode(ConstraintWidget owner, int kind, boolean strict) {
        this.owner = owner;
        this.kind = kind;
        this.strict = strict;
    }
}
