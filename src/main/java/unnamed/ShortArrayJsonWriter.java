/*
 * Writes a short array as a JSON array of decimal numbers; the context writes the opening and this
 * method writes the closing ']'.
 */
package unnamed;

import java.io.IOException;

public class ShortArrayJsonWriter implements JsonTypeWriter<short[]> {
  public ShortArrayJsonWriter(JsonTypeWriterRegistry registry) {

  }

  @Override
  public void write(Object value, Appendable appendable, ArrayWriteContext parentChainState) throws IOException {
    short[] values = (short[]) value;
    parentChainState.startArray(appendable);
    boolean needsSeparator = false;
    for (short s : values) {
      // A comma goes before every element but the first, so {1, -2} writes 1,-2. An empty array
      // writes only the opening and ']'.
      if (!needsSeparator) {
        needsSeparator = true;
      } else {
        appendable.append(',');
      }
      appendable.append(Short.toString(s));
    }
    appendable.append(']');
  }
}
