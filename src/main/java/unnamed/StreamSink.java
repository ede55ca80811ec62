/*
 * Declares a closable sink that writes input streams, with buffer size, options and flush
 * controls.
 */
package unnamed;

import java.io.InputStream;

public interface StreamSink {
    public void write(InputStream stream);

    public void setBufferSize(int bufferSize);

    public StreamSink withOptions(EncodeOptions options);

    public void flush();

    public void close();

    public boolean isClosed();
}
