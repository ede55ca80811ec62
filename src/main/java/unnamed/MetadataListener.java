package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;

/** Told of the metadata a renderer reads from the stream. */
public interface MetadataListener {

    void onMetadata(Metadata metadata);
}
