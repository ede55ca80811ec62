/*
 * Contract for a parcelable item holding a value of type S. The item gives its display name and
 * icon for a Context and says whether it expands. It accepts an id, reports collections of ids and
 * id ranges, and inflates its own view with a selection listener typed to S.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.OnSelectionChangedListener;

import java.util.Collection;

public interface SelectableItem<S> extends Parcelable {
    String getDisplayName(Context context);

    int getIconRes(Context context);

    boolean isExpandable();

    void setItemId(long itemId);

    Collection<Long> getIds();

    Collection<Pair<Long, Long>> getRanges();

    S getValue();

    View inflateView(LayoutInflater inflater, ViewGroup parent, Bundle actionHandler, CalendarConstraints itemsConfig, OnSelectionChangedListener<S> clickObserver);
}
