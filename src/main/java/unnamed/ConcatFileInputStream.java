/*
 * Reads a sequence of files as one continuous byte stream. The constructor opens the first file
 * through advance(). Each read drains the current FileInputStream, and at its end advance() closes
 * that stream and opens the next one. When the enumeration runs out, current becomes null and
 * reads report -1.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

public final class ConcatFileInputStream extends InputStream {
    public final Enumeration<File> files;
    public InputStream current;

    public ConcatFileInputStream(Enumeration<File> enumeration) throws IOException {
        this.files = enumeration;
        advance();
    }

    public final void advance() throws IOException {

        // Closing the previous stream before opening the next keeps at most one file open at a
        // time.
        if (this.current != null) {
            this.current.close();
        }
        if (this.files.hasMoreElements()) {
            this.current = new FileInputStream(this.files.nextElement());
        } else {
            this.current = null;
        }
    }

    public final void close() throws IOException {
        // Only the file currently open needs closing; files not yet reached were never opened.
        super.close();
        if (this.current != null) {
            this.current.close();
            this.current = null;
        }
    }

    public final int read() throws IOException {
        // Looping skips empty files: a -1 from one file moves on to the next file instead of
        // ending the whole stream.
        for (; ; ) {
            if (this.current == null) {
                return -1;
            }
            int read = this.current.read();
            if (read != -1) {
                return read;
            }
            advance();
        }
    }

    public final int read(byte[] buffer, int offset, int length) throws IOException {
        // This check comes before argument validation, so once every file is consumed, even
        // invalid arguments get -1.
        if (this.current == null) {
            return -1;
        }

        if (buffer == null) {
            throw null;
        } else if ((offset < 0) || (length < 0) || (length > buffer.length - offset)) {
            throw new IndexOutOfBoundsException();
        }
        // A zero length returns 0 without reading, as long as a file is still open.
        if (length != 0) {
            for (; ; ) {
                int read = this.current.read(buffer, offset, length);
                // A result of 0 or -1 from the current file both trigger advance(); for example,
                // an empty second file is passed over and the read returns bytes from the third.
                if (read > 0) {
                    return read;
                }
                advance();
                if (this.current == null) {
                    return -1;
                }
            }
        }
        return 0;
    }
}
