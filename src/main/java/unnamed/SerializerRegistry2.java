package unnamed;

/**
 * The registry of JSON writers by value type that a writer such as {@link ShortArrayJsonWriter}
 * belongs to.
 */
public class SerializerRegistry2 {
}
