package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The base of the app's list rows: the adapters call bind with the row's item, bindPayloads with
 * partial changes, and the attach, detach, drag and recycle hooks; each hook does nothing until a
 * row overrides it. initView runs once, when the row is created.
 */
public abstract class BaseBindingHolder<T> extends RecyclerView.ViewHolder {

    /** True while the row's view is attached to the window (set by the adapter). */
    public boolean attached;

    public BaseBindingHolder(View itemView) {
        super(itemView);
        initView(itemView);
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
    }

    public void unbind() {
        unbindItem();
    }

    public void unbindItem() {
    }

    public void onAttached() {
    }

    public void onDetached() {
    }

    public void setHeaderMode(boolean headerMode) {
    }

    public void startDrag() {
    }

    public void finishDrag() {
    }

    // SimpleRecyclerAdapter's names for the same hooks.
    public void setHeader(boolean headerMode) {
        setHeaderMode(headerMode);
    }

    public void recycle() {
        unbind();
    }

    public void onDragSelected() {
        startDrag();
    }

    public void onDragReleased() {
        finishDrag();
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public android.content.res.Resources getResources() {
        return itemView.getResources();
    }

    public HostActivity getActivity() {
        Context context = itemView.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof HostActivity) return (HostActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
