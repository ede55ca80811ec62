/*
 * Forwards a list item click to params.x.onClick with alertController.b and the clicked position.
 * It then calls dismiss on alertController.b unless params.H is true.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController;

public class DialogItemClickListener implements AdapterView.OnItemClickListener {

    public final AlertController.b params;
    public final AlertController alertController;

    public DialogItemClickListener(AlertController.b params, AlertController alertController) {
        this.params = params;
        this.alertController = alertController;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.x.onClick(alertController.b, position);
        if (!params.H) {
            alertController.b.dismiss();
        }
    }
}
