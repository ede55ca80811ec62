package unnamed;

import com.google.android.exoplayer2.util.Util;
import java.io.IOException;

/**
 * Seek map for transport streams that binary-searches byte positions by reading PCR timestamps
 * from packets carrying the given PID.
 */
public final class TimestampSeekMap extends BinarySearchSeeker {

  private static final int TS_PACKET_SIZE = 188;
  /**
   * Sentinel for a missing timestamp, one above Long.MIN_VALUE; PCR reads and lastPcrTimeUs use it
   * to mean "none found".
   */
  private static final long TIME_UNSET = -9223372036854775807L;

  /**
   * @param timestampAdjuster Used to adjust PCR timestamps.
   * @param durationUs The duration in microseconds.
   * @param inputLength The length of the stream in bytes.
   * @param pcrPid The PID of the packets that carry the PCR.
   */
  public TimestampSeekMap(
      DataSpecHolder timestampAdjuster, long durationUs, long inputLength, int pcrPid) {
    // The upper bound is durationUs + 1 so a seek to exactly durationUs still falls inside the
    // searched range.
    super(
        new BinarySearchSeeker.IdentityTimestampConverter(),
        new PcrTimestampSeeker(
            pcrPid,
            timestampAdjuster),
        /* durationUs= */ durationUs,
        /* timestampLowerBoundUs= */ 0,
        /* timestampUpperBoundUs= */ durationUs + 1,
        0,
        inputLength,
        188L,
        940);
  }

  /** Finds the timestamp near a requested seek position. */
  public static final class PcrTimestampSeeker implements BinarySearchSeeker.Seeker {

    public final ByteSource packetBuffer;
    public final int pcrPid;
    public final DataSpecHolder timestampAdjuster;

    public PcrTimestampSeeker(int pcrPid, DataSpecHolder timestampAdjuster) {
      this.pcrPid = pcrPid;
      this.timestampAdjuster = timestampAdjuster;
      packetBuffer = new ByteSource();
    }

    @Override
    public void onSearchFinished() {
      // Swaps in an empty array so the peek buffer of up to 112800 bytes is not held after the
      // search ends.
      packetBuffer.reset(Util.EMPTY_BYTE_ARRAY);
    }

    /**
     * Scans forward from the current position and returns either a packet offset near the target
     * or a bound for the next binary-search step.
     */
    @Override
    public BinarySearchSeeker.SearchResult seek(
        ExtractorInput input, long targetTimestamp, BinarySearchSeeker.SeekOperationParams outputFrameHolder)
        throws IOException, InterruptedException {
      long inputPosition = input.position;
      // Determine how much to read.
      int bytesToSearch = (int) Math.min(112800L, input.length - inputPosition);
      packetBuffer.setLimit(bytesToSearch);
      input.peekFully(packetBuffer.data, 0, bytesToSearch, false);

      // Search the next TS packet data.
      int startOfLastPacketBytes = -1;
      int endOfLastPacketBytes = -1;
      long lastPcrTimeUs = TIME_UNSET;
      int limit = packetBuffer.limit;
      // Only whole packets are parsed; a trailing fragment under 188 bytes is ignored.
      while (packetBuffer.bytesLeft() >= TS_PACKET_SIZE) {
        int startOfPacketBytes =
            Preconditions.findSyncBytePosition(
                packetBuffer.data, packetBuffer.position, limit);
        int endOfPacketBytes = startOfPacketBytes + TS_PACKET_SIZE;
        // The sync byte can be found so late that its packet runs past the peeked data, so
        // scanning stops there.
        if (endOfPacketBytes > limit) {
          break;
        }
        long pcrValue = Preconditions.readPcrFromPacket(packetBuffer, startOfPacketBytes, pcrPid);
        if (pcrValue != TIME_UNSET) {
          long pcrTimeUs = timestampAdjuster.adjustTimestamp(pcrValue);
          // The first PCR already past the target means the target lies earlier, so the timestamp
          // and the search start are returned to narrow the range.
          if (pcrTimeUs > targetTimestamp) {
            // This packet's PCR timestamp is past targetTimestamp.
            if (lastPcrTimeUs == TIME_UNSET) {
              return BinarySearchSeeker.SearchResult.overestimatedResult(pcrTimeUs, inputPosition);
            }
            return BinarySearchSeeker.SearchResult.targetFoundResult(
                inputPosition + startOfLastPacketBytes);
          }
          // Example: target 5,000,000 us and PCR 4,950,000 us gives 5,050,000 > target, so this
          // packet is close enough.
          if (pcrTimeUs + 100000 > targetTimestamp) {
            // We're within 100 ms of the target time. It's fine to skip the expensive operation of
            // determining the position of a TS packet.
            return BinarySearchSeeker.SearchResult.targetFoundResult(
                inputPosition + startOfPacketBytes);
          }
          lastPcrTimeUs = pcrTimeUs;
          startOfLastPacketBytes = startOfPacketBytes;
        }
        packetBuffer.setPosition(endOfPacketBytes);
        // Tracked for every packet, with or without a PCR, so an underestimate points past all
        // scanned data.
        endOfLastPacketBytes = endOfPacketBytes;
      }
      if (lastPcrTimeUs != TIME_UNSET) {
        // Every PCR timestamp found in the buffer is before targetTimestamp.
        return BinarySearchSeeker.SearchResult.underestimatedResult(
            lastPcrTimeUs, inputPosition + endOfLastPacketBytes);
      } else {
        // We didn't find any TS packet with a PCR timestamp in the buffer.
        return BinarySearchSeeker.SearchResult.RESULT_NO_TIMESTAMP;
      }
    }
  }
}
