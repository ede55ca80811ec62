/*
 * A dialog button listener that stores an entry's key, type, value and date range when it is
 * built. When clicked, it passes all of them, together with its owner, to the static
 * ActionDialogOwner.onActionConfirmed.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.Date;

public class ActionDialogListener implements DialogInterface.OnClickListener {

    public final ActionDialogOwner owner;
    public final String key;
    public final LocaleProvider.EntryType type;
    public final String value;
    public final Date startDate;
    public final Date endDate;

    public ActionDialogListener(ActionDialogOwner owner, String key, LocaleProvider.EntryType type, String value, Date startDate, Date endDate) {
        this.owner = owner;
        this.key = key;
        this.type = type;
        this.value = value;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so any button this listener is attached to confirms
        // the action.
        ActionDialogOwner.onActionConfirmed(owner, key, type, value, startDate, endDate);
    }

}
