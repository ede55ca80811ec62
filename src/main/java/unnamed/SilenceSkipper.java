package unnamed;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.C;

import java.nio.ByteBuffer;

public final class SilenceSkipper extends BaseAudioProcessor {

  public byte[] paddingBuffer = Util.EMPTY_BYTE_ARRAY;
  public int pendingBytes;
  public int frameSize;

  public int silenceFrames;
  public int bufferFrames;
  public int skipBytes;
  public boolean enabled;
  public boolean receivedInput;
  public long skippedFrames;

  @Override
  public boolean configure(int sampleRate, int channelCount, int encoding)
      throws AudioProcessor.UnhandledFormatException {
    if (encoding != C.ENCODING_PCM_16BIT) {
      throw new AudioProcessor.UnhandledFormatException(sampleRate, channelCount, encoding);
    }
    if (pendingBytes > 0) {
      skippedFrames += pendingBytes / frameSize;
    }
    frameSize = Util.getPcmFrameSize(2, channelCount);
    paddingBuffer = new byte[bufferFrames * frameSize];
    pendingBytes = 0;
    skipBytes = silenceFrames * frameSize;
    boolean wasEnabled = enabled;
    enabled = silenceFrames != 0 || bufferFrames != 0;
    receivedInput = false;
    setInputFormat(sampleRate, channelCount, encoding);
    return wasEnabled != enabled;
  }

  @Override
  public boolean isActive() {
    return enabled;
  }

  @Override
  public void queueInput(ByteBuffer inputBuffer) {
    int position = inputBuffer.position();
    int limit = inputBuffer.limit();
    int remaining = limit - position;
    if (remaining == 0) {
      return;
    }
    receivedInput = true;

    // Skip silence, if any.
    int bytesSkipped = Math.min(remaining, skipBytes);
    skippedFrames += bytesSkipped / frameSize;
    skipBytes -= bytesSkipped;
    inputBuffer.position(position + bytesSkipped);
    if (skipBytes > 0) {
      return;
    }

    // Determine how to allocate remaining input.
    int inputRemaining = remaining - bytesSkipped;
    int bufferedBytesRequired = pendingBytes + inputRemaining - paddingBuffer.length;
    ByteBuffer buffer = replaceOutputBuffer(bufferedBytesRequired);

    // Drain any padding frames from paddingBuffer as required.
    int paddingBytesToDrain = Util.constrainValue(bufferedBytesRequired, 0, pendingBytes);
    buffer.put(paddingBuffer, 0, paddingBytesToDrain);

    // Copy remaining data into buffer.
    int inputBytesToRead = Util.constrainValue(bufferedBytesRequired - paddingBytesToDrain, 0, inputRemaining);
    inputBuffer.limit(inputBuffer.position() + inputBytesToRead);
    buffer.put(inputBuffer);
    inputBuffer.limit(limit);

    // Swap out the pending data and put new data at the current position.
    int bytesToShift = inputRemaining - inputBytesToRead;
    pendingBytes -= paddingBytesToDrain;
    System.arraycopy(paddingBuffer, paddingBytesToDrain, paddingBuffer, 0, pendingBytes);
    inputBuffer.get(paddingBuffer, pendingBytes, bytesToShift);
    pendingBytes += bytesToShift;

    buffer.flip();
  }

  @Override
  public void onFlush() {
    if (receivedInput) {
      // Only reset the silence to skip once input has been received.
      skipBytes = 0;
    }
    pendingBytes = 0;
  }

  @Override
  public ByteBuffer getOutput() {
    if (super.isEnded() && pendingBytes > 0) {
      // Drain the pending padding first.
      ByteBuffer output = replaceOutputBuffer(pendingBytes);
      output.put(paddingBuffer, 0, pendingBytes);
      output.flip();
      pendingBytes = 0;
    }
    return super.getOutput();
  }

  @Override
  public boolean isEnded() {
    return super.isEnded() && pendingBytes == 0;
  }

  @Override
  public void onReset() {
    paddingBuffer = Util.EMPTY_BYTE_ARRAY;
  }
}
