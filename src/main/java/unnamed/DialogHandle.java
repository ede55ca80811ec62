package unnamed;

/**
 * The handle a custom dialog hands to its view binder and option listeners.
 */
public interface DialogHandle extends DismissibleDialog {
}
