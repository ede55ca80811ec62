package unnamed;

/**
 * Reads values out of a JSON document by path.
 */
public interface PathReader {
    <T> T read(JsonPath path);
}
