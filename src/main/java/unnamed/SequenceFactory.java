package unnamed;

/**
 * The queue that the image pipeline hands its producers' work over to.
 */
public interface SequenceFactory {
}
