package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okio.BufferedSource;

/**
 * The body of a response: a one-shot byte source with its charset. A converter reads it through
 * {@link #reader}, created on first use, and closes it when done.
 */
public abstract class ResponseBody implements Closeable {
  public Reader reader;

  public abstract BufferedSource source();

  public abstract Charset charset();

  @Override
  public void close() throws IOException {
    source().close();
  }

  /** Reads the source's bytes as characters in the given charset; closing it closes the source. */
  public static final class ContentReader extends Reader {
    public final BufferedSource source;
    public final Charset charset;
    public Reader delegate;

    public ContentReader(BufferedSource source, Charset charset) {
      this.source = source;
      this.charset = charset;
    }

    @Override
    public int read(char[] buffer, int offset, int count) throws IOException {
      if (delegate == null) {
        delegate = new InputStreamReader(source.inputStream(), charset);
      }
      return delegate.read(buffer, offset, count);
    }

    @Override
    public void close() throws IOException {
      if (delegate != null) {
        delegate.close();
      } else {
        source.close();
      }
    }
  }
}
