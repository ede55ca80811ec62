package unnamed;

/**
 * Makes an info dialog from its builder.
 */
public final class DialogFactory {
    private DialogFactory() {
    }

    public static InfoDialog create(InfoDialog.InfoDialogBuilder builder) {
        InfoDialog dialog = new InfoDialog();
        dialog.params = builder;
        return dialog;
    }
}
