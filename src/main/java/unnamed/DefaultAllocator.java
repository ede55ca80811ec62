/*
 * Pools fixed-size ByteRange buffers. allocate hands out a pooled range, or a new byte array of
 * individualAllocationSize when the pool is empty. release pushes ranges back onto the stack-like
 * availableAllocations array, and trim drops pooled entries beyond what targetBufferSize still
 * allows. allocatedCount tracks ranges currently handed out, and availableCount tracks pooled
 * ranges held in slots 0..availableCount-1. Every public method synchronizes on the instance, and
 * release wakes waiting threads with notifyAll.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Default {@link Allocator} that allocates fixed-size byte buffers using an {@link ByteRange} pool.
 */
public final class DefaultAllocator implements Allocator {
    public final boolean trimOnReset;
    public final int individualAllocationSize;
    @Nullable
    public final byte[] initialAllocationBlock;
    public final ByteRange[] singleAllocationArray;

    public int targetBufferSize;
    public int allocatedCount;
    public int availableCount;

    public ByteRange[] availableAllocations;

    /** @param individualAllocationSize The length of each individual allocation. Must be greater than zero. */
    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
        Preconditions.checkArgument(individualAllocationSize > 0);
        Preconditions.checkArgument(true);
        this.trimOnReset = trimOnReset;
        this.individualAllocationSize = individualAllocationSize;
        this.availableCount = 0;
        this.availableAllocations = new ByteRange[100];
        initialAllocationBlock = null;
        singleAllocationArray = new ByteRange[1];
    }

    /**
     * Only a lower target triggers trim. Raising the target keeps the pool as it is and allocates
     * nothing up front.
     */
    public synchronized void setTargetBufferSize(int targetBufferSize) {
        boolean targetWasReduced = targetBufferSize < this.targetBufferSize;
        this.targetBufferSize = targetBufferSize;
        if (targetWasReduced) {
            trim();
        }
    }

    @Override
    public synchronized int getTotalBytes() {
        // Counts only ranges currently handed out; pooled ranges are not included.
        return allocatedCount * individualAllocationSize;
    }

    @Override
    public synchronized void reset() {
        // With trimOnReset, a target of zero lets trim empty the whole pool. Without it, reset
        // keeps every pooled range.
        if (trimOnReset) {
            setTargetBufferSize(0);
        }
    }

    @Override
    public synchronized void trim() {
        // The number of pooled ranges to keep is the target allocation count minus the ranges
        // already handed out, floored at zero. For example, with targetAllocationCount 4 and
        // allocatedCount 1, 3 are kept; if availableCount is 5, slots 3 and 4 are nulled and
        // availableCount becomes 3.
        int targetAllocationCount = MathUtils.divide(targetBufferSize, individualAllocationSize);
        int targetByteRangeCount = Math.max(
                0, targetAllocationCount - allocatedCount);
        if (targetByteRangeCount >= availableCount) {
            // We're already at or below the target.
            return;
        }
        if (initialAllocationBlock != null) {
            // We can't discard the initial allocation block, so check how many ByteRanges it contains.
            int lowIndex = 0; // The lowest index of a ByteRange that needs to be retained.
            int highIndex = availableCount - 1; // The highest index of a ByteRange that needs to be
            // retained.
            while (lowIndex <= highIndex) {
                ByteRange byteRange = availableAllocations[lowIndex];
                if (byteRange.data == initialAllocationBlock) {
                    lowIndex++;
                } else {
                    ByteRange swapByteRange = availableAllocations[highIndex];
                    if (swapByteRange.data != initialAllocationBlock) {
                        highIndex--;
                    } else {
                        availableAllocations[lowIndex++] = swapByteRange;
                        availableAllocations[highIndex--] = byteRange;
                    }
                }
            }
            targetByteRangeCount =
                    Math.max(targetByteRangeCount, lowIndex);
            if (targetByteRangeCount >= availableCount) {
                // We're already at or below the target.
                return;
            }
        }
        // Nulling the dropped slots releases the array's references, so those buffers can be
        // collected.
        Arrays.fill(availableAllocations, targetByteRangeCount, availableCount, null);
        availableCount = targetByteRangeCount;
    }

    @Override
    public synchronized ByteRange allocate() {
        // Counted as allocated whether the range comes from the pool or is newly created.
        allocatedCount++;
        ByteRange result;
        if (availableCount > 0) {
            // Pops from the top of the stack. The slot is cleared so the pool no longer references
            // a range that is now in use.
            result = availableAllocations[--availableCount];
            availableAllocations[availableCount] = null;
        } else {
            result = new ByteRange(new byte[individualAllocationSize], 0);
        }
        return result;
    }

    @Override
    public synchronized void release(ByteRange byteRange) {
        // Reuses the one-element array instead of creating a new one per call. This relies on the
        // instance lock so concurrent single releases do not overwrite the shared slot.
        singleAllocationArray[0] = byteRange;
        release(singleAllocationArray);
    }

    @Override
    public synchronized void release(ByteRange[] byteRanges) {
        // Uses >= rather than >, so the array grows even when the release would exactly fill it.
        // For example, length 100, availableCount 99 and one range give 100 >= 100, growing to
        // max(200, 100) = 200.
        if (availableCount + byteRanges.length >= availableAllocations.length) {
            availableAllocations =
                    Arrays.copyOf(
                            availableAllocations,
                            Math.max(
                                    availableAllocations.length * 2, availableCount + byteRanges.length));
        }
        for (ByteRange byteRange : byteRanges) {
            availableAllocations[availableCount++] = byteRange;
        }
        // Assumes every released range came from allocate; releasing others would push
        // allocatedCount below the real number in use.
        allocatedCount -= byteRanges.length;
        notifyAll();
    }
}
