package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * Takes no format or sample metadata, and skips whatever bytes it is given.
 */
public final class ByteSourceTrackOutput implements RewardOutcome {
    @Override // unnamed.RewardOutcome
    public void a(qx5 format) {
    }

    @Override // unnamed.RewardOutcome
    public void a(long j, int i, int i2, int i3, RewardOutcome.a sampleData) {
    }

    public ByteSourceTrackOutput() {
    }

    @Override // unnamed.RewardOutcome
    public int a(j06 input, int i, boolean z) throws IOException, InterruptedException {
        int result = input.b(i);
        if (result == 0) {
            byte[] buffer = input.a;
            result = input.a(buffer, 0, Math.min(i, buffer.length), 0, true);
        }
        input.a(result);
        // A result of -1 means end of input. It returns -1 when z is true and otherwise throws
        // EOFException.
        if (result != -1) {
            return result;
        }
        if (z) {
            return -1;
        }
        throw new EOFException();
    }

    @Override // unnamed.RewardOutcome
    public void a(sc6 data, int i) {
        data.e(data.b + i);
    }
}
