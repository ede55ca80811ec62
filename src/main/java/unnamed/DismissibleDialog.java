package unnamed;

/**
 * A shown dialog that its listeners can close.
 */
public interface DismissibleDialog extends Dismissible {
    void dismiss();
}
