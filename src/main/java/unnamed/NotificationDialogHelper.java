/*
 * Builds a NotificationDialog from the content, shows it through the given fragment manager under
 * the dialog class's simple name as its tag, and returns it.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * Opens the dialog of one notification.
 */
public final class NotificationDialogHelper {

    private NotificationDialogHelper() {
    }

    public static NotificationDialog show(FragmentManager fragmentManager, NotificationDialog.Content content) {
        NotificationDialog dialog = NotificationDialog.newInstance(content);
        dialog.show(fragmentManager, NotificationDialog.class.getSimpleName());
        return dialog;
    }
}
