package unnamed;

import android.view.View;

/**
 * A tap on one item of a list: the view tapped, its adapter position and the item's data
 * (RespondViewHolder.ViewConfig hands respond cards to it).
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T data);
}
