/*
 * Combines several data-source suppliers into one data source that serves the best-ranked result
 * so far; a lower index ranks higher. Each get() builds a FirstAvailableResult. It asks the
 * suppliers in order for sources, subscribes an IndexedCallback to each on the caller's thread,
 * and stops asking once a source already has a result. As results arrive, the current index moves
 * toward zero and sources ranked after it are closed. Once the completion counter reaches the
 * supplier count, a failure recorded from index 0 fails the combined source. With preferFirst set,
 * loading waits for the first hasResult, getResult or close call.
 */
package unnamed;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.datasource.AbstractDataSource;
import com.facebook.datasource.DataSource;
import com.google.common.base.MoreObjects.ToStringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FirstAvailableSupplier<T> implements ConfigSupplier {
    /**
     * When true, sources are requested lazily on first access rather than in the result's
     * constructor.
     */
    public final boolean preferFirst;
    /**
     * Ordered by rank, index 0 first; must be non-empty, as the constructor checks.
     */
    public final List<ConfigSupplier<DataSource<T>>> suppliers;

    public class FirstAvailableResult extends AbstractDataSource<T> {
        /**
         * Stays null until startLoading runs, and its double-checked test relies on that.
         */
        public AtomicInteger completedCount;
        /**
         * Starts at totalCount, one slot past the end, so no result is current until one arrives.
         */
        public int currentIndex;

        /**
         * Recorded only from the index-0 source.
         */
        public Throwable failure;
        /**
         * Slot i holds supplier i's source until the slot is taken and nulled. The whole list
         * becomes null on close.
         */
        public ArrayList<DataSource<T>> results;
        public int totalCount;

        public class IndexedCallback implements ObserverRegistry<T> {
            public int index;

            public IndexedCallback(int index) {
                this.index = index;
            }

            @Override
            public void addListener(DataSource<T> dataSource) {
            }

            @Override
            public void removeListener(DataSource<T> dataSource) {
                // Treats the source as ended without a result. It is dropped and closed unless it
                // is current, and the completion count rises.
                FirstAvailableResult.this.notifyIndexedResult(FirstAvailableResult.this, this.index, dataSource);
            }

            @Override
            public void addCallback(DataSource<T> dataSource) {
                // A source with a result may become current. One that finished without a result is
                // counted as completed and released.
                if (dataSource.hasResult()) {
                    FirstAvailableResult.this.onResultReady(this.index, dataSource);
                } else if (((AbstractDataSource) dataSource).isFinished()) {
                    FirstAvailableResult.this.notifyIndexedResult(FirstAvailableResult.this, this.index, dataSource);
                }
            }

            @Override
            public void removeCallback(DataSource<T> dataSource) {
                // Only the top-ranked source's progress is mirrored on the combined source.
                if (this.index == 0) {
                    FirstAvailableResult.this.setProgress(((AbstractDataSource) dataSource).getProgress());
                }
            }
        }

        public FirstAvailableResult() {
            if (!FirstAvailableSupplier.this.preferFirst) {
                startLoading();
            }
        }

        public final void startLoading() {
            if (this.completedCount == null) {
                synchronized (this) {
                    if (this.completedCount == null) {
                        this.completedCount = new AtomicInteger(0);
                        this.totalCount = FirstAvailableSupplier.this.suppliers.size();
                        // For example, 3 suppliers give currentIndex 3. peekResult reports null
                        // for that out-of-range slot, so currentResult is null.
                        this.currentIndex = this.totalCount;
                        this.results = new ArrayList(this.totalCount);
                        // Lower-ranked suppliers after a source that already has a result are
                        // never asked. Their slots are never added, and peek and take return null
                        // for them.
                        for (int i = 0; i < this.totalCount; i++) {
                            DataSource dataSource = (DataSource) ((ConfigSupplier) FirstAvailableSupplier.this.suppliers.get(i)).get();
                            this.results.add(dataSource);
                            ((AbstractDataSource) dataSource).subscribe(new IndexedCallback(i), CallerThreadExecutor.getInstance());
                            if (((AbstractDataSource) dataSource).hasResult()) {
                                break;
                            }
                        }
                    }
                }
            }
        }

        public final void onResultReady(int index, DataSource<T> dataSource) {
            moveCurrent(index, dataSource, ((AbstractDataSource) dataSource).isFinished());
            if (dataSource == currentResult()) {
                // The value passed is null because getResult reads through the current source. The
                // combined source counts as final only when index 0 itself has finished.
                setResult(null, index == 0 && ((AbstractDataSource) dataSource).isFinished());
            }
            // Result notifications count toward the same completion total as failures.
            if (this.completedCount.incrementAndGet() == this.totalCount && this.failure != null) {
                setFailure(this.failure);
            }
        }

        public void notifyIndexedResult(FirstAvailableResult firstAvailableResult, int index, DataSource dataSource) {
            DataSource releaseOther = firstAvailableResult.releaseOther(index, dataSource);
            if (releaseOther != null) {
                releaseOther.close();
            }
            if (index == 0) {
                firstAvailableResult.failure = ((AbstractDataSource) dataSource).getFailureCause();
            }
            firstAvailableResult.onCompleted();
        }

        public final synchronized DataSource<T> releaseOther(int index, DataSource<T> dataSource) {
            DataSource<T> released;
            // The current source is kept. A source still in its slot is taken out. A source no
            // longer in its slot is returned as is, so the caller closes it anyway.
            if (dataSource == currentResult()) {
                released = null;
            } else if (dataSource == peekResult(index)) {
                released = takeResult(index);
            } else {
                released = dataSource;
            }
            return released;
        }

        public final void moveCurrent(int index, DataSource<T> dataSource, boolean finished) {
            int newIndex = index;
            int oldIndex;
            synchronized (this) {
                oldIndex = this.currentIndex;
                int previousIndex = this.currentIndex;
                // Nothing happens if the slot no longer holds this source or it is already
                // current.
                if (dataSource != peekResult(index) || index == this.currentIndex) {
                    return;
                }
                // The existing current result stays unless the new one is finished and ranks
                // higher. E.g. current 2, finished index=1: current becomes 1 and slot 2 is closed.
                if (currentResult() != null && (!finished || index >= this.currentIndex)) {
                    newIndex = previousIndex;
                } else {
                    this.currentIndex = index;
                }
            }
            // close every result ranked after the new current one
            for (; oldIndex > newIndex; oldIndex--) {
                // For example, old index 3 with nothing current and new index 1: slots 3 and 2 are
                // taken. Slot 3 is out of range, so nothing is closed for it.
                DataSource<T> dropped = takeResult(oldIndex);
                if (dropped != null) {
                    dropped.close();
                }
            }
        }

        public final synchronized DataSource<T> takeResult(int index) {
            DataSource<T> dataSource;
            // The bounds check covers slots never added because loading stopped early, and a list
            // cleared by close.
            if (this.results == null || index >= this.results.size()) {
                dataSource = null;
            } else {
                // Nulling the slot instead of removing it keeps every other source at its rank.
                dataSource = (DataSource) this.results.set(index, null);
            }
            return dataSource;
        }

        public final synchronized DataSource<T> peekResult(int index) {
            DataSource<T> dataSource;
            if (this.results == null || index >= this.results.size()) {
                dataSource = null;
            } else {
                dataSource = (DataSource) this.results.get(index);
            }
            return dataSource;
        }

        public final synchronized DataSource<T> currentResult() {
            return peekResult(this.currentIndex);
        }

        @Override
        public synchronized boolean hasResult() {
            boolean done = false;
            synchronized (this) {
                // Under preferFirst, the first query is what starts loading.
                if (FirstAvailableSupplier.this.preferFirst) {
                    startLoading();
                }
                DataSource currentResult = currentResult();
                if (currentResult != null && currentResult.hasResult()) {
                    done = true;
                }
            }
            return done;
        }

        @Override
        public synchronized T getResult() {
            if (FirstAvailableSupplier.this.preferFirst) {
                startLoading();
            }
            DataSource<T> currentResult = currentResult();
            // With no current source, callers get null instead of an error.
            if (currentResult == null) {
                return null;
            }
            return currentResult.getResult();
        }

        public final void onCompleted() {
            if (this.completedCount.incrementAndGet() == this.totalCount && this.failure != null) {
                setFailure(this.failure);
            }
        }

        @Override
        public boolean close() {
            if (FirstAvailableSupplier.this.preferFirst) {
                startLoading();
            }
            ArrayList<DataSource<T>> oldResults;
            synchronized (this) {
                // AbstractDataSource.close returns false when already closed, so the sources are
                // closed at most once here.
                if (!super.close()) {
                    return false;
                }
                oldResults = this.results;
                // Detaching the list under the lock makes later peek and take calls return null.
                // The sources are then closed outside the lock.
                this.results = null;
            }
            if (oldResults != null) {
                for (int i = 0; i < oldResults.size(); i++) {
                    DataSource dataSource = (DataSource) oldResults.get(i);
                    if (dataSource != null) {
                        dataSource.close();
                    }
                }
            }
            return true;
        }
    }

    public FirstAvailableSupplier(List<ConfigSupplier<DataSource<T>>> suppliers, boolean preferFirst) {
        boolean notEmpty;
        // An empty list fails the argument check with the message below.
        if (suppliers.isEmpty()) {
            notEmpty = false;
        } else {
            notEmpty = true;
        }
        AppUtils.checkArgMessage(notEmpty, "List of suppliers is empty!");
        this.suppliers = suppliers;
        this.preferFirst = preferFirst;
    }

    @Override
    public int hashCode() {
        // Hash and equality use the suppliers list alone; preferFirst plays no part.
        return this.suppliers.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FirstAvailableSupplier)) {
            return false;
        }
        return AppUtils.equalsSafe(this.suppliers, ((FirstAvailableSupplier) obj).suppliers);
    }

    @Override
    public String toString() {
        ToStringHelper objectTagInfo = Preconditions.toStringHelper((Object) this);
        objectTagInfo.add("list", (Object) this.suppliers);
        return objectTagInfo.toString();
    }

    @Override
    public Object get() {
        // Each call yields a new, independent combined source with its own slots and counters.
        return new FirstAvailableResult();
    }
}
