package unnamed;

/**
 * Makes the buffers that loaded image bytes are kept in; each kind of factory says how.
 */
public interface BufferFactory {
}
