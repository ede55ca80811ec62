/*
 * An ArrayAdapter of dialog item labels for an AppCompat alert dialog's multi-choice list. As each
 * row view is built, it reads the dialog params' mCheckedItems flags and marks that row checked in
 * the dialog's RecycleListView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertController;

public class CheckedItemAdapter extends ArrayAdapter<CharSequence> {
    public final AlertController.AlertParams dialogBuilder;
    public final AlertController.RecycleListView listView;

    public CheckedItemAdapter(AlertController.AlertParams dialogBuilder, Context context, int resource, int textViewResourceId, CharSequence[] items, AlertController.RecycleListView recycleListView) {
        super(context, resource, textViewResourceId, items);
        this.dialogBuilder = dialogBuilder;
        this.listView = recycleListView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        boolean[] checkedItems = this.dialogBuilder.mCheckedItems;
        // Rows are only ever set checked here, never unchecked, and a null flags array leaves
        // every row untouched. The array must have an entry for every position, or indexing
        // throws.
        if (checkedItems != null && checkedItems[position]) {
            this.listView.setItemChecked(position, true);
        }
        return view;
    }
}
