/*
 * Holds an ordered, resizable batch of GraphRequest objects behind the List interface, with each
 * list operation delegating to an internal ArrayList. executeAll hands the whole batch to
 * GraphRequest.executeBatchAndWait and returns its responses. Each instance gets a numeric string
 * id from a shared counter when it is constructed.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import android.os.Handler;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ItemBatch extends AbstractList {

    public List<GraphRequest> items = new ArrayList<>();
    public int index = 0;
    /**
     * AtomicInteger keeps ids distinct even when batches are built on several threads. The first
     * batch gets "1" and the next gets "2".
     */
    public static AtomicInteger instanceCounter = new AtomicInteger();
    public final String instanceId = Integer.valueOf(instanceCounter.incrementAndGet()).toString();
    public String label;
    public Handler handler;
    public List<ItemBatch.Listener> listeners = new ArrayList<>();

    public ItemBatch(GraphRequest... items) {
        // The array is copied into a resizable list, so add, remove and clear work on the batch.
        this.items = new ArrayList<>(Arrays.asList(items));
    }

    public ItemBatch(Collection<GraphRequest> items) {
        // The collection is copied, so later changes to the caller's collection don't reach the
        // batch.
        this.items = new ArrayList<>(items);
    }


    public final List<GraphResponse> executeAll() {
        // Runs synchronously and blocks the calling thread until the batch's responses are
        // available.
        return GraphRequest.executeBatchAndWait(this);
    }

    @Override
    public final void clear() {
        this.items.clear();
    }

    public final String getId() {
        return this.instanceId;
    }

    @Override
    public final GraphRequest get(int index) {
        return this.items.get(index);
    }

    @Override
    public Object remove(int index) {
        return this.items.remove(index);
    }

    @Override
    public void add(int index, Object element) {
        // An element that is not a GraphRequest throws ClassCastException before the list is
        // changed.
        GraphRequest item = (GraphRequest) element;
        this.items.add(index, item);
    }

    @Override
    public Object set(int index, Object element) {
        GraphRequest item = (GraphRequest) element;
        return this.items.set(index, item);
    }

    @Override
    public final int size() {
        return this.items.size();
    }

    @Override
    public boolean add(Object element) {
        GraphRequest item = (GraphRequest) element;
        return this.items.add(item);
    }


    public interface ProgressListener extends ItemBatch.Listener {
        void onProgress(ItemBatch batch, long current, long max);
    }

    public interface Listener {
    }
}
