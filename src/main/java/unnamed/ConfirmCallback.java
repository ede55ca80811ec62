package unnamed;

/**
 * What a confirmation dialog reports: the user confirmed (with the item concerned) or dismissed
 * it. Both do nothing unless overridden.
 */
public abstract class ConfirmCallback {
    public void onConfirm(Object item) {
    }

    public void onDismiss() {
    }
}
