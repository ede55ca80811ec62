/*
 * Keeps an ordered list of callbacks and notifies each one through a single Callback strategy,
 * while still allowing removals during a notification pass. A removal made inside dispatchChanged
 * only marks the callback's index in a bitset made of lowBits (indices 0 to 63) and overflowBits
 * (one word per further 64 indices). When the outermost pass finishes and busyCount returns to
 * zero, every marked entry is deleted, so indices stay stable while loops are running. Dispatch
 * and clone skip marked entries, and add treats them as absent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CallbackRegistry<C, T, A> implements Cloneable {
    public long lowBits = 0;
    public long[] overflowBits;
    public final Callback<C, T, A> callback;
    public List<C> callbacks = new ArrayList<>();
    /**
     * Depth of nested dispatchChanged calls; synchronized is reentrant, so a callback may
     * dispatch, add or remove again on the same thread.
     */
    public int busyCount;

    public static abstract class Callback<C, T, A> {
        public abstract void onChanged(C callback, T sender, int what, A arg);
    }

    public CallbackRegistry(Callback<C, T, A> callback) {
        this.callback = callback;
    }

    public synchronized void dispatchChanged(T sender, int what, A arg) {
        ++busyCount;
        // The tail range stops at the size read here, so callbacks appended during this pass
        // beyond the word-covered ranges are not reached.
        final int max = this.callbacks.size();
        int maxBit = -1;
        if (this.overflowBits != null) {
            maxBit += this.overflowBits.length;
        }
        // With overflowBits of length 2, maxBit is 1: dispatchBit covers indices 0 to 191 word by
        // word, then maxBit becomes 3 and the unmasked tail from 192 to max follows.
        this.dispatchBit(sender, what, arg, maxBit);
        maxBit += 2;
        this.dispatchRange(sender, what, arg, maxBit * 64, max, 0L);
        --busyCount;
        // Only the outermost pass compacts; words are cleared from the highest down to lowBits, so
        // removing higher indices never shifts lower ones not yet processed.
        if (busyCount == 0) {
            int i;
            if (overflowBits != null) {
                for (i = overflowBits.length - 1; i >= 0; --i) {
                    long bits = overflowBits[i];
                    if (bits != 0L) {
                        clearBits((i + 1) * 64, bits);
                        overflowBits[i] = 0L;
                    }
                }
            }

            if (lowBits != 0L) {
                clearBits(0, lowBits);
                lowBits = 0L;
            }
        }
    }

    public synchronized void remove(C callback) {
        // Outside a pass the callback is deleted at once; inside one, its last occurrence is only
        // marked, so the running loops see unchanged indices.
        if (busyCount == 0) {
            callbacks.remove(callback);
        } else {

            int index = callbacks.lastIndexOf(callback);
            if (index >= 0) {
                markBit(index);
            }
        }
    }

    @Override
    public synchronized CallbackRegistry<C, T, A> clone() {
        CallbackRegistry callbackRegistry = null;

        try {
            callbackRegistry = (CallbackRegistry) super.clone();
            // The copy gets its own list and fresh bit state and leaves out marked callbacks, so
            // it starts with no pending removals.
            callbackRegistry.lowBits = 0L;
            callbackRegistry.overflowBits = null;
            callbackRegistry.busyCount = 0;
            callbackRegistry.callbacks = new ArrayList<>();
            int size = this.callbacks.size();

            for (int i = 0; i < size; ++i) {
                if (!this.isBitSet(i)) {
                    callbackRegistry.callbacks.add(this.callbacks.get(i));
                }
            }
        } catch (CloneNotSupportedException e) {
            // If cloning fails, the stack trace is printed and null is returned.
            e.printStackTrace();
        }

        return callbackRegistry;
    }

    public final void markBit(int bitNumber) {
        if (bitNumber < 64) {
            this.lowBits |= 1L << bitNumber;
        } else {
            // Index 130 lands in overflowBits[130 / 64 - 1] = overflowBits[1], bit 130 % 64 = 2.
            int index = bitNumber / 64 - 1;
            if (this.overflowBits == null) {
                // The array is sized to callbacks.size() / 64 words; when it is too short, a new
                // one of that size receives the old words.
                this.overflowBits = new long[this.callbacks.size() / 64];
            } else if (this.overflowBits.length <= index) {
                long[] newLongs = new long[this.callbacks.size() / 64];
                System.arraycopy(this.overflowBits, 0, newLongs, 0, this.overflowBits.length);
                this.overflowBits = newLongs;
            }

            // % binds tighter than <<, so this is 1L << (bitNumber % 64).
            long bitMask = 1L << bitNumber % 64;
            this.overflowBits[index] |= bitMask;
        }

    }

    public final void dispatchBit(T sender, int what, A arg, int maxChecked) {
        // maxChecked is the highest overflow word to dispatch; -1 means only the lowBits word for
        // indices 0 to 63.
        if (maxChecked < 0) {
            this.dispatchRange(sender, what, arg, 0, Math.min(64, this.callbacks.size()), this.lowBits);
        } else {
            long bits = this.overflowBits[maxChecked];
            int startIndex = (maxChecked + 1) * 64;
            int endIndex = Math.min(this.callbacks.size(), startIndex + 64);
            // Recursing before handling this word makes lower words run first, so callbacks are
            // notified in ascending index order.
            this.dispatchBit(sender, what, arg, maxChecked - 1);
            this.dispatchRange(sender, what, arg, startIndex, endIndex, bits);
        }

    }

    public final void dispatchRange(T sender, int what, A arg, int startIndex, int endIndex, long bits) {
        long bitMask = 1L;

        // Bit (i - startIndex) of bits marks index i as removed; bitMask moves one place left per
        // index, and with bits 0 every entry is notified.
        for (int i = startIndex; i < endIndex; bitMask <<= 1L) {
            if ((bits & bitMask) == 0L) {
                this.callback.onChanged(this.callbacks.get(i), sender, what, arg);
            }

            ++i;
        }

    }

    public synchronized void add(C callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null");
        }
        int index = callbacks.lastIndexOf(callback);
        // Appends only if the callback is absent or its last occurrence is marked for removal; an
        // active duplicate is ignored.
        if (index < 0 || isBitSet(index)) {
            callbacks.add(callback);
        }
    }

    public final boolean isBitSet(int number) {
        if (number < 64) {
            return (1L << number & lowBits) != 0L;
        } else if (overflowBits == null) {
            return false;
        } else {
            int maxBitNumber = number / 64 - 1;
            // Indices beyond the allocated words count as unmarked.
            if (maxBitNumber >= overflowBits.length) {
                return false;
            } else {
                long bit = overflowBits[maxBitNumber];
                long bitmask = 1L << number % 64;

                return (bitmask & bit) != 0L;
            }
        }
    }

    public final void clearBits(int startIndex, long bits) {
        long bitMask = Long.MIN_VALUE;

        // Walks the 64 slots from startIndex + 63 down, matching the top bit first, so each
        // removal only shifts entries already examined; for startIndex 64 and bits 0b101, index 66
        // is removed, then 64.
        for (int i = startIndex + 64 - 1; i >= startIndex; bitMask >>>= 1L) {
            if ((bits & bitMask) != 0L) {
                this.callbacks.remove(i);
            }

            --i;
        }

    }
}
