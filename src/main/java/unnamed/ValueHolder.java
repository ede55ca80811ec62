package unnamed;

/**
 * The source a {@link ValueSource} hands out.
 */
public interface ValueHolder {
}
