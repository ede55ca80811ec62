package unnamed;

/**
 * A document with its key and its data.
 */
public class BasicDocument implements Document {
    public Object key;
    public Object data;
}
