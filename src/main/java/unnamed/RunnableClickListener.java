package unnamed;

import android.view.View;

public final class RunnableClickListener implements View.OnClickListener {
    private final Runnable action;

    @Override
    public final void onClick(View view) {
        this.action.run();
    }

    public RunnableClickListener(Runnable action) {
        this.action = action;
    }
}
