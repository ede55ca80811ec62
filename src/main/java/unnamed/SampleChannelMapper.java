/*
 * Audio processor that rebuilds each 16-bit PCM frame from a chosen list of input channels, so
 * channels can be reordered, dropped or duplicated. A map placed in pendingChannelMap takes effect
 * only at the next configure, which also decides whether the processor is active. With no map it
 * stays inactive.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;
import android.media.AudioFormat;


import java.nio.ByteBuffer;
import java.util.Arrays;

/** An {@link AudioProcessor} that maps input channels to output channels. */
public final class SampleChannelMapper extends BaseAudioProcessor {

  public int[] pendingChannelMap;

  public int[] channelMap;
  public boolean active;

  @Override
  public boolean configure(int sampleRateHz, int channelCount, int encoding)
      throws AudioProcessor.UnhandledFormatException {
    // A changed map alone forces reconfiguration, even when the input format is the same.
    boolean outputChannelsChanged = !Arrays.equals(channelMap, pendingChannelMap);
    channelMap = pendingChannelMap;
    if (channelMap == null) {
      active = false;
      return outputChannelsChanged;
    }
    if (encoding != AudioFormat.ENCODING_PCM_16BIT) {
      throw new AudioProcessor.UnhandledFormatException(sampleRateHz, channelCount, encoding);
    }
    if (!setInputFormat(sampleRateHz, channelCount, encoding) && !outputChannelsChanged) {
      return false;
    }
    // Active unless the map is the identity. For stereo, {0,1} is inactive, while {1,0} (a swap)
    // or {0} (mono from the first channel) is active.
    active = channelCount != channelMap.length;
    for (int i = 0; i < channelMap.length; i++) {
      int channelIndex = channelMap[i];
      // An index at or past the input channel count cannot be read, so configuration fails.
      if (channelIndex >= channelCount) {
        throw new AudioProcessor.UnhandledFormatException(sampleRateHz, channelCount, encoding);
      }
      active |= (channelIndex != i);
    }
    return true;
  }

  @Override
  public int getOutputChannelCount() {
    return channelMap == null ? channelCount : channelMap.length;
  }

  @Override
  public void onReset() {
    channelMap = null;
    pendingChannelMap = null;
    active = false;
  }

  @Override
  public boolean isActive() {
    return active;
  }

  @Override
  public void queueInput(ByteBuffer buffer) {
    int[] channelMap = Assertions.checkNotNull(this.channelMap);
    int startPosition = buffer.position();
    int endPosition = buffer.limit();
    int frameWidth = 2 * channelCount;
    int numFrames = (endPosition - startPosition) / frameWidth;
    // For example, 400 bytes of stereo input is 100 frames of 4 bytes, and the map {0,0,1} gives
    // 100*3*2 = 600 output bytes.
    int outputSize = numFrames * channelMap.length * 2;
    ByteBuffer outputBuffer = replaceOutputBuffer(outputSize);
    while (startPosition < endPosition) {
      for (int channelIndex : channelMap) {
        // Reads use absolute offsets, so the input position stays put while each sample is copied
        // in map order.
        outputBuffer.putShort(buffer.getShort(startPosition + 2 * channelIndex));
      }
      startPosition += frameWidth;
    }
    // All input is marked consumed, and the output is flipped so it can be read.
    buffer.position(endPosition);
    outputBuffer.flip();
  }


}
