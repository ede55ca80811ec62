/*
 * Shows a list of RespondData cards in a RecyclerView and turns the list to and from JSON strings
 * with Gson. attachTo builds the adapter, sets its holder config and installs it with a linear
 * layout manager. Items are held in one shared list that every add, remove and clear method
 * changes before notifying the view. The optional AdapterListener hears when a holder is created,
 * bound and recycled.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;
import androidx.databinding.DataBindingUtil;

public class RespondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterContract<RespondData> {

    public List<RespondData> items = new ArrayList<>();
    public AdapterListener adapterListener;
    public RespondViewHolder.ViewConfig holderListener;
    public LayoutInflater inflater;


    public RespondAdapter(Context context, AdapterListener adapterListener) {

        inflater = LayoutInflater.from(context);
        this.adapterListener = adapterListener;

    }

    /**
     * holderListener is set before the adapter is attached, so every holder created later gets it.
     */
    public static RespondAdapter attachTo(RecyclerView recyclerView, AdapterListener adapterListener, int orientation, RespondViewHolder.ViewConfig listener) {
        RespondAdapter respondAdapter = new RespondAdapter(recyclerView.getContext(), adapterListener);
        respondAdapter.holderListener= listener;
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(respondAdapter);
        return respondAdapter;
    }


    public void clearItems() {
        // The range is read before clearing, so its count is the number of items removed.
        notifyItemRangeRemoved(0, items.size());
        items.clear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The holder is assumed to be a RespondViewHolder. The listener runs after the data is bound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((RespondViewHolder) holder).bindData(items.get(position));
        if (adapterListener != null)
            adapterListener.onViewBind(holder);


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // The card is inflated through data binding without attaching it to the parent, because
        // RecyclerView adds it itself.
        RespondViewHolder holder = new RespondViewHolder(DataBindingUtil.inflate(inflater, R.layout.respond_card_layout, parent, false), holderListener,this);
        if (adapterListener != null)
            adapterListener.onViewCreated(holder);

        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only RespondViewHolder instances are unbound and reported to the listener.
        if (holder instanceof RespondViewHolder) {
            ((RespondViewHolder) holder).unbind();
            if (adapterListener != null)
                adapterListener.onViewReleased(holder);
        }
    }

    @Override
    public List<RespondData> getItems() {
        // The live list is returned, not a copy, so changes made through it send no notifications.
        return items;
    }

    public void addItemsFromJson(List<String> itemsJson) {

        // A null or empty list changes nothing and sends no notification.
        if (itemsJson != null && !itemsJson.isEmpty()) {
            List<RespondData> items = new ArrayList<>();
            Gson mapper = new Gson();

            for (String item : itemsJson) {
                // Entries that decode to null are skipped. Results go into a local list first, so
                // a parse exception leaves the adapter's items unchanged.
                RespondData respondData = mapper.fromJson(item, RespondData.class);
                if (respondData != null) {
                    items.add(respondData);
                }
            }
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /** The list becomes these items (JSON strings, as addItemsFromJson reads them). */
    public void setItems(List<String> itemsJson) {
        // The clear is always notified, so null or empty input leaves an empty, refreshed list.
        items.clear();
        notifyDataSetChanged();
        addItemsFromJson(itemsJson);
    }

    public void addItem(RespondData respondData) {
        // Null items are ignored.
        if (respondData == null) {
            return;
        }
        items.add(respondData);
        notifyItemInserted(items.size() - 1);

    }

    public List<String> toJsonStrings() {

        List<String> jsonStrings = new ArrayList<>();
        Gson mapper = new Gson();

        for (RespondData item : items) {
            // Encodes with the explicit type, giving strings that addItemsFromJson can read back.
            jsonStrings.add(mapper.toJson(item, RespondData.class));
        }

        return jsonStrings;
    }

    @Override
    public void removeItem(int position) {
        // An out-of-range position throws before any notification is sent.
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }
}
