/*
 * Delivers one callback for a holder and a position only after the RecyclerView has settled, and
 * reposts itself on that view until then.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class PostLayoutRunnable implements Runnable {
    public final sk.f holder;
    public final sk adapter;
    public final int position;

    public PostLayoutRunnable(sk dataMappingAdapter, sk.f holder, int position) {
        this.adapter = dataMappingAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        RecyclerView recyclerView = adapter.r;
        // The runnable gives up without reposting when the RecyclerView is missing or detached,
        // when holder.r is set, or when the position read from holder.l is -1,
        // RecyclerView.NO_POSITION.
        if (recyclerView == null || !recyclerView.isAttachedToWindow() || holder.r
            || holder.l.getAdapterPosition() == -1) {
            return;
        }
        RecyclerView.ItemAnimator animator = adapter.r.getItemAnimator();
        // If the animator is running, or any entry of adapter.p has s false, control reaches the
        // post below and the check repeats on a later frame.
        if (animator == null || !animator.isRunning()) {
            // wait until every pending animation has ended
            boolean hasPendingAnimations = false;
            int size = adapter.p.size();
            for (int i = 0; i < size; i++) {
                if (!adapter.p.get(i).s) {
                    hasPendingAnimations = true;
                    break;
                }
            }
            if (!hasPendingAnimations) {
                // position is the value captured at construction, not the holder's current adapter
                // position.
                adapter.m.b(holder.l, position);
                return;
            }
        }
        adapter.r.post(this);
    }
}
