package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;

/**
 * Creates {@link Metadata} from an input buffer.
 */
public interface MetadataFactory {

  /**
   * @param inputBuffer Input
   * @return a new {@link Metadata} instance
   */
  Metadata create(MetadataInputBuffer inputBuffer);

}
