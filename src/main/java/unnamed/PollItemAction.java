/*
 * No-argument Kotlin function that kind switches between two row actions for a list adapter. Kind
 * 0 launches ItemActionCoroutine in the lifecycle scope of the adapter's owner; kind 1 passes the
 * row's item to onItemSelected. Both read the holder's current adapter position at call time and
 * return Unit without acting when that position is outside the list.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PollItemAction extends Lambda implements Function0 {
    public final Object holder;
    public final Object adapter;
    public final int kind;

    public PollItemAction(int kind, Object holder, Object adapter) {
        super(0);
        this.holder = holder;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ItemListAdapter listAdapter = (ItemListAdapter) adapter;
                int adapterPosition = ((ItemViewHolder) holder).getAdapterPosition();
                int size = listAdapter.items.size();
                // For example, position -1 (a holder no longer bound) or position 3 in a 3-item
                // list returns without acting.
                if (adapterPosition < 0 || size <= adapterPosition) {
                    return Unit.INSTANCE;
                } else {
                    LifecycleScope.from(listAdapter.ownerProvider.invoke())
                            .launch(new ItemActionCoroutine(listAdapter, adapterPosition, null));
                    return Unit.INSTANCE;
                }
            case 1:
                ItemListAdapter clickAdapter = (ItemListAdapter) adapter;
                int adapterPosition2 = ((ItemViewHolder) holder).getAdapterPosition();
                int size2 = clickAdapter.items.size();
                if (adapterPosition2 >= 0 && size2 > adapterPosition2) {
                    // The item is looked up at call time, so the current item at that position is
                    // passed even if rows moved after binding.
                    clickAdapter.onItemSelected.invoke(clickAdapter.items.get(adapterPosition2));
                }
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
