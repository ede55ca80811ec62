package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.util.ParsableByteArray;
import java.io.EOFException;
import java.io.IOException;

/**
 * Reads ID3 tagged data and updates the input position.
 */
public final class Id3TagReader {

  public final ParsableByteArray scratch;

  /** Constructs a new ID3 tag reader. */
  public Id3TagReader() {
    // Ten bytes holds exactly one ID3 header.
    scratch = new ParsableByteArray(10);
  }

  /**
   * Reads the ID3 tagged data at the input's position, decoding only the first tag, and positions
   * the input after all of the tagged data.
   *
   * @param input The input to read the tagged data from.
   * @param id3Decoder Passed to the {@link Id3Decoder} that decodes the first tag.
   * @return The decoded first tag, or null if no ID3 data was found.
   */
  public Metadata readId3Tag(ExtractorInput input, Id3Decoder.FramePredicate id3Decoder)
      throws IOException, InterruptedException {
    // Only the first tag is decoded, but every consecutive tag still adds to bytesRead, so the
    // input ends up after all of them. For example, tags of 10+100 and 10+20 bytes give 140.
    Metadata metadata = null;
    int bytesRead = 0;
    while (true) {
      try {
        input.peekFully(scratch.getData(), 0, 10, false);
      } catch (EOFException e) {
        // Less than a whole header remains, so assume that there is no more ID3 data.
        break;
      }
      scratch.setPosition(0);
      if (scratch.readUnsignedInt24() != Id3Decoder.ID3_TAG) {
        // Not an ID3 tag, so the tagged data has ended.
        break;
      }
      // Skips to the size field at offset 6 of the 10-byte header.
      scratch.skipBytes(3);
      int frameSize = scratch.readSynchSafeInt();
      int requiredCapacity = 10 + frameSize;
      if (metadata == null) {
        byte[] id3Data = new byte[requiredCapacity];
        System.arraycopy(scratch.getData(), 0, id3Data, 0, 10);
        input.peekFully(id3Data, 10, frameSize, false);
        metadata = new Id3Decoder(id3Decoder).decode(id3Data, requiredCapacity);
      } else {
        input.advancePeekPosition(frameSize, false);
      }
      bytesRead += requiredCapacity;
    }
    // Reset and skip the ID3 data read above.
    input.resetPeekPosition();
    input.advancePeekPosition(bytesRead, false);
    return metadata;
  }

}
