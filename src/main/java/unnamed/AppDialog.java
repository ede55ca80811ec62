package unnamed;

/**
 * A sheet that shows a layout and hands itself to the layout's binder (ReviewOptions and its
 * kind): the binder can dismiss it or ask whether it is showing.
 */
public abstract class AppDialog extends AppDialogFragment implements DismissibleDialog {

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
}
