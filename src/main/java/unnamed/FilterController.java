/*
 * Tracks which named items a subclass accepts and reports whether the current value matches them.
 * onItemsChanged rebuilds the selection, subscribes to the source only while something is
 * selected, then calls notifyResult. notifyResult sends the selected names to the listener as a
 * match or a mismatch.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterController<T> implements ValueListener<T> {
    public ItemSource<T> source;
    public final List<String> selectedNames = new ArrayList<>();
    public T value;
    public Listener listener;

    public abstract boolean matchesItem(NamedItem item);

    public abstract boolean matchesValue(T value);



    public FilterController(ItemSource<T> source) {
        this.source = source;
    }

    public void onItemsChanged(@NonNull List<NamedItem> items) {
        selectedNames.clear();

        for (NamedItem item : items) {
            if(matchesItem(item)) {
                selectedNames.add(item.name);
            }
        }

        // With an empty selection the controller stops listening to the source, so it gets no
        // value updates until some item matches again.
        if(selectedNames.isEmpty()) {
            source.removeListener(this);
        } else {
            source.addListener(this);
        }

        notifyResult();
    }

    public final void notifyResult() {
        // The listener must be a FilterTracker, or the casts below throw.
        if(selectedNames.isEmpty() || listener == null) {
            return;
        }

        // A null value counts as a match, so before any value arrives the selection is reported as
        // matched.
        if(value == null || matchesValue(value)) {
            ((FilterTracker) listener).onMatched(selectedNames);
        } else {
            ((FilterTracker) listener).onUnmatched(selectedNames);
        }
    }

    public interface Listener {}
}
