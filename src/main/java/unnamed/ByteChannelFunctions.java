/*
 * Two suspending byte-channel routines written as explicit state machines. Each takes the caller's
 * continuation and reuses it as its own frame when the label's high bit marks a resume; otherwise
 * it wraps the continuation in a new frame. It then switches on the label, and the frame's fields
 * carry locals across each suspension point. readUntilDelimiter hands off to one delegate call,
 * while copyToTail reads once and then writes once. Returning the suspension marker means the real
 * result arrives later, when the frame is resumed and this method is re-entered.
 */
package unnamed;

import java.nio.ByteBuffer;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.io.ByteChannelSequentialBase;
import kotlinx.coroutines.io.ByteReadChannel;
import kotlinx.coroutines.io.DelimitedKt;
import kotlinx.io.core.IoBuffer;

/** kotlinx-coroutines-io functions in compiled form, each re-entered by its frame (ReadUntilDelimiterState, CopyToTailState). */
public final class ByteChannelFunctions {

    private ByteChannelFunctions() {
    }

    /** Reads from the channel into dst up to the delimiter; gives the number of bytes copied. */
    @SuppressWarnings("unchecked")
    public static Object readUntilDelimiter(ByteReadChannel channel, ByteBuffer delimiter, ByteBuffer dst, Continuation<? super Integer> continuation) {
        ReadUntilDelimiterState frame;
        // A set high bit means this frame is being resumed, and removing it restores the step
        // number: label Integer.MIN_VALUE + 1 becomes 1.
        if (continuation instanceof ReadUntilDelimiterState
                && (((ReadUntilDelimiterState) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ReadUntilDelimiterState) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            // On a first call, the new frame wraps the caller's continuation so that the delegate
            // can resume this method through it.
            frame = new ReadUntilDelimiterState((Continuation<Object>) continuation);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.channel = channel;
                frame.delimiter = delimiter;
                frame.buffer = dst;
                // The label is set before the delegate call so that a resume lands in case 1. The
                // delegate's return value, a count or the suspension marker, passes straight
                // through.
                frame.label = 1;
                return DelimitedKt.readUntilDelimiter(channel, delimiter, dst, frame);
            case 1:
                ResultKt.throwOnFailure(result);
                // Once resumed, the frame drops its references to the channel and buffers, so it
                // holds nothing after the call ends.
                frame.channel = null;
                frame.delimiter = null;
                frame.buffer = null;
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * copyToTail: reads once into a pooled buffer of at most limit bytes and writes it all to the
     * destination; gives the count, or 0 at end of input. The buffer goes back to the pool.
     */
    @SuppressWarnings("unchecked")
    public static Object copyToTail(ByteChannelSequentialBase source, ByteChannelSequentialBase destination, long limit, Continuation<? super Long> continuation) {
        CopyToTailState frame;
        if (continuation instanceof CopyToTailState
                && (((CopyToTailState) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (CopyToTailState) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CopyToTailState((Continuation<Object>) continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        IoBuffer tail;
        int count;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                tail = IoBuffer.Companion.getPool().borrow();
                try {
                    // The write limit is min(limit, capacity): a limit of 10 with a 4096-byte
                    // buffer allows 10 bytes, and a larger limit is cut to the capacity, so one
                    // call copies at most one buffer's worth.
                    tail.resetForWrite((int) RangesKt.coerceAtMost(limit, (long) tail.getCapacity()));
                    // Locals go into the frame before readAvailable, because after a suspension
                    // only the frame survives.
                    frame.source = source;
                    frame.destination = destination;
                    frame.remaining = limit;
                    frame.tail = tail;
                    frame.label = 1;
                    result = source.readAvailable(tail, (Continuation<? super Integer>) (Continuation<?>) frame);
                } catch (Throwable e) {
                    tail.release(IoBuffer.Companion.getPool());
                    throw e;
                }
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Resumed after readAvailable suspended: locals come back from the frame, and
                // result holds the read count.
                tail = (IoBuffer) frame.tail;
                limit = frame.remaining;
                destination = (ByteChannelSequentialBase) frame.destination;
                source = (ByteChannelSequentialBase) frame.source;
                try {
                    ResultKt.throwOnFailure(result);
                } catch (Throwable e) {
                    tail.release(IoBuffer.Companion.getPool());
                    throw e;
                }
                break;
            case 2:
                // Resumed after writeFully suspended: the count saved before the write is the
                // answer, and the buffer is released once the write has succeeded.
                count = frame.count;
                tail = (IoBuffer) frame.tail;
                try {
                    ResultKt.throwOnFailure(result);
                } catch (Throwable e) {
                    tail.release(IoBuffer.Companion.getPool());
                    throw e;
                }
                Long copied = Boxing.boxLong(count);
                tail.release(IoBuffer.Companion.getPool());
                return copied;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        try {
            // readAvailable reports end of input as -1, which this method turns into 0 bytes
            // copied.
            count = ((Number) result).intValue();
            if (count == -1) {
                // End of input. Released once: the served 0.1.16 body releases twice here and throws.
                tail.release(IoBuffer.Companion.getPool());
                return Boxing.boxLong(0L);
            }
            frame.source = source;
            frame.destination = destination;
            frame.remaining = limit;
            frame.tail = tail;
            // The count is saved because writeFully's own result is not the count.
            frame.count = count;
            frame.label = 2;
            result = destination.writeFully(tail, (Continuation<? super kotlin.Unit>) (Continuation<?>) frame);
        } catch (Throwable e) {
            tail.release(IoBuffer.Companion.getPool());
            throw e;
        }
        // If the write finished without suspending, the count is returned at once and the buffer
        // is released here instead of in case 2.
        if (result == suspended) {
            return suspended;
        }
        Long copied = Boxing.boxLong(count);
        tail.release(IoBuffer.Companion.getPool());
        return copied;
    }
}
