package unnamed;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.IOException;

/**
 * Lets a file descriptor be read again from its start: each rewind seeks it back to offset 0.
 */
public final class DescriptorRewinder {

    public final ParcelFileDescriptorRewinder rewinder;

    public DescriptorRewinder(ParcelFileDescriptor parcelFileDescriptor) {
        rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
    }

    /** Seeks the descriptor back to its start and returns it. */
    public ParcelFileDescriptor rewind() throws IOException {
        return rewinder.rewindAndGet();
    }
}
