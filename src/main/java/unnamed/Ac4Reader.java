package unnamed;

import com.google.android.exoplayer2.audio.Ac4Util;
import com.google.android.exoplayer2.util.ParsableBitArray;

/**
 * Parses a continuous ac-4 byte stream and extracts individual samples.
 */
public final class Ac4Reader implements ExtractorCallback {

  public final String language;

  // Parser state.
  public final ParsableBitArray headerBits;
  public final ByteSource headerBytes;

  public int state;
  public int bytesRead;
  public boolean hasSeenSync;
  public boolean syncVariant;

  public String formatId;
  public RewardOutcome trackOutput;

  // Sample state.
  public int frameSize;
  public long sampleDurationUs;
  public Format format;
  public long timeUs;

  /**
   * Creates a new reader for ac-4 streams.
   *
   * @param language Track language.
   */
  public Ac4Reader(String language) {
    headerBits = new ParsableBitArray(new byte[16], 16);
    headerBytes = new ByteSource(headerBits.data);
    state = 0;
    bytesRead = 0;
    hasSeenSync = false;
    syncVariant = false;
    this.language = language;
  }

  @Override
  public void onStart() {
    // A reset drops any partly read frame and any pending sync byte, so parsing restarts at a sync
    // search.
    state = 0;
    bytesRead = 0;
    hasSeenSync = false;
    syncVariant = false;
  }

  @Override
  public void onTrackSelected(RewardSource rewardSource, PayloadReader.IdGenerator idGenerator) {
    idGenerator.generateNewId();
    idGenerator.checkInitialized();
    // checkInitialized is called before each read of the generated ids.
    formatId = idGenerator.formatId;
    idGenerator.checkInitialized();
    trackOutput = rewardSource.drawReward(idGenerator.trackId, 1);
  }

  @Override
  public void onBufferUpdate(long pesTimeUs, int flags) {
    // Sets the time for the next committed frame; later frames in the same buffer advance it by
    // sampleDurationUs.
    timeUs = pesTimeUs;
  }

  @Override
  public void onSampleFormat(ByteSource data) {
    while (data.bytesLeft() > 0) {
      switch (state) {
        case 0:
          // Looking for the sync word.
          if (skipToNextSync(data)) {
            state = 1;
            // The two sync bytes were already consumed, so they are written back and bytesRead
            // starts at 2. The header read then fills offsets 2 to 15.
            headerBytes.data[0] = (byte) 0xAC;
            headerBytes.data[1] = (byte) (syncVariant ? 0x41 : 0x40);
            bytesRead = 2;
          }
          break;
        case 1:
          // Reading the header.
          if (continueRead(data, headerBytes.data, 16)) {
            headerBits.setPosition(0);
            Ac4Util.SyncFrameInfo frameInfo = Ac4Util.parseAc4SyncframeInfo(headerBits);
            // A new format is published only when the channel count, sample rate or MIME type
            // changes, not on every frame.
            if (format == null
                || frameInfo.channelCount != format.channelCount
                || frameInfo.sampleRate != format.sampleRate
                || !"audio/ac4".equals(format.sampleMimeType)) {
              format = Format.createAudioFormat(
                  formatId,
                  "audio/ac4",
                  null,
                  -1,
                  -1,
                  frameInfo.channelCount,
                  frameInfo.sampleRate,
                  null,
                  null,
                  0,
                  language);
              trackOutput.setFormat(format);
            }
            frameSize = frameInfo.frameSize;
            // In this class a sample is an access unit, but the MIME type's notion of a sample is an
            // audio sample.
            sampleDurationUs = (frameInfo.sampleCount * 1000000L) / format.sampleRate;
            headerBytes.setPosition(0);
            trackOutput.writeData(headerBytes, 16);
            state = 2;
          }
          break;
        case 2:
          // Reading the sample.
          int bytesToRead = Math.min(data.bytesLeft(), frameSize - bytesRead);
          trackOutput.writeData(data, bytesToRead);
          bytesRead += bytesToRead;
          if (bytesRead == frameSize) {
            trackOutput.writeMetadata(timeUs, 1, frameSize, 0, null);
            timeUs += sampleDurationUs;
            state = 0;
          }
          break;
        default:
          // Never happens.
          break;
      }
    }
  }

  @Override
  public void onFinish() {
    // Do nothing.
  }

  /**
   * Continues a read from the provided {@code source} into a given {@code target}. It's assumed
   * that the data should be written into {@code target} starting from an offset of zero.
   *
   * @param source The source from which to read.
   * @param target The target into which data is to be read.
   * @param targetLength The target length of the read.
   * @return Whether the target length was reached.
   */
  private boolean continueRead(ByteSource source, byte[] target, int targetLength) {
    // Copies straight from the source array at its position and advances it, so partial reads
    // resume across calls.
    int bytesToRead = Math.min(source.bytesLeft(), targetLength - bytesRead);
    System.arraycopy(source.data, source.position, target, bytesRead, bytesToRead);
    source.position += bytesToRead;
    bytesRead += bytesToRead;
    return bytesRead == targetLength;
  }

  /** Skips to the next sync word. Returns whether a sync word was found. */
  private boolean skipToNextSync(ByteSource pesBuffer) {
    while (pesBuffer.bytesLeft() > 0) {
      if (!hasSeenSync) {
        hasSeenSync = pesBuffer.readUnsignedByte() == 0xAC;
        continue;
      }
      int secondByte = pesBuffer.readUnsignedByte();
      // A second 0xAC keeps the sync pending, so "AC AC 40" is still found. Any other byte makes
      // the search start over.
      hasSeenSync = secondByte == 0xAC;
      if (secondByte == 0x40 || secondByte == 0x41) {
        syncVariant = secondByte == 0x41;
        return true;
      }
    }
    return false;
  }

}
