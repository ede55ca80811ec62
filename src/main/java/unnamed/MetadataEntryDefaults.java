package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;

/**
 * What a metadata entry (SpliceCommand) gives when it wraps no other metadata: no wrapped format
 * and no wrapped bytes, as Metadata.Entry says of such entries.
 */
public final class MetadataEntryDefaults {
    private MetadataEntryDefaults() {
    }

    public static Format getMetadata(Metadata.Entry entry) {
        return null;
    }

    public static byte[] getRawBytes(Metadata.Entry entry) {
        return null;
    }
}
