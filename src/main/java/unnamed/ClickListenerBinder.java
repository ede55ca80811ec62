/*
 * Adapts View.OnClickListener to ClickHandler: each instance keeps a fixed id and passes it with
 * the clicked view on every click.
 */
package unnamed;

import android.view.View;

/**将点击连同固定的 id 转发给 {@link ClickHandler}*/

public final class ClickListenerBinder implements View.OnClickListener {

    public final ClickHandler callback;
    public final int id;

    public ClickListenerBinder(ClickHandler callback, int id) {
        this.callback = callback;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // The stored id goes in as the position argument, so one handler can serve many views told
        // apart by id.
        callback.onItemClick(id, view);
    }

    /**
     * 点击事件回调
     */
    public interface ClickHandler {
        void onItemClick(int position, View view);
    }
}
