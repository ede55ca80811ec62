/*
 * A layout-solver widget for a guideline, a zero-thickness line. It is vertical when orientation
 * is 1 and positioned by its left anchor, and horizontal when orientation is 0 and positioned by
 * its top anchor. The constructor and setOrientation reduce the widget's anchors to that single
 * anchor. addToSolver turns the settings into equations against the parent's edges, and
 * updateFromSolver reads the solved position back into x or y with the parent's full length. The
 * position comes, in priority order, from a fixed value set through setGuidePosition, a begin
 * offset, an end offset or a percent; -1 leaves the last three unset.
 */
package unnamed;

import androidx.constraintlayout.core.ArrayRow;
import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.SolverVariable;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

public class Guideline extends ConstraintWidget {

    // The single anchor of this guideline; it fills every anchor slot of the widget.
    public ConstraintAnchor anchor = mTop;

    /**
     * Set by setGuidePosition and cleared by addToSolver once the fixed value is written; while
     * set, it reports the guideline as resolved on both axes.
     */
    public boolean dirty;

    public int orientation = 0;

    public float percent = -1.0f;

    public int begin = -1;

    public int end = -1;

    public Guideline() {
        super();
        // Every slot of mListAnchors points at the same anchor, so code walking the widget's
        // anchors sees only that one.
        mAnchors.clear();
        mAnchors.add(anchor);
        int widgetsCount = mListAnchors.length;
        for (int i = 0; i < widgetsCount; i++) {
            mListAnchors[i] = anchor;
        }
    }

    @Override
    public ConstraintAnchor getAnchor(ConstraintAnchor.Type anchorType) {
        // Asking for an anchor across the guideline's axis, such as TOP on a vertical one, breaks
        // out of the switch and throws AssertionError. Center, baseline and NONE return null.
        switch (anchorType) {
            case LEFT:
            case RIGHT: {
                if (orientation == 1) {
                    return anchor;
                }
            }
            break;
            case TOP:
            case BOTTOM: {
                if (orientation == 0) {
                    return anchor;
                }
            }
            break;
            case BASELINE:
            case CENTER:
            case CENTER_X:
            case CENTER_Y:
            case NONE: {
                return null;
            }
        }
        throw new AssertionError(anchorType.name());
    }

    // Reads the solved position back into the widget's position and size.
    @Override
    public void updateFromSolver(LinearSystem system, boolean optimize) {
        // Without a parent there is nothing to measure against, so x, y and size stay as they
        // were.
        if (mParent == null) {
            return;
        }
        int position = system.getObjectVariableValue(anchor);
        // A vertical guideline spans the parent's height with zero width at x = position; a
        // horizontal one spans the width with zero height at y = position.
        if (orientation == 1) {
            mX = position;
            mY = 0;
            setHeight(mParent.getHeight());
            setWidth(0);
        } else {
            mX = 0;
            mY = position;
            setWidth(mParent.getWidth());
            setHeight(0);
        }
    }

    public void setGuidePosition(int value) {
        anchor.setFinalValue(value);
        dirty = true;
    }

    public void setOrientation(int orientation) {
        // An unchanged orientation returns early; begin, end and percent are kept across a change.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        mAnchors.clear();
        if (this.orientation == 1) {
            anchor = mLeft;
        } else {
            anchor = mTop;
        }
        mAnchors.add(anchor);
        int widgetsCount = mListAnchors.length;
        for (int i = 0; i < widgetsCount; i++) {
            mListAnchors[i] = anchor;
        }
    }

    @Override
    public boolean isResolvedHorizontally() {
        return dirty;
    }

    @Override
    public boolean allowedInBarrier() {
        return true;
    }

    @Override
    public boolean isResolvedVertically() {
        return dirty;
    }

    @Override
    public void addToSolver(LinearSystem system, boolean optimize) {
        ConstraintWidget parentWidget = (ConstraintWidgetContainer) mParent;
        if (parentWidget == null) {
            return;
        }
        ConstraintAnchor left = parentWidget.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor right = parentWidget.getAnchor(ConstraintAnchor.Type.RIGHT);
        // Index 0 of mListDimensionBehaviors is the horizontal axis and 1 the vertical. For a
        // horizontal guideline, left and right are swapped for the parent's top and bottom.
        boolean parentWrapContent = mParent != null
                && mParent.mListDimensionBehaviors[0] == DimensionBehaviour.WRAP_CONTENT;

        if (orientation == 0) {
            left = parentWidget.getAnchor(ConstraintAnchor.Type.TOP);
            right = parentWidget.getAnchor(ConstraintAnchor.Type.BOTTOM);
            parentWrapContent = mParent != null
                    && mParent.mListDimensionBehaviors[1] == DimensionBehaviour.WRAP_CONTENT;
        }

        // A fixed value is applied once: dirty is cleared below, so the next pass falls back to
        // begin, end or percent.
        if (dirty && anchor.hasFinalValue()) {
            // Static alignment...
            SolverVariable var = system.createObjectVariable(anchor);
            system.addEquality(var, anchor.getFinalValue());
            if (begin != -1) {
                if (parentWrapContent) {
                    // In a wrap-content parent the far edge is kept at or beyond the guideline, so
                    // the parent grows to include it.
                    system.addGreaterThan(system.createObjectVariable(right), var, 0, 5);
                }
            } else if (end != -1) {
                if (parentWrapContent) {
                    SolverVariable parent = system.createObjectVariable(right);
                    system.addGreaterThan(var, system.createObjectVariable(left), 0, 5);
                    system.addGreaterThan(parent, var, 0, 5);
                }
            }
            dirty = false;
        } else if (begin != -1) {
            // Guideline from the beginning of the parent
            SolverVariable var = system.createObjectVariable(anchor);
            SolverVariable parent = system.createObjectVariable(left);
            // The position equals the parent's start edge plus begin; for example, begin 40 with
            // the start at 0 puts the guideline at 40.
            system.addEquality(var, parent, begin, 8);
            if (parentWrapContent) {
                system.addGreaterThan(system.createObjectVariable(right), var, 0, 5);
            }
        } else if (end != -1) {
            // Guideline from the end of the parent
            SolverVariable var = system.createObjectVariable(anchor);
            SolverVariable parent = system.createObjectVariable(right);
            // The position equals the parent's end edge minus end; for example, end 100 with the
            // end at 1080 gives 980. In wrap content the guideline is also kept between both
            // edges.
            system.addEquality(var, parent, -end, 8);
            if (parentWrapContent) {
                system.addGreaterThan(var, system.createObjectVariable(left), 0, 5);
                system.addGreaterThan(parent, var, 0, 5);
            }
        } else if (percent != -1) {
            // Guideline defined as a percentage
            SolverVariable var = system.createObjectVariable(anchor);
            SolverVariable parent = system.createObjectVariable(right);
            float percent = this.percent;
            ArrayRow classicConstraint = system.createRow();
            // The row reads -1·var + percent·end = 0, so var is percent times the end edge's
            // position; for example, 0.25 with the end at 800 gives 200.
            classicConstraint.variables.put(var, -1.0f);
            classicConstraint.variables.put(parent, percent);
            system.addConstraint(classicConstraint);
        }
    }
}
