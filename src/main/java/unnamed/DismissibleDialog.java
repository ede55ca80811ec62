package unnamed;

/**
 * A shown dialog that its listeners can close.
 */
public interface DismissibleDialog {
    void dismiss();
}
