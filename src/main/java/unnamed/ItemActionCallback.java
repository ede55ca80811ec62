package unnamed;

import android.view.View;

/**
 * Told of an action on a list row: the view tapped, the row's adapter position and the action's
 * value (ErrorViewHolder's retry passes true).
 */
public interface ItemActionCallback<T> {
    void onAction(View view, int position, T value);
}
