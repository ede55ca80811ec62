package unnamed;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Stores zero or more values for later use. Values are released into this bucket and polled from it.
 */
public class ValueBucket<V> {

    public final boolean fixedSize;
    /**
     * Values come back in the order they were added.
     */
    public final Queue freeList;
    public final int itemSize;
    public final int maxLength;
    /**
     * How many more values release may accept. Both reserveSlot and release consume a slot, and
     * nothing in this class gives one back.
     */
    public int freeSlots;

    /**
     * Creates a new LinkedList based ValueBucket without any value.
     *
     * @param itemSize
     *         the size of a single item, must be positive
     * @param maxLength
     *         the maximum length of the bucket, must not be negative
     * @param initLength
     *         the initial number of free slots, must not be negative
     */
    public ValueBucket(int itemSize, int maxLength, int initLength, boolean fixedSize) {
        AppUtils.checkState(itemSize > 0);
        AppUtils.checkState(maxLength >= 0);
        AppUtils.checkState(initLength >= 0);

        this.itemSize = itemSize;
        this.maxLength = maxLength;
        freeList = new LinkedList();
        this.freeSlots = initLength;
        this.fixedSize = fixedSize;
    }

    /**
     * Adds the {@code value} to the bucket.
     */
    public void addValue(V value) {
        // Does not touch freeSlots, so values added here bypass the slot count.
        freeList.add(value);
    }

    /**
     * Retrieves a value. If no value is available, null is returned.
     */
    public V pollValue() {
        // The cast is unchecked, so a value of another type only fails where the caller uses it.
        return (V) freeList.poll();
    }

    /**
     * Takes one free slot of this bucket; there must be at least one left.
     */
    public void reserveSlot() {
        AppUtils.checkState(freeSlots > 0);
        freeSlots--;
    }

    /**
     * Offers the {@code value} to the bucket. If the bucket is not fixed size and has no free slot left, the
     * value is discarded and an error is logged.
     */
    public void release(V value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // A fixed-size bucket treats running out of slots as a state error. Otherwise the extra
        // value is dropped and only logged, and freeSlots stays at 0.
        if (fixedSize) {
            AppUtils.checkState(freeSlots > 0);
            freeSlots--;
            addValue(value);
        } else if (freeSlots > 0) {
            freeSlots--;
            addValue(value);
        } else {
            Object[] args = {value};
            // 6 is the error log level
            if (((LogcatSink) FrescoLog.sLogger).isLoggable(6)) {
                LogSink delegate = FrescoLog.sLogger;
                String message = FrescoLog.format("Tried to release value %s from an empty bucket!", args);
                ((LogcatSink) delegate).log(6, "BUCKET", message);
            }
        }
    }
}
