package unnamed;

import java.nio.ByteBuffer;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.io.ByteReadChannel;
import kotlinx.coroutines.io.DelimitedKt;

/** kotlinx-coroutines-io's readUntilDelimiter in compiled form, re-entered by its ReadUntilDelimiterState. */
public final class to9 {

    private to9() {
    }

    /** Reads from the channel into dst up to the delimiter; gives the number of bytes copied. */
    @SuppressWarnings("unchecked")
    public static Object a(ByteReadChannel channel, ByteBuffer delimiter, ByteBuffer dst, Continuation<? super Integer> continuation) {
        ReadUntilDelimiterState frame;
        if (continuation instanceof ReadUntilDelimiterState
                && (((ReadUntilDelimiterState) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ReadUntilDelimiterState) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ReadUntilDelimiterState((Continuation<Object>) continuation);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.channel = channel;
                frame.delimiter = delimiter;
                frame.buffer = dst;
                frame.label = 1;
                return DelimitedKt.readUntilDelimiter(channel, delimiter, dst, frame);
            case 1:
                ResultKt.throwOnFailure(result);
                frame.channel = null;
                frame.delimiter = null;
                frame.buffer = null;
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
