/*
 * Writes a value as JSON through JsonStreamWriter, configured from one WriterConfig for
 * indentation, line separators, key sorting and unicode escaping; serialize collects the text into
 * a String.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public class ObjectSerializer implements Serializer2 {

  public final WriterConfig config;

  public ObjectSerializer(WriterConfig config) {
    this.config = config;
  }

  public void write(Object value, Writer writer) throws IOException {
    WriterConfig config = this.config;
    JsonStreamWriter streamWriter =
        new JsonStreamWriter(writer, config.indent, config.lineSeparator, config.sortKeys, config.escapeUnicode);
    streamWriter.writeValue(value, false);
    // finish runs before flush so that whatever finish writes is flushed too.
    streamWriter.finish();
    streamWriter.out.flush();
  }

  public String serialize(Object value) {
    final StringWriter buffer = new StringWriter();
    try {
      write(value, buffer);
    } catch (IOException e) {
    }
    return buffer.toString();
  }
}
