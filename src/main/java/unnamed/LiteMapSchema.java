package unnamed;

/**
 * The {@link MapSchema} of lite messages.
 */
public class LiteMapSchema implements MapSchema {
}
