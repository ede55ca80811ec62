/*
 * Reads image data from either an InputStream or a ParcelFileDescriptor behind one interface for
 * bitmap decoding, image type and orientation lookups. Both readers go through a rewinder on every
 * call and keep no other state between calls, so the three read methods can run in any order. The
 * stream reader hands the rewound stream to BitmapFactory or to BindingAdapters helpers that
 * consult the parser list. The descriptor reader decodes straight from the file descriptor and,
 * for type and orientation, opens a fresh buffered stream for each parser and returns the first
 * definite answer.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface ImageReader {
    Bitmap decodeBitmap(BitmapFactory.Options options)
            throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;

    int getImageOrientation() throws IOException;

    void close();

    final class InputStreamImageReader implements ImageReader {
        public final ArrayPool byteArrayPool;
        public final List<ImageHeaderParser> parsers;
        public final MarkableStreamFetcher rewinder;

        public InputStreamImageReader(InputStream is, List<ImageHeaderParser> parsers,
                                      ArrayPool byteArrayPool) {
            // The pool and the parser list are checked before any field is set; the input stream
            // itself is passed on unchecked.
            BindingAdapters.requireNonNull(byteArrayPool, "Argument must not be null");
            this.byteArrayPool = byteArrayPool;
            BindingAdapters.requireNonNull(parsers, "Argument must not be null");
            this.parsers = parsers;
            rewinder = new MarkableStreamFetcher(is, byteArrayPool);
        }

        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options)
                throws IOException {
            // Uses the stream rewind() returns on this call rather than any stream held from an
            // earlier call.
            final InputStream is = rewinder.rewind();
            return BitmapFactory.decodeStream(is, null, options);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            // Iteration over the parsers for the stream case happens inside
            // BindingAdapters.getType, which also receives the pool.
            return BindingAdapters.getType(parsers, rewinder.rewind(), byteArrayPool);
        }

        @Override
        public int getImageOrientation() throws IOException {
            return BindingAdapters.getOrientation(parsers, rewinder.rewind(), byteArrayPool);
        }

        @Override
        public void close() {
            // Releases the stream held by the rewinder, which was built around the caller's
            // InputStream and the shared array pool.
            rewinder.stream.release();
        }
    }

    final class ParcelFileDescriptorImageReader implements ImageReader {
        public final ArrayPool byteArrayPool;
        public final List<ImageHeaderParser> parsers;
        public final DescriptorRewinder rewinder;

        public ParcelFileDescriptorImageReader(ParcelFileDescriptor parcelFileDescriptor,
                                               List<ImageHeaderParser> parsers, ArrayPool byteArrayPool) {
            BindingAdapters.requireNonNull(byteArrayPool, "Argument must not be null");
            this.byteArrayPool = byteArrayPool;
            BindingAdapters.requireNonNull(parsers, "Argument must not be null");
            this.parsers = parsers;
            rewinder = new DescriptorRewinder(parcelFileDescriptor);
        }

        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options)
                throws IOException {
            // Decodes directly from the descriptor returned by rewind(), with no
            // BufferedImageStream or pool involved.
            FileDescriptor fileDescriptor = rewinder.rewind().getFileDescriptor();
            return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        }

        // Asks each parser in turn, rewinding the descriptor after every attempt.
        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            for (int i = 0, size = parsers.size(); i < size; i++) {
                ImageHeaderParser parser = parsers.get(i);
                BufferedImageStream stream = null;
                ImageHeaderParser.ImageType type;
                try {
                    // Every parser gets its own BufferedImageStream over a new FileInputStream on
                    // the same descriptor; it is closed in finally whether or not the parser
                    // throws.
                    stream = new BufferedImageStream(
                            new FileInputStream(rewinder.rewind().getFileDescriptor()), byteArrayPool);
                    type = parser.getType(stream);
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                            // Close failures are ignored.
                        }
                    }
                    // Runs even when the parser throws, so the descriptor is rewound before the
                    // exception leaves the method.
                    rewinder.rewind();
                }
                // UNKNOWN moves on to the next parser; the first parser to give any other type
                // wins, so list order sets priority. An empty parser list skips the loop and
                // returns UNKNOWN.
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        // Asks each parser in turn, rewinding the descriptor after every attempt; -1 if none knows.
        @Override
        public int getImageOrientation() throws IOException {
            for (int i = 0, size = parsers.size(); i < size; i++) {
                ImageHeaderParser parser = parsers.get(i);
                BufferedImageStream stream = null;
                int orientation;
                try {
                    stream = new BufferedImageStream(
                            new FileInputStream(rewinder.rewind().getFileDescriptor()), byteArrayPool);
                    orientation = parser.getOrientation(stream, byteArrayPool);
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                            // Close failures are ignored.
                        }
                    }
                    rewinder.rewind();
                }
                // -1 means this parser found no orientation; e.g. with parsers returning -1 then
                // 6, the second parser's 6 is returned. An empty list yields -1.
                if (orientation != -1) {
                    return orientation;
                }
            }
            return -1;
        }

        /**
         * Each lookup closes the stream it opened, and this reader never closes the descriptor
         * itself.
         */
        @Override
        public void close() {
            // do nothing.
        }
    }
}
