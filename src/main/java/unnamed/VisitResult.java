/*
 * Plain constants with no fields or methods; their ordinals follow the declared order from
 * CONTINUE to STOP.
 */
package unnamed;

public enum VisitResult {

    CONTINUE,
    SKIP_CHILDREN,
    SKIP_ENTIRELY,
    REMOVE,
    STOP;

}
