/*
 * Adapts a queued decoder to subtitles: each input buffer's bytes go to the subclass's
 * decodeSubtitle, and the result is stored in the paired output buffer with the input's timestamp
 * and subsample offset.
 */
package unnamed;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.nio.ByteBuffer;

public abstract class AbstractSubtitleDecoder extends QueuedDecoder implements SubtitleDecoderInterface {

  public AbstractSubtitleDecoder(String name) {
    // Allocates two input and two output buffers; the state check below requires every input to be
    // free, so the loop resizes all of them.
    super(new InputBufferImpl[2], new DecoderOutputBuffer[2]);

    // Every input buffer starts with room for 1024 bytes.
    int initialSubtitleBufferSize = 1024;

    Preconditions.checkState(freeInputCount == freeInputs.length);
    for (InputBuffer inputBuffer : freeInputs) {
      inputBuffer.ensureSpaceForWrite(initialSubtitleBufferSize);
    }
  }

  @Override
  public void setPositionUs(long positionUs) {}

  public final void releaseOutputBuffer(DecoderOutputBuffer outputBuffer) {
    super.releaseOutputBuffer(outputBuffer);
  }

  @Override
  public Exception decode(
      InputBuffer inputBuffer, TimedTask outputBuffer, boolean reset) {
    InputBufferImpl subtitleInputBuffer = (InputBufferImpl) inputBuffer;
    DecoderOutputBuffer subtitleOutputBuffer = (DecoderOutputBuffer) outputBuffer;
    try {
      ByteBuffer inputData = subtitleInputBuffer.data;
      // Passes the whole backing array with the limit as the size; ByteBuffer.array throws if no
      // accessible array backs the buffer.
      Subtitle subtitle = decodeSubtitle(inputData.array(), inputData.limit(), reset);
      long subsampleOffsetUs = subtitleInputBuffer.subsampleOffsetUs;
      subtitleOutputBuffer.setContent(subtitleInputBuffer.timeUs, subtitle, subsampleOffsetUs);
      // Clear the highest flag bit.
      subtitleOutputBuffer.flags &= 0x7fffffff;
      return null;
    } catch (SubtitleDecoderException e) {
      // A decoding failure is returned as a value, not thrown.
      return e;
    }
  }

  public abstract Subtitle decodeSubtitle(
      byte[] data, int size, boolean reset)
      throws SubtitleDecoderException;
}
