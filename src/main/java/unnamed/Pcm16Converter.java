/*
 * Converts PCM input to the output encoding 2, using two bytes per output sample. configure
 * accepts four input encodings and throws for any other. Encoding 2 is accepted but leaves the
 * processor inactive, so no conversion is applied to it. queueInput sizes a new output buffer,
 * copies or expands each sample, then marks the input consumed.
 */
package unnamed;


import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class Pcm16Converter extends BaseAudioProcessor {

  @Override
  public boolean configure(int sampleRateHz, int channelCount, int encoding)
      throws AudioProcessor.UnhandledFormatException {
    // Only these input encodings can be converted.
    switch (encoding) {
      case 3:
      case 2:
      case Integer.MIN_VALUE:
      case 1073741824:
        return setInputFormat(sampleRateHz, channelCount, encoding);
      default:
        throw new AudioProcessor.UnhandledFormatException(sampleRateHz, channelCount, encoding);
    }
  }

  @Override
  public boolean isActive() {
    // Inactive for encoding 0 and 2; only the other accepted encodings are converted.
    return encoding != 0
        && encoding != 2;
  }

  @Override
  public void queueInput(ByteBuffer inputBuffer) {
    int position = inputBuffer.position();
    int limit = inputBuffer.limit();
    int size = limit - position;

    // The output uses two bytes per sample.
    int resampledSize;
    switch (encoding) {
      case 3:
        // One input byte per sample becomes two output bytes, so 5 bytes give 10.
        resampledSize = size * 2;
        break;
      case Integer.MIN_VALUE:
        // Three input bytes per sample: 9 bytes are 3 samples and give 6 output bytes.
        resampledSize = (size / 3) * 2;
        break;
      case 1073741824:
        // Four input bytes per sample: 8 bytes are 2 samples and give 4 output bytes.
        resampledSize = size / 2;
        break;
      default:
        throw new IllegalStateException();
    }

    ByteBuffer buffer = replaceOutputBuffer(resampledSize);
    switch (encoding) {
      case Integer.MIN_VALUE:
        for (int i = position; i < limit; i += 3) {
          // Keeps the second and third byte of each three-byte group and drops the first.
          buffer.put(inputBuffer.get(i + 1));
          buffer.put(inputBuffer.get(i + 2));
        }
        break;
      case 1073741824:
        for (int i = position; i < limit; i += 4) {
          // Keeps the third and fourth byte of each four-byte group and drops the first two.
          buffer.put(inputBuffer.get(i + 2));
          buffer.put(inputBuffer.get(i + 3));
        }
        break;
      case 3:
        // 8->16 bit resampling. Shift each byte from [0, 256) to [-128, 128) and scale up.
        for (int i = position; i < limit; i++) {
          // The low byte is zero and the high byte holds the shifted value; for example an input
          // of 255 becomes bytes 0 and 127.
          buffer.put((byte) 0);
          buffer.put((byte) ((inputBuffer.get(i) & 0xFF) - 128));
        }
        break;
      default:
        throw new IllegalStateException();
    }

    ((Buffer) inputBuffer).position(inputBuffer.limit());
    ((Buffer) buffer).flip();
  }

  @Override
  public int getOutputEncoding() {
    return 2;
  }

}
