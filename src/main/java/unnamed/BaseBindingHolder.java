package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

/**
 * The base of the app's list rows: the adapters call bind with the row's item, bindPayloads with
 * partial changes, and the attach, detach, drag and recycle hooks; each hook does nothing until a
 * row overrides it. initView runs once, when the row is created.
 */
public abstract class BaseBindingHolder<T> extends RecyclerView.ViewHolder {

    /** True while the row's view is attached to the window (set by the adapter). */
    public boolean attached;

    /** Whether the row loads its images (avatars, badges) now: set with attached, true while attached. */
    public boolean shouldLoadImages;

    public BaseBindingHolder(View itemView) {
        this(itemView, true);
    }

    /**
     * A row whose initView reads its own fields passes false and runs initView itself once they
     * are set (a super constructor runs before the row's fields are assigned).
     */
    protected BaseBindingHolder(View itemView, boolean initNow) {
        super(itemView);
        if (initNow) initView(itemView);
    }

    public void initView(View itemView) {
    }

    public void bind(T item) {
        bindItem(item);
    }

    /** The bind hook under the name some rows (the selector sheet's, the e-coin history's) use. */
    public void bindItem(Object item) {
    }

    public void bindPayloads(List<?> payloads) {
        handlePayloads(payloads);
    }

    /** The payload hook under the name the level-up row uses; bindPayloads passes the payloads on. */
    public void handlePayloads(List<?> payloads) {
    }

    /** The item's content changed (a diff's payload): shows the new version. */
    @SuppressWarnings("unchecked")
    public void bindChange(DiffCallback.PayloadChange change) {
        bind((T) change.newItem);
    }

    /**
     * Binds a row from a list of changes (payloads); by default as bindPayloads.
     */
    public void bindList(List<?> items) {
        bindPayloads(items);
    }

    public void unbind() {
        unbindItem();
        clearBindings();
    }

    public void unbindItem() {
    }

    /** The page's settings for the row (the insight page hands its footer row detailState.config). */
    public Object config;

    public void setConfig(Object config) {
        this.config = config;
    }

    /** Lets go of what the row's data binding holds (its view models), once it is unbound. */
    public void clearBindings() {
    }

    /** Whether the row fades its loading views in and out (off after clear()). */
    public boolean animateChanges;

    /** Resets the row for reuse (a link preview row drops its preview). */
    public void clear() {
    }

    public void onAttached() {
    }

    public void onDetached() {
    }

    /** The list the row is shown in changed (rows that show a copy of a list item rebind). */
    public void onListChanged(List<?> data) {
    }

    /** Models the row shows changed (the profile's tips rebuild when the reader's own model does). */
    public void onDataChanged(List<?> data) {
    }

    public void setHeaderMode(boolean headerMode) {
    }

    public void startDrag() {
        onDragStarted();
    }

    public void finishDrag() {
        onDragEnded();
    }

    /** ChipSelectionState's names for the drag hooks: the row was picked up, and put down. */
    public void onDragStarted() {
    }

    public void onDragEnded() {
    }

    // SimpleRecyclerAdapter's names for the same hooks.
    public void setHeader(boolean headerMode) {
        setHeaderMode(headerMode);
    }

    /** Drops what the row holds when its view is recycled. */
    public void recycle() {
        unbind();
    }

    public void onDragSelected() {
        startDrag();
    }

    public void onDragReleased() {
        finishDrag();
    }

    /** A row that shows a loading shimmer stops it (LoaderViewHolder). */
    public void stopShimmer() {
    }

    /** Gives the row a fixed size in pixels. */
    public void setSize(int width, int height) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params == null) params = new RecyclerView.LayoutParams(width, height);
        params.width = width;
        params.height = height;
        itemView.setLayoutParams(params);
    }

    /** In a staggered grid, lets the row span every column (or just its own). */
    public void setFullSpan(boolean fullSpan) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(fullSpan);
            itemView.setLayoutParams(params);
        }
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public android.content.res.Resources getResources() {
        return itemView.getResources();
    }

    public com.evrovan.erudirereader.base.BaseActivity getActivity() {
        Context context = itemView.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof com.evrovan.erudirereader.base.BaseActivity) return (com.evrovan.erudirereader.base.BaseActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
