/*
 * Writes a double array as a JSON array: the style emits the opening, then the values follow
 * separated by bare commas, then a closing bracket.
 */
package unnamed;

import java.io.IOException;

/**
 * A {@link JsonValueWriter} which serializes {@code double[]}s.
 */
public class DoubleArrayJsonWriter implements JsonValueWriter<double[]> {

  public DoubleArrayJsonWriter(final JsonWriterRegistry registry) {
  }

  @Override
  public void write(final double[] value, final Appendable writer,
      final JsonStyle swappableJsonWriter) throws IOException {
    swappableJsonWriter.arrayStart(writer);
    boolean first = true;
    for (final double d : value) {
      if (first) {
        first = false;
      } else {
        writer.append(',');
      }
      // Each value uses Double.toString, for example 2.5 or 1.0E10.
      writer.append(Double.toString(d));
    }
    writer.append(']');
  }
}
