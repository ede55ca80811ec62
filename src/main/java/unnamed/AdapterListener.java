package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hears a list's rows as the adapter creates, binds, attaches, detaches and releases them, to
 * style or wire a row from outside the adapter. Each step does nothing unless overridden.
 */
public interface AdapterListener {

    default void onViewCreated(RecyclerView.ViewHolder holder) {
    }

    default void onViewBind(RecyclerView.ViewHolder holder) {
    }

    default void onViewAttached(RecyclerView.ViewHolder holder) {
    }

    default void onViewDetached(RecyclerView.ViewHolder holder) {
    }

    default void onViewReleased(RecyclerView.ViewHolder holder) {
    }
}
