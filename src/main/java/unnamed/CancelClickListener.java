package unnamed;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final Cancelable task;
    public CancelClickListener(Cancelable task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.cancel();
    }
}
