/*
 * Shows a list of UploadResult items as square thumbnails in a RecyclerView, with images loaded
 * through Glide bound to the fragment. submitList replaces the whole list and addItem appends one
 * item, and both then pass each new item to onItemRefresh. Framing comes from isSelected: an item
 * chosen with selectItem takes precedence, otherwise the selectionCheck callback decides, and
 * nothing is framed when showSelection is false. A tap looks up the item at the holder's current
 * adapter position and hands it to onItemClick.
 */
package unnamed;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The slide editor's strip of picked media: one thumbnail per item, the current page's item
 * framed. A tap hands the item on; refreshing an item tells the host, which may select it again.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {
    public final Fragment fragment;
    public final Function0<Boolean> dragEnabled;
    public final Function0<Boolean> removable;
    public final boolean showSelection;
    public final List<UploadResult> items = new ArrayList<>();
    public Function1<UploadResult, Unit> onItemClick;
    public Function1<UploadResult, Boolean> selectionCheck;
    public Function1<UploadResult, Unit> onItemRefresh;
    /**
     * isSelected matches this by identity with ==, so an equal but distinct object is not framed.
     */
    public UploadResult selectedItem;

    public ThumbnailAdapter(Fragment fragment, Function0<Boolean> dragEnabled, Function0<Boolean> removable,
                            boolean showSelection) {
        this.fragment = fragment;
        this.dragEnabled = dragEnabled;
        this.removable = removable;
        this.showSelection = showSelection;
    }

    public void setOnItemClick(Function1<UploadResult, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setSelectionCheck(Function1<UploadResult, Boolean> selectionCheck) {
        this.selectionCheck = selectionCheck;
    }

    public void setOnItemRefresh(Function1<UploadResult, Unit> onItemRefresh) {
        this.onItemRefresh = onItemRefresh;
    }

    /**
     * The elements are copied into items, so later changes to the caller's list do not show until
     * the next submit.
     */
    public void submitList(List<UploadResult> list) {
        items.clear();
        items.addAll(list);
        // The refresh callbacks run after the notify, one per item in list order, so a callback
        // that calls selectItem works on the new list.
        notifyDataSetChanged();
        for (UploadResult item : items) {
            if (onItemRefresh != null) onItemRefresh.invoke(item);
        }
    }

    public void addItem(UploadResult item) {
        items.add(item);
        // After the add, the new item sits at the last index, size - 1.
        notifyItemInserted(items.size() - 1);
        if (onItemRefresh != null) onItemRefresh.invoke(item);
    }

    /** Frames item as the current one. */
    public void selectItem(UploadResult item) {
        selectedItem = item;
        // Every row is redrawn because the position of the previously framed row is not tracked.
        notifyDataSetChanged();
    }

    public boolean isSelected(UploadResult item) {
        if (!showSelection) return false;
        // Once selectedItem is set, selectionCheck is not consulted for any row, even if
        // selectedItem is no longer in the list.
        if (selectedItem != null) return selectedItem == item;
        return selectionCheck != null && Boolean.TRUE.equals(selectionCheck.invoke(item));
    }

    @NonNull
    @Override
    public ThumbnailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        // Example: at density 2.0 the size is 112 px and the frame is 4 px. The margins are then 8
        // px on each side, and the 4 px padding lets the background show as a band around the
        // image.
        int size = (int) (56 * density);
        int frame = (int) (2 * density);
        FrameLayout container = new FrameLayout(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(frame * 2, frame * 2, frame * 2, frame * 2);
        container.setLayoutParams(params);
        container.setPadding(frame, frame, frame, frame);
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ThumbnailHolder(container, imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailHolder holder, int position) {
        UploadResult item = items.get(position);
        Glide.with(fragment).load(item.uri).into(holder.imageView);
        // The white background visible in the padding band is the selection frame.
        holder.itemView.setBackgroundColor(isSelected(item) ? Color.WHITE : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, so a tap after
            // inserts still reaches the right item. NO_POSITION, such as while the row is being
            // removed, is ignored.
            int index = holder.getBindingAdapterPosition();
            if (index == RecyclerView.NO_POSITION || onItemClick == null) return;
            onItemClick.invoke(items.get(index));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ThumbnailHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that binding reaches the image directly instead of looking it up inside the
         * container.
         */
        public final ImageView imageView;

        public ThumbnailHolder(FrameLayout itemView, ImageView imageView) {
            super(itemView);
            this.imageView = imageView;
        }
    }
}
