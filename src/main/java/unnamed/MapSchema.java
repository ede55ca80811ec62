package unnamed;

/**
 * How message map fields are handled; {@link SchemaRegistry} holds the lite and the full one.
 */
public interface MapSchema {
}
