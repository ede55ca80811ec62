package unnamed;

/**
 * Something shown that its listeners can close, such as a dialog.
 */
public interface Dismissible {
    void dismiss();
}
